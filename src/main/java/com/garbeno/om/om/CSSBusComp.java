/*
 * Client-side proxy for a record set held on a server. Nearly every operation packs its arguments
 * into an ArgList and forwards them through sendReceive to the owning business object, tagged with
 * this instance's server id. Most cached state changes when the business object routes
 * notifications back into processNotify, not as a direct result of those calls. processNotify
 * refreshes the cached work set rows, per-field error maps, capability flags, selection ids and
 * field lists. Each registered notify receiver gets a slot in m_notifyInfoArray, and the slot's
 * index is the local notify id. Each slot holds a window of begin row, current row and size over
 * the shared work set, which the WS methods read and move. Child components for pick lists,
 * multi-value groups, the parent and the association list are obtained through getBusComp, cached
 * here and deleted along with this instance.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSDatum;
import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSHashtable;
import com.garbeno.common.common.CSSInvokeMethodUtility;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.common.objdef.CSSPickListDef;
import com.garbeno.common.common.objdef.CSSPickMapDef;
import com.garbeno.common.common.objdef.CSSUdfFrame;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.FieldSpec;
import com.garbeno.om.sisnapi.NotifySpec;
import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * getBusComp uses the protected constructor to create child instances and registers them with the
 * owning CSSBusObj through addBusComp; deleteObject removes them again with removeBusComp.
 */
public final class CSSBusComp
  implements CSSIBusComp
{
  /**
   * The four BC_NEWREC values match the whereIndicator cases of newRecord(int): 0 and 1 add a new
   * record before or after, and 2 and 3 copy the current one before or after.
   */
  private static final int BC_NEWREC_AFTER = 1;

  private static final int BC_NEWREC_AFTERCOPY = 3;

  private static final int BC_NEWREC_BEFORE = 0;

  private static final int BC_NEWREC_BEFORECOPY = 2;

  /**
   * Prefix of property names in type 23 notifications; processNotify tests the same literal and
   * strips 13 characters, the length of this prefix, to get the field name.
   */
  private static final String canSortStr = "fieldCanSort:";

  /**
   * Four-character prefix; a false value puts the named field into m_fieldCantUpdateMap, and true
   * takes it out.
   */
  private static final String canUpdStr = "fcu:";

  /**
   * Seventeen-character prefix; a true value adds the field to m_fieldHasPickListMap and false
   * removes it, the reverse of the other two prefixes.
   */
  private static final String hasPickListStr = "fieldHasPickList:";
  /**
   * Names of the active fields in the order the server lists them; insertWorkSet pairs the i-th
   * value of an incoming row with the i-th name here.
   */
  private Vector m_activeFieldArray;
  /**
   * Index into m_workSetArray of the active record, overwritten by every notification; -1 means no
   * active row, which checkActiveRow rejects.
   */
  private int m_activeRow;
  private CSSBusComp m_assocIBusComp;
  /**
   * Notify infos not bound to any receiver, kept with current window data so regNotifyObj can
   * reuse one before asking the server for a new spec.
   */
  private Vector m_availNotifyInfoArray;
  private boolean m_bAutoInsertEnabled;
  private boolean m_bAutoInsertPending;
  private boolean m_bCanAssociate;
  private boolean m_bCanDelete;
  private boolean m_bCanInsert;
  private boolean m_bCanInsertDynamic;
  private boolean m_bCanQuery;
  private boolean m_bCanUpdate;
  private boolean m_bCanUpdateDynamic;
  private boolean m_bCheckedParent;
  private boolean m_bCommitPending;
  private boolean m_bDeactivateFields;
  private boolean m_bDelRecPending;
  private boolean m_bExecuted;
  private boolean m_bHasAssocList;
  private boolean m_bInMultiSelMode;
  private boolean m_bInQueryState;
  private boolean m_bInverseSelection;
  private boolean m_bNewRecPending;
  private boolean m_bNotifyEnabled;
  private boolean m_bNumRowsKnown;
  private boolean m_bNumSelectedKnown;
  protected int m_busCompType;
  private int m_curRowNum;
  /**
   * This map, m_fieldHasPickListMap and m_fieldNoSortMap act as sets: entries are stored with null
   * values and only their keys are ever tested.
   */
  private CSSHashtable m_fieldCantUpdateMap;
  private CSSHashtable m_fieldHasPickListMap;
  /**
   * Field name to CSSField, filled by addFields; a field's index is its position in the list that
   * built it and selects its slot in each work set row.
   */
  private Hashtable m_fieldMap;
  private CSSHashtable m_fieldNoSortMap;
  /**
   * Holds entries only while beginQuery or setSearchSpec process their reply's notifications, then
   * is cleared, so getSearchSpec can answer those fields locally during that processing.
   */
  private CSSHashtable m_fieldSearchSpecMap;
  protected CSSBusObj m_iBusObj;
  private CSSModel m_iModel;
  /**
   * MVG and parent components this instance created, deleted together with it in deleteObject.
   */
  private Vector m_mvgIBusCompArray;
  private Hashtable m_mvgIBusCompMap;
  private String m_name;
  private String m_newActiveFieldAppletName;
  /**
   * Slot array indexed by the local notify id; freed slots hold null so the ids of other receivers
   * stay fixed.
   */
  protected Vector m_notifyInfoArray;
  private int m_numRows;
  private int m_numSelected;
  private CSSBusComp m_parentIBusComp;
  private CSSPickListDef m_pickListDef;
  private Hashtable m_pickListIBusCompMap;
  private Vector m_pickListPickMapArray;
  private String m_pickListSrcFieldName;
  /**
   * Starts at 1; addRef raises it and release lowers it, deleting the object at zero unless its
   * type is 0.
   */
  private int m_refCnt;
  /**
   * Row ids replaced wholesale by type 20 notifications; when inverse selection is on, an id
   * listed here means the row is not selected.
   */
  private Vector m_selRowIdArray;
  protected int m_sisBusCompId;
  protected CSSHashtable m_userPropMap;
  private int m_viewMode;
  /**
   * Cached rows, each a Vector of string values indexed by CSSField index;
   * m_workSetErrorFieldMapArray runs parallel to it but may be shorter or hold null for rows
   * without errors.
   */
  private Vector m_workSetArray;
  private Vector m_workSetErrorFieldMapArray;
  /**
   * Starts at 1 and is then replaced by the total size returned from setWorkSetSize.
   */
  private int m_workSetSize;
  /**
   * Set on the instance that issues a getBusComp request, when the reply carries these values.
   */
  private String m_srcPickFieldName;
  private String m_srcPickFieldSearchSpec;

  /**
   * Only the name, type, model, business object and server id come from the caller; flags start
   * false except notifications enabled, and there is no active row or row number until
   * notifications arrive.
   */
  protected CSSBusComp(String name, int busCompType, CSSModel model, CSSBusObj busObj, int sisBusCompId, String[] fieldIndexList, FieldSpec[] newFields)
  {
    this.m_activeFieldArray = new Vector();
    this.m_activeRow = -1;
    this.m_assocIBusComp = null;
    this.m_availNotifyInfoArray = new Vector();
    this.m_bAutoInsertEnabled = false;
    this.m_bAutoInsertPending = false;
    this.m_bCanAssociate = false;
    this.m_bCanDelete = false;
    this.m_bCanInsert = false;
    this.m_bCanInsertDynamic = false;
    this.m_bCanQuery = false;
    this.m_bCanUpdate = false;
    this.m_bCanUpdateDynamic = false;
    this.m_bCheckedParent = false;
    this.m_bCommitPending = false;
    this.m_bDeactivateFields = false;
    this.m_bDelRecPending = false;
    this.m_bExecuted = false;
    this.m_bHasAssocList = false;
    this.m_bInMultiSelMode = false;
    this.m_bInQueryState = false;
    this.m_bInverseSelection = false;
    this.m_bNewRecPending = false;
    this.m_bNotifyEnabled = true;
    this.m_bNumRowsKnown = false;
    this.m_bNumSelectedKnown = false;
    this.m_busCompType = busCompType;
    this.m_curRowNum = -1;
    this.m_fieldCantUpdateMap = new CSSHashtable();
    this.m_fieldHasPickListMap = new CSSHashtable();
    this.m_fieldMap = new CSSHashtable();
    this.m_fieldNoSortMap = new CSSHashtable();
    this.m_fieldSearchSpecMap = new CSSHashtable();
    this.m_iBusObj = busObj;
    this.m_iModel = model;
    this.m_mvgIBusCompArray = new Vector();
    this.m_mvgIBusCompMap = new CSSHashtable();
    this.m_name = name;
    this.m_newActiveFieldAppletName = null;
    this.m_notifyInfoArray = new Vector();
    this.m_numRows = 0;
    this.m_numSelected = 0;
    this.m_parentIBusComp = null;
    this.m_pickListDef = null;
    this.m_pickListIBusCompMap = new CSSHashtable();
    this.m_pickListPickMapArray = new Vector();
    this.m_pickListSrcFieldName = null;
    this.m_refCnt = 1;
    this.m_selRowIdArray = new Vector();
    this.m_sisBusCompId = sisBusCompId;
    this.m_userPropMap = new CSSHashtable();
    // This starting view mode stays until a viewMode notification replaces it; setViewMode never
    // writes the field.
    this.m_viewMode = 4;
    this.m_workSetArray = new Vector();
    this.m_workSetErrorFieldMapArray = new Vector();
    this.m_workSetSize = 1;
    // Runs last because it uses m_iModel and the field maps assigned above.
    addFields(fieldIndexList, newFields);
  }

  public void activateField(String fieldName)
    throws CSSException
  {
    activateField(fieldName, null, null);
  }

  /**
   * The pending deactivate flag rides along with the request and is cleared only after sendReceive
   * returns, so a failed request keeps it for the next attempt.
   */
  public void activateField(String fieldName, String displayName, String displayFormat)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("bDeactivateFields", new ArgSpec(this.m_bDeactivateFields));
    args.addArg("fieldName", new ArgSpec(fieldName));
    args.addArg("displayName", new ArgSpec(displayName));
    args.addArg("displayFormat", new ArgSpec(displayFormat));
    sendReceive(300, args, true);
    this.m_bDeactivateFields = false;
  }

  /**
   * Same deactivate handling as activateField, but the field list travels as one encoded property
   * set.
   */
  public void activateFields(CSSPropertySetEx inputArgs)
    throws CSSException
  {
    ArgList args = new ArgList();
    String encodedArgs = inputArgs.encodeAsString();
    args.addArg("bDeactivateFields", new ArgSpec(this.m_bDeactivateFields));
    args.addArg("inputArgs", new ArgSpec(encodedArgs));
    sendReceive(351, args, true);
    this.m_bDeactivateFields = false;
  }

  /**
   * outputArgs is reset before decoding, so whatever it held is replaced by the reply's outputArgs
   * set.
   */
  public void getFieldValues(CSSPropertySetEx inputArgs, CSSPropertySetEx outputArgs)
    throws CSSException
  {
    ArgList args = new ArgList();
    String encodedArgs = inputArgs.encodeAsString();
    args.addArg("inputArgs", new ArgSpec(encodedArgs));
    ArgList reply = sendReceive(352, args, true);
    ArgSpec outputSpec = reply.getArg("outputArgs");
    String encodedOutput = outputSpec.getString();
    outputArgs.reset();
    outputArgs.decodeFromString(encodedOutput);
  }

  public void setFieldValues(CSSPropertySetEx inputArgs)
    throws CSSException
  {
    ArgList args = new ArgList();
    String encodedArgs = inputArgs.encodeAsString();
    args.addArg("inputArgs", new ArgSpec(encodedArgs));
    sendReceive(353, args, true);
  }

  /**
   * Only records the frame's name, which getActiveFieldArgs sends with the next execute or
   * initMvgPosition; type 0 instances ignore the call.
   */
  public void activateFields(CSSUdfFrame frame)
  {
    if (this.m_busCompType == 0)
      return;
    this.m_newActiveFieldAppletName = frame.m_name;
  }

  /**
   * Adds any new field specs to the shared model first so the index list can refer to them, then
   * builds one CSSField per entry. For example, entries "pr12", "r5" and "7" give fields at
   * positions 0, 1 and 2; the first has a pick list and the r flag, and the second only the r
   * flag.
   */
  private void addFields(String[] fieldIndexList, FieldSpec[] newFields)
  {
    // Only the pick list set is cleared here; m_fieldMap keeps old entries unless emptyFieldList
    // ran first, as it does for type 14 notifications.
    this.m_fieldHasPickListMap.clear();
    if (newFields != null)
      for (int i = 0; i < newFields.length; i++)
      {
        FieldSpec newField = newFields[i];
        this.m_iModel.addField(newField);
      }
    // Each entry is a model field index, optionally prefixed by 'p' (has pick list) and then 'r'
    for (int i = 0; i < fieldIndexList.length; i++)
    {
      String entry = fieldIndexList[i];
      char prefix = entry.charAt(0);
      int pos;
      int hasPickList;
      if (prefix == 'p')
      {
        pos = 1;
        hasPickList = 1;
      }
      else
      {
        pos = 0;
        hasPickList = 0;
      }
      prefix = entry.charAt(pos);
      boolean flagR;
      if (prefix == 'r')
      {
        flagR = true;
        pos++;
      }
      else
      {
        flagR = false;
      }
      String indexText = entry.substring(pos);
      int fieldIndex = Integer.parseInt(indexText);
      FieldSpec fieldSpec = this.m_iModel.getField(fieldIndex);
      // The loop position i, not the model index, becomes the field's slot in every work set row.
      this.m_fieldMap.put(fieldSpec.getName(), new CSSField(fieldSpec, i, this, flagR));
      if (hasPickList != 0)
        this.m_fieldHasPickListMap.put(fieldSpec.getName(), null);
    }
  }

  public void addRef()
  {
    this.m_refCnt += 1;
  }

  public void assocCurrentRow(boolean insertBefore)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("bInsertBefore", new ArgSpec(insertBefore));
    sendReceive(301, args, true);
  }

  public void assocSelection(boolean insertBefore)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("bInsertBefore", new ArgSpec(insertBefore));
    sendReceive(302, args, true);
  }

  /**
   * Requests without automatic notification handling so the reply's field search specs can be
   * cached before its notify list is processed; handlers can then read them through getSearchSpec,
   * and the cache is emptied afterwards.
   */
  public void beginQuery()
    throws CSSException
  {
    ArgList reply = sendReceive(303, null, false);
    ArgSpec argSpec = reply.getArg("fieldNameList");
    String[] fieldNames = argSpec.getValues();
    argSpec = reply.getArg("valueList");
    String[] values = argSpec.getValues();
    // fieldNameList and valueList are parallel arrays, so valueList must be at least as long as
    // the name list.
    for (int i = 0; i < fieldNames.length; i++)
      this.m_fieldSearchSpecMap.put(fieldNames[i], values[i]);
    argSpec = reply.getArg2("notifyList");
    processNotifyList(argSpec);
    this.m_fieldSearchSpecMap.clear();
  }

  public boolean canAssociate()
  {
    return this.m_bCanAssociate;
  }

  public boolean canDelete()
  {
    return this.m_bCanDelete;
  }

  public boolean canInsert()
  {
    return canInsert(true);
  }

  /**
   * true returns the flag reported as bCanInsertDynamic and false the one reported as bCanInsert;
   * both are set only by type 23 notifications.
   */
  public boolean canInsert(boolean dynamic)
  {
    return dynamic ? this.m_bCanInsertDynamic : this.m_bCanInsert;
  }

  /**
   * A CSSException from the request becomes false instead of propagating.
   */
  public boolean canInvokeMethod(String methodName)
  {
    ArgList args = new ArgList();
    args.addArg("methodName", new ArgSpec(methodName));
    ArgList reply;
    try
    {
      reply = sendReceive(304, args, true);
    }
    catch (CSSException e)
    {
      return false;
    }
    ArgSpec retStat = reply.getArg("bRetStat");
    return retStat.getBool();
  }

  public boolean canQuery()
  {
    return this.m_bCanQuery;
  }

  /**
   * notifyId is the local slot number, and the request carries the server id stored in that slot;
   * an unknown slot or a failed request both give false.
   */
  public boolean canSetActiveRow(int notifyId, int row)
  {
    CSSBCNotifyInfo notifyInfo = isValidNotifyId(notifyId);
    if (notifyInfo == null)
      return false;
    ArgList args = new ArgList();
    args.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
    args.addArg("activeRow", new ArgSpec(row));
    ArgList reply;
    try
    {
      reply = sendReceive(305, args, true);
    }
    catch (CSSException e)
    {
      return false;
    }
    ArgSpec retStat = reply.getArg("bRetStat");
    return retStat.getBool();
  }

  /**
   * A field counts as sortable unless a fieldCanSort notification reported false for it, so
   * unknown names also return true.
   */
  public boolean canSort(String fieldName)
  {
    if (this.m_fieldNoSortMap.containsKey(fieldName))
      return false;
    return true;
  }

  public boolean canUpdate()
  {
    return canUpdate(true);
  }

  public boolean canUpdate(boolean dynamic)
  {
    return dynamic ? this.m_bCanUpdateDynamic : this.m_bCanUpdate;
  }

  /**
   * Requires the dynamic update flag and no fcu or r marking on the field.
   */
  public boolean canUpdate(String fieldName)
  {
    return (this.m_bCanUpdateDynamic) && (!this.m_fieldCantUpdateMap.containsKey(fieldName));
  }

  /**
   * Shared by end, home, nextRecord, priorRecord, updateRecord and writeRecord, which differ only
   * in the request code.
   */
  private void changeRecord(int method)
    throws CSSException
  {
    sendReceive(method, null, true);
  }

  /**
   * The active row is -1 until a notification sets it, and any negative value fails here.
   */
  public void checkActiveRow()
    throws CSSException
  {
    if (this.m_activeRow < 0)
      throw new CSSException(7667927);
  }

  public void copyRecord(boolean insertBefore)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("bInsertBefore", new ArgSpec(insertBefore));
    sendReceive(211, args, true);
  }

  /**
   * The reply nests the bookmark as an ArgList, which is converted to a property set with an empty
   * name.
   */
  public CSSPropertySet createBookmark(boolean doChild)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("bDoChild", new ArgSpec(doChild));
    ArgList reply = sendReceive(306, args, true);
    ArgSpec bookmarkSpec = reply.getArg("bookmarkPropSet");
    ArgList bookmarkArgs = bookmarkSpec.getArgList();
    CSSPropertySet bookmark = CSSModel.argListToPropertySet("", bookmarkArgs);
    return bookmark;
  }

  /**
   * Only sets a flag. It is sent with the next activateField, activateFields, execute or
   * initMvgPosition, and the first three clear it after a successful request.
   */
  public void deactivateFields()
  {
    this.m_bDeactivateFields = true;
  }

  // The value is a list of error code / message pairs; it is rethrown as one exception
  private void decodeError(String encodedError)
    throws CSSException
  {
    try
    {
      // Parts alternate code and message. For example, "100","A","200","B" becomes one exception
      // with code 100 and message A, plus message B under code 200. An empty list throws nothing.
      String[] parts = CSSInvokeMethodUtility.stringToArray(encodedError);
      if (parts.length != 0)
      {
        CSSException error = new CSSException(Integer.parseInt(parts[0]), parts[1]);
        for (int i = 2; i < parts.length; i += 2)
          error.addErrorMsg(Integer.parseInt(parts[i]), parts[(i + 1)]);
        throw error;
      }
    }
    catch (CSSException e)
    {
      // The built exception is rethrown unchanged; any other exception, such as a non-numeric
      // code, is swallowed and the method returns normally, so the caller goes on to read the
      // stored string.
      throw e;
    }
    catch (Exception e)
    {
    }
  }

  public void deleteRecord(boolean defer)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("bDefer", new ArgSpec(defer));
    sendReceive(207, args, true);
  }

  /**
   * Removes the row from both arrays, shifting later rows up; each removal is bounded by its own
   * array's size because the error array may be shorter, and out-of-range rows are ignored.
   */
  private void deleteWorkSet(int row)
  {
    if (row < this.m_workSetArray.size())
      this.m_workSetArray.removeElementAt(row);
    if (row < this.m_workSetErrorFieldMapArray.size())
      this.m_workSetErrorFieldMapArray.removeElementAt(row);
  }

  /**
   * Cascades in this order: the server-side object is released for type 0, then every component in
   * m_mvgIBusCompArray, each pick list child and the association list are deleted, and only then
   * is this instance removed from its business object. Notify slots are cleared last.
   */
  protected void deleteObject()
  {
    this.m_workSetArray.removeAllElements();
    this.m_workSetErrorFieldMapArray.removeAllElements();
    this.m_pickListPickMapArray.removeAllElements();
    this.m_availNotifyInfoArray.removeAllElements();
    // Must run while m_iBusObj is still set, because sendReceive goes through it; errors are
    // ignored inside releaseSISBusComp.
    if ((this.m_busCompType == 0) && (this.m_iBusObj != null))
      releaseSISBusComp();
    this.m_pickListDef = null;
    for (int i = 0; i < this.m_mvgIBusCompArray.size(); i++)
      ((CSSBusComp)this.m_mvgIBusCompArray.elementAt(i)).deleteObject();
    emptyFieldList();
    if (this.m_assocIBusComp != null)
      this.m_assocIBusComp.deleteObject();
    if (this.m_iBusObj != null)
      this.m_iBusObj.removeBusComp(this);
    this.m_notifyInfoArray.removeAllElements();
  }

  public void disableNotify()
    throws CSSException
  {
    doEnableNotify(false);
  }

  /**
   * Only asks the server; m_bNotifyEnabled changes when a bNotifyEnabled notification comes back.
   */
  private void doEnableNotify(boolean notifyEnabled)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("bNotifyEnabled", new ArgSpec(notifyEnabled));
    sendReceive(308, args, true);
  }

  /**
   * Pick list children are keyed by field name, so they are deleted, not just dropped, whenever
   * the field list is rebuilt.
   */
  private void emptyFieldList()
  {
    Enumeration pickLists = this.m_pickListIBusCompMap.elements();
    while (pickLists.hasMoreElements())
    {
      CSSBusComp pickListBusComp = (CSSBusComp)pickLists.nextElement();
      pickListBusComp.deleteObject();
    }
    this.m_pickListIBusCompMap.clear();
    this.m_fieldMap.clear();
  }

  public void enableAutoInsert(boolean enable)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("bEnable", new ArgSpec(enable));
    sendReceive(307, args, true);
  }

  public void enableNotify()
    throws CSSException
  {
    doEnableNotify(true);
  }

  public void end()
    throws CSSException
  {
    changeRecord(203);
  }

  public Enumeration enumPickMapDefs()
  {
    return this.m_pickListPickMapArray.elements();
  }

  public void execute()
    throws CSSException
  {
    execute(false, false, false);
  }

  /**
   * Sends the active field arguments from getActiveFieldArgs and clears the deactivate flag once
   * the request succeeds.
   */
  public void execute(boolean forwardOnly, boolean setupOnly, boolean ignoreMaxCursorSize)
    throws CSSException
  {
    ArgList args = new ArgList();
    getActiveFieldArgs(args);
    args.addArg("bForwardOnly", new ArgSpec(forwardOnly));
    args.addArg("bSetupOnly", new ArgSpec(setupOnly));
    args.addArg("bIgnoreMaxCursorSize", new ArgSpec(ignoreMaxCursorSize));
    sendReceive(201, args, true);
    this.m_bDeactivateFields = false;
  }

  /**
   * Reads the active row from the cached work set. If the field is marked as an error for that
   * row, the stored string is an encoded error and decodeError throws it. A row too short to hold
   * the field's index, or a null slot, gives the empty string.
   */
  public String fieldValue(String fieldName)
    throws CSSException
  {
    String value = CSSMsgMgr.getEmptyString();
    checkActiveRow();
    CSSField field = validateFieldDef(fieldName);
    // elementAt throws if the active row lies beyond the cached rows; checkActiveRow only guards
    // against negative values.
    Vector rowValues = (Vector)this.m_workSetArray.elementAt(this.m_activeRow);
    if (rowValues.size() > field.getIndex())
    {
      if (this.m_workSetErrorFieldMapArray.size() > this.m_activeRow)
      {
        CSSHashtable errorFields = (CSSHashtable)this.m_workSetErrorFieldMapArray.elementAt(this.m_activeRow);
        if ((errorFields != null) && (errorFields.containsKey(fieldName)))
          decodeError((String)rowValues.elementAt(field.getIndex()));
      }
      value = (String)rowValues.elementAt(field.getIndex());
      if (value == null)
        value = CSSMsgMgr.getEmptyString();
    }
    return value;
  }

  public void find(String fieldName, String fieldData)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("fieldName", new ArgSpec(fieldName));
    args.addArg("fieldData", new ArgSpec(fieldData));
    sendReceive(310, args, true);
  }

  /**
   * The applet name is added only after activateFields(frame) has recorded one, while the
   * deactivate flag is always added.
   */
  private void getActiveFieldArgs(ArgList args)
  {
    String appletName = this.m_newActiveFieldAppletName;
    if (appletName != null)
      args.addArg("activeFieldAppletName", new ArgSpec(appletName));
    args.addArg("bDeactivateFields", new ArgSpec(this.m_bDeactivateFields));
  }

  public String[] getActiveFieldArray()
    throws CSSException
  {
    ArgList args = new ArgList();
    ArgList reply = sendReceive(311, args, true);
    ArgSpec fieldNameList = reply.getArg("fieldNameList");
    String[] fieldNames = fieldNameList.getValues();
    return fieldNames;
  }

  public int getActiveRow()
  {
    return this.m_activeRow;
  }

  /**
   * Converts the active row to a position inside the receiver's window: active row 7 with a window
   * starting at 5 gives 2. A negative active row is returned unchanged, and the result is not
   * checked against the window size.
   */
  public int getActiveRow(int notifyId)
    throws CSSException
  {
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    int row = this.m_activeRow;
    if (row >= 0)
      row -= notifyInfo.m_begRow;
    return row;
  }

  /**
   * Association requests use default type 3. The first result is stored, later calls pass it to
   * getBusComp as the cached instance, and from then on the stored instance is what this method
   * returns.
   */
  public CSSIBusComp getAssocList(boolean bParm)
    throws CSSException
  {
    boolean[] created = new boolean[1];
    created[0] = false;
    CSSBusComp busComp = getBusComp("assoc", null, this.m_assocIBusComp, 3, bParm, created);
    if (this.m_assocIBusComp == null)
      this.m_assocIBusComp = busComp;
    return this.m_assocIBusComp;
  }

  /**
   * Sends request code 1 with the mode. Returns null when the reply says there is no parent, the
   * cached instance when its server id matches, or an instance the business object already tracks.
   * Otherwise it builds a new instance from the reply's name, type, field list, pick map
   * definitions, pick list definition and user properties. created[0] becomes true only in that
   * last case.
   */
  private CSSBusComp getBusComp(String mode, String fieldName, CSSBusComp cachedBusComp, int defaultType, boolean bParm, boolean[] created)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("mode", new ArgSpec(mode));
    args.addArg("bParm", new ArgSpec(bParm));
    if (fieldName != null)
      args.addArg("fieldName", new ArgSpec(fieldName));
    // Notifications are not processed automatically; each exit path hands on the reply's notify
    // list after its own work, so for a new instance they run after addBusComp has registered it.
    ArgList reply = sendReceive(1, args, false);
    ArgSpec argSpec = reply.getArg2("bHasParent");
    // A reply without bHasParent takes the normal path; only an explicit false returns null.
    if ((argSpec != null) && (!argSpec.getBool()))
    {
      argSpec = reply.getArg2("notifyList");
      processNotifyList(argSpec);
      return null;
    }
    argSpec = reply.getArg2("srcPickFieldName");
    if (argSpec != null)
      this.m_srcPickFieldName = argSpec.getString();
    argSpec = reply.getArg2("srcPickFieldSearchSpec");
    if (argSpec != null)
      this.m_srcPickFieldSearchSpec = argSpec.getString();
    argSpec = reply.getArg("busCompId");
    // Without a server id the error code is chosen by the mode, with a general code for any other
    // mode.
    if (argSpec == null)
    {
      if ("pick".equalsIgnoreCase(mode))
        throw new CSSException(7667961, new String[] { "<Unknown>", fieldName, this.m_name });
      if ("mvg".equalsIgnoreCase(mode))
        throw new CSSException(7667959);
      if ("parent".equalsIgnoreCase(mode))
        throw new CSSException(7667960, new String[] { fieldName, this.m_name });
      if ("assoc".equalsIgnoreCase(mode))
        throw new CSSException(7668002, fieldName);
      throw new CSSException(7667957, new String[] { mode, fieldName, this.m_name });
    }
    int busCompId = argSpec.getInt();
    if ((cachedBusComp != null) && (cachedBusComp.m_sisBusCompId == busCompId))
    {
      argSpec = reply.getArg2("notifyList");
      processNotifyList(argSpec);
      return cachedBusComp;
    }
    CSSBusComp busComp = this.m_iBusObj.findBusComp(busCompId);
    if (busComp != null)
    {
      argSpec = reply.getArg2("notifyList");
      processNotifyList(argSpec);
      return busComp;
    }
    created[0] = true;
    argSpec = reply.getArg("busCompName");
    String busCompName = argSpec.getString();
    int busCompType = 0;
    // A busCompType in the reply wins; otherwise the caller's default applies: 0 for parent, 1 for
    // pick, 2 for mvg and 3 for assoc.
    argSpec = reply.getArg2("busCompType");
    if (argSpec != null)
      busCompType = argSpec.getInt();
    else
      busCompType = defaultType;
    ArgSpec fieldSpecArg = reply.getArg("fieldIndexList");
    String[] fieldIndexList = fieldSpecArg.getValues();
    fieldSpecArg = reply.getArg("newFieldList");
    FieldSpec[] newFields = null;
    if (fieldSpecArg != null)
      newFields = fieldSpecArg.getFieldList();
    busComp = new CSSBusComp(busCompName, busCompType, this.m_iModel, this.m_iBusObj, busCompId, fieldIndexList, newFields);
    ArgSpec defSpec = reply.getArg2("pickMapArray");
    if (defSpec != null)
    {
      ArgList pickMapArgs = defSpec.getArgList();
      // Each named entry holds one pick map definition, appended to the new instance in
      // enumeration order.
      Enumeration pickMapNames = pickMapArgs.enumArgNames();
      while (pickMapNames.hasMoreElements())
      {
        String pickMapName = (String)pickMapNames.nextElement();
        defSpec = pickMapArgs.getArg(pickMapName);
        ArgList pickMapDefArgs = defSpec.getArgList();
        CSSPickMapDef pickMapDef = new CSSPickMapDef(new ObjectDef(pickMapDefArgs));
        busComp.m_pickListPickMapArray.addElement(pickMapDef);
      }
    }
    defSpec = reply.getArg2("pickListDef");
    if (defSpec != null)
    {
      ArgList pickListDefArgs = defSpec.getArgList();
      busComp.m_pickListDef = new CSSPickListDef(new ObjectDef(pickListDefArgs));
    }
    ArgSpec propSpec = reply.getArg2("pickListSrcFieldName");
    if (propSpec != null)
      busComp.m_pickListSrcFieldName = propSpec.getString();
    propSpec = reply.getArg2("userPropNameList");
    if (propSpec != null)
    {
      String[] propNames = propSpec.getValues();
      ArgSpec propValueSpec = reply.getArg("userPropValueList");
      String[] propValues = propValueSpec.getValues();
      // When names are sent, userPropValueList must also be present and be parallel to them.
      for (int k = 0; k < propNames.length; k++)
        busComp.m_userPropMap.put(propNames[k], propValues[k]);
    }
    // Registered before the notify list is processed.
    this.m_iBusObj.addBusComp(busComp);
    argSpec = reply.getArg2("notifyList");
    processNotifyList(argSpec);
    return busComp;
  }

  public CSSIBusObj getBusObj()
  {
    return this.m_iBusObj;
  }

  public int getBusCompType()
  {
    return this.m_busCompType;
  }

  public CSSField getFieldDef(String fieldName)
  {
    if (!this.m_fieldMap.containsKey(fieldName))
      return null;
    return (CSSField)this.m_fieldMap.get(fieldName);
  }

  /**
   * Data types 12 and 13 are formatted by the server with an empty format string. Other types are
   * formatted locally by loading the raw value into a CSSDatum picked by getClassName. When no
   * datum can be built, the raw value is returned as is.
   */
  public String getFormattedFieldValue(String fieldName)
    throws CSSException
  {
    CSSField field = getFieldDef(fieldName);
    if (field == null)
      throw new CSSException(7667847, new String[] { fieldName, this.m_name });
    int dataType = field.getDataType();
    if ((dataType == 13) || (dataType == 12))
    {
      ArgList args = new ArgList();
      args.addArg("fieldName", new ArgSpec(fieldName));
      args.addArg("format", new ArgSpec(""));
      ArgList reply = sendReceive(312, args, true);
      ArgSpec fieldData = reply.getArg("fieldData");
      String formatted = fieldData.getString();
      return formatted;
    }
    String value = fieldValue(fieldName);
    CSSDatum datum = getDatumForField(fieldName);
    if (datum == null)
      return value;
    datum.setAsString(value);
    return datum.getAsFormattedString();
  }

  /**
   * Reverse of getFormattedFieldValue: types 12 and 13 go to the server as formatted text. Other
   * types are parsed by a CSSDatum into raw form and stored through setFieldValue. Without a datum
   * it throws instead of storing the text.
   */
  public void setFormattedFieldValue(String fieldName, String formattedValue)
    throws CSSException
  {
    CSSField field = getFieldDef(fieldName);
    if (field == null)
      throw new CSSException(7667847, new String[] { fieldName, this.m_name });
    int dataType = field.getDataType();
    if ((dataType == 13) || (dataType == 12))
    {
      ArgList args = new ArgList();
      args.addArg("fieldName", new ArgSpec(fieldName));
      args.addArg("fieldValue", new ArgSpec(formattedValue));
      args.addArg("format", new ArgSpec(""));
      sendReceive(354, args, true);
    }
    else
    {
      CSSDatum datum = getDatumForField(fieldName);
      if (datum == null)
        throw new CSSException(65535, "Error in formatting an Unknown field type for field " + fieldName);
      datum.setAsFormattedString(formattedValue);
      String value = datum.getAsString();
      setFieldValue(fieldName, value);
    }
  }

  /**
   * Reads the field named Id from the active row, with the same failures as fieldValue.
   */
  public String getIdValue()
    throws CSSException
  {
    return fieldValue("Id");
  }

  public CSSIBusComp getMVGBusComp(String fieldName)
    throws CSSException
  {
    return getMVGBusComp(fieldName, true);
  }

  /**
   * MVG requests default to type 2. The first instance for a field is cached by field name, and
   * newly created ones also go into m_mvgIBusCompArray so that deleteObject deletes them.
   */
  public CSSIBusComp getMVGBusComp(String fieldName, boolean bParm)
    throws CSSException
  {
    boolean[] created = new boolean[1];
    created[0] = false;
    CSSBusComp cachedBusComp = null;
    if (this.m_mvgIBusCompMap.containsKey(fieldName))
      cachedBusComp = (CSSBusComp)this.m_mvgIBusCompMap.get(fieldName);
    CSSBusComp busComp = getBusComp("mvg", fieldName, cachedBusComp, 2, bParm, created);
    if (cachedBusComp == null)
      this.m_mvgIBusCompMap.put(fieldName, busComp);
    if (created[0])
      this.m_mvgIBusCompArray.addElement(busComp);
    return busComp;
  }

  public String getName()
  {
    return this.m_name;
  }

  public String getNamedSearch(String searchName)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("searchName", new ArgSpec(searchName));
    ArgList reply = sendReceive(315, args, true);
    ArgSpec searchSpecArg = reply.getArg("searchSpec");
    String searchSpec = searchSpecArg.getString();
    return searchSpec;
  }

  /**
   * Throws a generic error for unknown or freed slots instead of returning null like
   * isValidNotifyId.
   */
  private CSSBCNotifyInfo getNotifyInfo(int notifyId)
    throws CSSException
  {
    CSSBCNotifyInfo notifyInfo = isValidNotifyId(notifyId);
    if (notifyInfo == null)
      throw new CSSException(65535);
    return notifyInfo;
  }

  public int getNumActiveFields()
    throws CSSException
  {
    ArgList reply = sendReceive(316, null, true);
    ArgSpec numActiveFields = reply.getArg("numActiveFields");
    return numActiveFields.getInt();
  }

  /**
   * numRows[0] receives the cached count, and the return value says whether the server has
   * reported the count as known.
   */
  public boolean getNumRows(int[] numRows)
  {
    numRows[0] = this.m_numRows;
    return this.m_bNumRowsKnown;
  }

  public boolean getNumSelected(int[] numSelected)
  {
    numSelected[0] = this.m_numSelected;
    return this.m_bNumSelectedKnown;
  }

  /**
   * Looked up once: m_bCheckedParent makes either a found parent or a null result stick. A newly
   * created parent of type 1 is rejected by undoing the check and throwing. A newly created type 2
   * parent is tracked so it is deleted with this one.
   */
  public CSSIBusComp getParentBusComp()
    throws CSSException
  {
    if (this.m_bCheckedParent)
      return this.m_parentIBusComp;
    boolean[] created = new boolean[1];
    created[0] = false;
    CSSBusComp busComp = getBusComp("parent", null, this.m_parentIBusComp, 0, false, created);
    this.m_bCheckedParent = true;
    if (busComp == null)
      return null;
    this.m_parentIBusComp = busComp;
    if (busComp.getBusCompType() == 1)
    {
      if (created[0])
      {
        this.m_bCheckedParent = false;
        this.m_parentIBusComp = null;
        throw new CSSException(65535);
      }
    }
    else if ((created[0]) && (busComp.getBusCompType() == 2))
      this.m_mvgIBusCompArray.addElement(busComp);
    return this.m_parentIBusComp;
  }

  /**
   * Same lookup as getPickList(fieldName), but sends bParm false.
   */
  public CSSIBusComp getPickListBusComp(String fieldName)
    throws CSSException
  {
    String[] srcPickFieldName = { "" };
    String[] srcPickFieldSearchSpec = { "" };
    return getPickList(fieldName, srcPickFieldName, srcPickFieldSearchSpec, false);
  }

  public CSSIBusComp getPickList(String fieldName)
    throws CSSException
  {
    String[] srcPickFieldName = { "" };
    String[] srcPickFieldSearchSpec = { "" };
    return getPickList(fieldName, srcPickFieldName, srcPickFieldSearchSpec, true);
  }

  public CSSIBusComp getPickList(String fieldName, String[] srcPickFieldName, String[] srcPickFieldSearchSpec)
    throws CSSException
  {
    return getPickList(fieldName, srcPickFieldName, srcPickFieldSearchSpec, true);
  }

  /**
   * Pick requests default to type 1. The error getBusComp throws for a pick request without a
   * server id is replaced by another code that names only the field. When the server returns a
   * different instance than the cached one, the old one is deleted and replaced in the map.
   */
  private CSSIBusComp getPickList(String fieldName, String[] srcPickFieldName, String[] srcPickFieldSearchSpec, boolean bParm)
    throws CSSException
  {
    boolean[] created = new boolean[1];
    created[0] = false;
    CSSBusComp cachedBusComp = null;
    if (this.m_pickListIBusCompMap.containsKey(fieldName))
      cachedBusComp = (CSSBusComp)this.m_pickListIBusCompMap.get(fieldName);
    CSSBusComp busComp;
    try
    {
      busComp = getBusComp("pick", fieldName, cachedBusComp, 1, bParm, created);
    }
    catch (CSSException e)
    {
      if (e.getErrorCode() == 7667961)
        throw new CSSException(7668194, fieldName);
      throw e;
    }
    // Fills the caller's one-element arrays from the returned instance's source pick field values.
    srcPickFieldName[0] = busComp.m_srcPickFieldName;
    srcPickFieldSearchSpec[0] = busComp.m_srcPickFieldSearchSpec;
    if (cachedBusComp != null)
    {
      if (busComp == cachedBusComp)
        return busComp;
      cachedBusComp.deleteObject();
    }
    this.m_pickListIBusCompMap.put(fieldName, busComp);
    return busComp;
  }

  public CSSPickListDef getPickListDef()
  {
    return this.m_pickListDef;
  }

  public String getPickListSrcFldName()
  {
    return this.m_pickListSrcFieldName;
  }

  /**
   * selectedValue is a one-element out-parameter; the reply's value array is the return value.
   */
  public String[] getQuickPickInfo(String[] selectedValue)
    throws CSSException
  {
    ArgList reply = sendReceive(317, null, true);
    selectedValue[0] = reply.getArg("selectedValue").getString();
    return reply.getArg("valueArray").getValues();
  }

  /**
   * Row number from the last curRowNum notification, or -1 before any arrives.
   */
  public int getRowNum()
    throws CSSException
  {
    return this.m_curRowNum;
  }

  public String getSearchSpec()
    throws CSSException
  {
    return getSearchSpec(null);
  }

  public String getSearchSpec(String fieldName)
    throws CSSException
  {
    return getSearchSpec(fieldName, false);
  }

  /**
   * Without a field name the server is always asked for the whole search spec. With a name, a
   * value cached during beginQuery or setSearchSpec is used while it exists; otherwise the server
   * is asked, passing bFormatted.
   */
  public String getSearchSpec(String fieldName, boolean formatted)
    throws CSSException
  {
    if ((fieldName == null) || (!this.m_fieldSearchSpecMap.containsKey(fieldName)))
    {
      ArgList args = null;
      if (fieldName != null)
      {
        args = new ArgList();
        args.addArg("fieldName", new ArgSpec(fieldName));
        args.addArg("bFormatted", new ArgSpec(formatted));
      }
      ArgList reply = sendReceive(318, args, true);
      ArgSpec searchSpec = reply.getArg("searchSpec");
      return searchSpec.getString();
    }
    return (String)this.m_fieldSearchSpecMap.get(fieldName);
  }

  public String getSortSpec()
    throws CSSException
  {
    ArgList args = new ArgList();
    args = sendReceive(319, args, true);
    ArgSpec sortSpec = args.getArg("sortSpec");
    return sortSpec.getString();
  }

  /**
   * Names without an entry give the empty string rather than null.
   */
  public String getUserProperty(String name)
    throws NoSuchElementException
  {
    if (!this.m_userPropMap.containsKey(name))
      return CSSMsgMgr.getEmptyString();
    return (String)this.m_userPropMap.get(name);
  }

  public int getViewMode()
  {
    return this.m_viewMode;
  }

  /**
   * Window size from the last notification, which may exceed the rows actually cached;
   * WSGetNumRows counts the rows that exist.
   */
  public int getWorkSetSize(int notifyId)
    throws CSSException
  {
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    return notifyInfo.m_size;
  }

  /**
   * The bookmark is converted back to an ArgList, the reverse of createBookmark.
   */
  public void gotoBookmark(CSSPropertySet bookmark, boolean ignoreContext, boolean forceFind)
    throws CSSException
  {
    ArgList args = new ArgList();
    ArgList bookmarkArgs = CSSModel.propertySetToArgList(bookmark);
    args.addArg("bookmarkPropSet", new ArgSpec(bookmarkArgs));
    args.addArg("bIgnoreContext", new ArgSpec(ignoreContext));
    args.addArg("bForceFind", new ArgSpec(forceFind));
    sendReceive(321, args, true);
  }

  public boolean hasAssocList()
  {
    return this.m_bHasAssocList;
  }

  /**
   * The first call runs getParentBusComp. An error there gives false and leaves m_bCheckedParent
   * unset, so a later call tries again.
   */
  public boolean hasParent()
  {
    if (!this.m_bCheckedParent)
      try
      {
        getParentBusComp();
      }
      catch (CSSException e)
      {
        return false;
      }
    return this.m_parentIBusComp != null;
  }

  public boolean hasPickList(String fieldName)
  {
    return this.m_fieldHasPickListMap.containsKey(fieldName);
  }

  public void home()
    throws CSSException
  {
    changeRecord(202);
  }

  // Each entry is a model field index, prefixed by 'r' when the field cannot be updated
  private void initActiveFieldArray(String[] fieldIndexList)
  {
    // The cant-update set is cleared even when no list is sent, but in that case the active field
    // array is kept.
    this.m_fieldCantUpdateMap.clear();
    if (fieldIndexList == null)
      return;
    this.m_activeFieldArray.removeAllElements();
    // Example: entries "r3" and "8" make model fields 3 and 8 active in that order, with field 3
    // marked as not updatable.
    for (int i = 0; i < fieldIndexList.length; i++)
    {
      String entry = fieldIndexList[i];
      char prefix = entry.charAt(0);
      boolean cantUpdate;
      if (prefix == 'r')
        cantUpdate = true;
      else
        cantUpdate = false;
      if (cantUpdate)
        entry = entry.substring(1);
      int fieldIndex = Integer.parseInt(entry);
      FieldSpec fieldSpec = this.m_iModel.getField(fieldIndex);
      this.m_activeFieldArray.addElement(fieldSpec.getName());
      getFieldDef(fieldSpec.getName());
      if (cantUpdate)
        this.m_fieldCantUpdateMap.put(fieldSpec.getName(), null);
    }
  }

  /**
   * Sends the same active field arguments as execute but does not clear m_bDeactivateFields.
   */
  public void initMvgPosition(boolean notify)
    throws CSSException
  {
    ArgList args = new ArgList();
    getActiveFieldArgs(args);
    args.addArg("bNotify", new ArgSpec(notify));
    sendReceive(322, args, true);
  }

  /**
   * Builds one row by storing the i-th value at the slot of the i-th active field. With active
   * fields Name at index 3 and Id at index 0 and values A and B, the row is [B, null, null, A].
   * Names missing from the field map are skipped, and missing trailing values become null.
   */
  private void insertWorkSet(int row, String[] values, String[] errorFieldNames)
  {
    Vector rowValues = new Vector();
    for (int i = 0; i < this.m_activeFieldArray.size(); i++)
    {
      String fieldName = (String)this.m_activeFieldArray.elementAt(i);
      CSSField field = getFieldDef(fieldName);
      if (field != null)
      {
        String value = null;
        if (i < values.length)
          value = values[i];
        setAtGrow(rowValues, field.getIndex(), value);
      }
    }
    // A row past the end is placed with setAtGrow, which pads any gap with null; otherwise the row
    // is inserted and later rows shift down by one.
    if (row >= this.m_workSetArray.size())
      setAtGrow(this.m_workSetArray, row, rowValues);
    else
      this.m_workSetArray.insertElementAt(rowValues, row);
    // An error map is built only for rows that report errors, and other rows get a null entry when
    // later maps must shift. Readers treat a missing or null map as no errors.
    CSSHashtable errorFields = null;
    if (errorFieldNames.length != 0)
    {
      errorFields = new CSSHashtable();
      for (int j = 0; j < errorFieldNames.length; j++)
        errorFields.put(errorFieldNames[j], null);
    }
    if (row < this.m_workSetErrorFieldMapArray.size())
      this.m_workSetErrorFieldMapArray.insertElementAt(errorFields, row);
    else if (errorFields != null)
      setAtGrow(this.m_workSetErrorFieldMapArray, row, errorFields);
  }

  public void invertSelection()
    throws CSSException
  {
    sendReceive(323, null, true);
  }

  /**
   * Two method names, compared without case, also empty a model cache locally before the call is
   * forwarded like any other. A reply without returnVal gives the empty string.
   */
  public String invokeMethod(String methodName, String[] parameters)
    throws CSSException
  {
    ArgList args = new ArgList();
    if (CSSUtilities.compareNoCase("ClearCurrencyCache", methodName) == 0)
      this.m_iModel.emptyCurrencyCache();
    else if (CSSUtilities.compareNoCase("ClearLOVCache", methodName) == 0)
      this.m_iModel.emptyLOVCache();
    args.addArg("methodName", new ArgSpec(methodName));
    if (parameters != null)
      args.addArg("parameterArray", new ArgSpec(parameters));
    ArgList reply = sendReceive(324, args, true);
    ArgSpec returnVal = reply.getArg2("returnVal");
    String result = returnVal != null ? returnVal.getString() : CSSMsgMgr.getEmptyString();
    return result;
  }

  public boolean isActiveRowValid()
  {
    return this.m_activeRow >= 0;
  }

  public boolean isAutoInsertEnabled()
  {
    return this.m_bAutoInsertEnabled;
  }

  public boolean isAutoInsertPending()
  {
    return this.m_bAutoInsertPending;
  }

  public boolean isCommitPending()
  {
    return this.m_bCommitPending;
  }

  /**
   * In single-select mode any valid active row counts as selected. In multi-select mode the row's
   * Id is looked up in m_selRowIdArray and the answer flipped under inverse selection, so with ids
   * {A}, inverse on and current Id B the result is true. Errors give false.
   */
  public boolean isCurRecordSelected()
  {
    try
    {
      checkActiveRow();
    }
    catch (CSSException e)
    {
      return false;
    }
    if (!this.m_bInMultiSelMode)
      return true;
    try
    {
      String id = getIdValue();
      boolean selected = this.m_selRowIdArray.contains(id);
      if (this.m_bInverseSelection)
        selected = !selected;
      return selected;
    }
    catch (CSSException e)
    {
    }
    return false;
  }

  /**
   * Uses the receiver's current window row rather than the active row. In single-select mode a row
   * is selected only if it is also the active row; in multi-select mode the Id is read from the
   * window row.
   */
  public boolean isCurWSRecSelected(int notifyId)
  {
    try
    {
      checkActiveRow();
    }
    catch (CSSException e)
    {
      return false;
    }
    try
    {
      int currRow = WSGetCurrRow(notifyId);
      if (!this.m_bInMultiSelMode)
      {
        if (currRow == this.m_activeRow)
          return true;
        return false;
      }
      String id = WSFieldValue(notifyId, "Id");
      boolean selected = this.m_selRowIdArray.contains(id);
      if (this.m_bInverseSelection)
        selected = !selected;
      return selected;
    }
    catch (CSSException e)
    {
    }
    return false;
  }

  public boolean isDeleteRecordPending()
  {
    return this.m_bDelRecPending;
  }

  public boolean isExecuted()
  {
    return this.m_bExecuted;
  }

  public boolean isInMultiSelMode()
  {
    return this.m_bInMultiSelMode;
  }

  public boolean isInQueryState()
  {
    return this.m_bInQueryState;
  }

  public boolean isNewRecordPending()
  {
    return this.m_bNewRecPending;
  }

  public boolean isNotifyEnabled()
  {
    return this.m_bNotifyEnabled;
  }

  /**
   * Matches slots on the server notify id and returns the receiver of the last matching slot, or
   * null when none match.
   */
  protected CSSIBusCompNotify isUserNotify(NotifySpec notifySpec)
  {
    CSSIBusCompNotify busCompNotify = null;
    for (int i = 0; i < this.m_notifyInfoArray.size(); i++)
    {
      CSSBCNotifyInfo notifyInfo = (CSSBCNotifyInfo)this.m_notifyInfoArray.elementAt(i);
      if ((notifyInfo != null) && (notifyInfo.m_sisNotifyId == notifySpec.getNotifyId()))
        busCompNotify = notifyInfo.m_ibusCompNotify;
    }
    return busCompNotify;
  }

  /**
   * notifyId is the slot index from regNotifyObj; ids at or past the array size give null, as do
   * freed slots, which hold null.
   */
  private CSSBCNotifyInfo isValidNotifyId(int notifyId)
  {
    if (this.m_notifyInfoArray.size() > notifyId)
      return (CSSBCNotifyInfo)this.m_notifyInfoArray.elementAt(notifyId);
    return null;
  }

  /**
   * An unknown id counts as full. Otherwise the window is full once the cache holds at least its
   * size in rows, so a window of 10 with 4 cached rows is not full.
   */
  public boolean isWSFull(int notifyId)
  {
    CSSBCNotifyInfo notifyInfo = isValidNotifyId(notifyId);
    if (notifyInfo == null)
      return true;
    if (notifyInfo.m_size > this.m_workSetArray.size())
      return false;
    return true;
  }

  public void newRecord(boolean insertBefore)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("bInsertBefore", new ArgSpec(insertBefore));
    sendReceive(206, args, true);
  }

  /**
   * Executes first if the server has not reported the query as executed, then maps 0 to 3 onto
   * newRecord and copyRecord; for example, 2 copies the current record and inserts the copy before
   * it.
   */
  public void newRecord(int whereIndicator)
    throws CSSException
  {
    if (!isExecuted())
      execute();
    switch (whereIndicator)
    {
    case 0:
      newRecord(true);
      break;
    case 1:
      newRecord(false);
      break;
    case 2:
      copyRecord(true);
      break;
    case 3:
      copyRecord(false);
      break;
    default:
      throw new CSSException(8716491, new String[] { "whereIndicator", String.valueOf(whereIndicator) });
    }
  }

  public void nextRecord()
    throws CSSException
  {
    changeRecord(204);
  }

  /**
   * Local window fields are not changed here; processNotify refreshes them from notifications.
   */
  public void nextSet(int notifyId)
    throws CSSException
  {
    ArgList args = new ArgList();
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    args.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
    sendReceive(326, args, true);
  }

  public void notifyNewRecordData()
    throws CSSException
  {
    sendReceive(328, null, true);
  }

  public void pickCurrentRow()
    throws CSSException
  {
    sendReceive(329, null, true);
  }

  /**
   * The returned id is the first free slot, so slots freed by unRegNotifyObj are reused. A spare
   * info is bound to the receiver if one exists. Only otherwise is the server asked for a notify
   * spec, without automatic notification handling, and the first spec in the reply is used.
   */
  public int regNotifyObj(CSSIBusCompNotify busCompNotify)
    throws CSSException
  {
    int slot = 0;
    while ((slot < this.m_notifyInfoArray.size()) && (this.m_notifyInfoArray.elementAt(slot) != null))
      slot++;
    CSSBCNotifyInfo notifyInfo;
    if (this.m_availNotifyInfoArray.size() > 0)
    {
      notifyInfo = (CSSBCNotifyInfo)this.m_availNotifyInfoArray.elementAt(0);
      this.m_availNotifyInfoArray.removeElementAt(0);
      notifyInfo.m_ibusCompNotify = busCompNotify;
    }
    else
    {
      ArgList reply = sendReceive(331, null, false);
      ArgSpec notifyListSpec = reply.getArg("notifyList");
      NotifySpec[] notifyList = notifyListSpec.getNotifyList();
      NotifySpec notifySpec = notifyList[0];
      notifyInfo = new CSSBCNotifyInfo(busCompNotify, notifySpec);
    }
    // slot equals the size only when no free slot was found, so the info is appended; otherwise it
    // fills the free slot.
    if (slot == this.m_notifyInfoArray.size())
      this.m_notifyInfoArray.addElement(notifyInfo);
    else
      this.m_notifyInfoArray.setElementAt(notifyInfo, slot);
    return slot;
  }

  public void resetRowStatus()
    throws CSSException
  {
    sendReceive(333, null, true);
  }

  /**
   * Works like setElementAt but grows the Vector: with size 2, index 2 appends, and index 5
   * resizes it to 6, leaving slots 2 to 4 null.
   */
  private static void setAtGrow(Vector vector, int index, Object value)
  {
    int size = vector.size();
    if (index < size)
      vector.setElementAt(value, index);
    else if (index == size)
      vector.addElement(value);
    else
    {
      vector.setSize(index + 1);
      vector.setElementAt(value, index);
    }
  }

  /**
   * Sends one-element name and value lists; the cached row changes only when a notification brings
   * the new value back.
   */
  public void setFieldValue(String fieldName, String value)
    throws CSSException
  {
    ArgList args = new ArgList();
    String[] fieldNames = { fieldName };
    args.addArg("fieldNameList", new ArgSpec(fieldNames));
    String[] values = { value };
    args.addArg("valueList", new ArgSpec(values));
    sendReceive(209, args, true);
  }

  /**
   * The expression goes out and the result comes back under the same argument name, value.
   */
  public String evalFieldExpr(String expression)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("value", new ArgSpec(expression));
    args = sendReceive(309, args, true);
    ArgSpec valueSpec = args.getArg("value");
    String value = valueSpec.getString();
    return value;
  }

  public void positionById(String id)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("idValue", new ArgSpec(id));
    sendReceive(212, args, true);
  }

  public void positionByRowNum(int rowNum)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("rowNum", new ArgSpec(rowNum));
    sendReceive(213, args, true);
  }

  public void priorRecord()
    throws CSSException
  {
    changeRecord(205);
  }

  public void priorSet(int notifyId)
    throws CSSException
  {
    ArgList args = new ArgList();
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    args.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
    sendReceive(330, args, true);
  }

  /**
   * Applies one server notification, taking the active row from every one. For a registered
   * receiver the window state is refreshed, and the type decides whether the receiver is called or
   * local caches change. Otherwise matching spare infos get the window update and notifyInfo is
   * set to null, so handled types must not call a receiver.
   */
  protected void processNotify(NotifySpec notifySpec)
  {
    CSSBCNotifyInfo notifyInfo = null;
    int i;
    // When nothing matches, the loop ends with i equal to the size while notifyInfo still holds
    // the last slot examined, so the check below tests i as well as null.
    for (i = 0; i < this.m_notifyInfoArray.size(); i++)
    {
      notifyInfo = (CSSBCNotifyInfo)this.m_notifyInfoArray.elementAt(i);
      if ((notifyInfo != null) && (notifyInfo.m_sisNotifyId == notifySpec.getNotifyId()))
        break;
    }
    this.m_activeRow = notifySpec.getActiveRow();
    int notifyType = notifySpec.getNotifyType();
    String fieldName = notifySpec.getFieldName();
    if ((i < this.m_notifyInfoArray.size()) && (notifyInfo != null))
    {
      notifyInfo.m_begRow = notifySpec.getBegRow();
      notifyInfo.m_currRow = notifySpec.getCurrRow();
      notifyInfo.m_size = notifySpec.getSize();
    }
    else
    {
      // Spare infos are kept current so that one handed out by regNotifyObj starts with the right
      // window.
      for (i = 0; i < this.m_availNotifyInfoArray.size(); i++)
      {
        CSSBCNotifyInfo availInfo = (CSSBCNotifyInfo)this.m_availNotifyInfoArray.elementAt(i);
        if (availInfo.m_sisNotifyId == notifySpec.getNotifyId())
        {
          availInfo.m_begRow = notifySpec.getBegRow();
          availInfo.m_currRow = notifySpec.getCurrRow();
          availInfo.m_size = notifySpec.getSize();
        }
      }
      // Without a registered receiver only the notifications that update local state are handled
      if ((notifyType != 8) && (notifyType != 7) && (notifyType != 3) && (notifyType != 10) && (notifyType != 12) && (notifyType != 13) && (notifyType != 14) && (notifyType != 17) && (notifyType != 20) && (notifyType != 23))
        return;
      notifyInfo = null;
    }
    switch (notifyType)
    {
    case 0:
      notifyInfo.m_ibusCompNotify.notifyBeginQuery();
      break;
    case 1:
      notifyInfo.m_ibusCompNotify.notifyChangeSelection();
      break;
    case 2:
      notifyInfo.m_ibusCompNotify.notifyDeleteRecord(notifySpec.getBFlag1(), notifySpec.getBFlag2());
      break;
    case 3:
      deleteWorkSet(notifySpec.getIndex());
      break;
    case 4:
      notifyInfo.m_ibusCompNotify.notifyEndQuery();
      break;
    case 5:
      notifyInfo.m_ibusCompNotify.notifyExecute();
      break;
    case 6:
      notifyInfo.m_ibusCompNotify.notifyGeneric(fieldName, notifySpec.getValueList());
      break;
    case 7:
      // Adds a spare info built from the spec when the first flag is set, ready to be bound by a
      // later regNotifyObj.
      if (notifySpec.getBFlag1())
      {
        CSSBCNotifyInfo availInfo = new CSSBCNotifyInfo(null, notifySpec);
        this.m_availNotifyInfoArray.addElement(availInfo);
      }
      break;
    case 8:
      insertWorkSet(notifySpec.getIndex(), notifySpec.getValueList(), notifySpec.getErrorFieldList());
      break;
    case 9:
      notifyInfo.m_ibusCompNotify.notifyNewActiveField(fieldName);
      break;
    case 10:
      // The value list carries the active field entries that initActiveFieldArray parses.
      initActiveFieldArray(notifySpec.getValueList());
      break;
    case 11:
      notifyInfo.m_ibusCompNotify.notifyNewActiveRow();
      break;
    case 12:
      // Type 12 is also handled when no receiver is registered, so the null check is needed here.
      if (notifyInfo != null)
        if (fieldName != null)
          notifyInfo.m_ibusCompNotify.notifyNewData(fieldName);
        else
          notifyInfo.m_ibusCompNotify.notifyNewData();
      break;
    case 13:
      {
        // Updates a single field: the first value is written into the row at the field's slot. The
        // field is then added to or removed from the row's error map, depending on whether the
        // spec lists error fields. Unknown field names are ignored.
        CSSField field = getFieldDef(fieldName);
        if (field == null)
          break;
        int row = notifySpec.getIndex();
        Vector rowValues = (Vector)this.m_workSetArray.elementAt(row);
        CSSHashtable errorFields;
        if (this.m_workSetErrorFieldMapArray.size() > row)
          errorFields = (CSSHashtable)this.m_workSetErrorFieldMapArray.elementAt(row);
        else
          errorFields = null;
        setAtGrow(rowValues, field.getIndex(), notifySpec.getValueList()[0]);
        if (notifySpec.getErrorFieldList().length > 0)
        {
          // The error map is created lazily and stored at the row, padding the error array with
          // nulls if it was shorter.
          if (errorFields == null)
          {
            errorFields = new CSSHashtable();
            setAtGrow(this.m_workSetErrorFieldMapArray, row, errorFields);
          }
          errorFields.put(fieldName, null);
        }
        else if ((errorFields != null) && (errorFields.containsKey(fieldName)))
        {
          errorFields.remove(fieldName);
        }
      }
      break;
    case 14:
      // A field list or index list rebuilds the fields: pick list children are deleted and the map
      // cleared before addFields reads the index list from the value list.
      if ((notifySpec.getFieldList() != null) || (notifySpec.getValueList() != null))
      {
        emptyFieldList();
        addFields(notifySpec.getValueList(), notifySpec.getFieldList());
      }
      if (notifyInfo != null)
        notifyInfo.m_ibusCompNotify.notifyNewFieldList();
      break;
    case 15:
      notifyInfo.m_ibusCompNotify.notifyNewRecord(notifySpec.getBFlag1());
      break;
    case 16:
      notifyInfo.m_ibusCompNotify.notifyNewRecordData();
      break;
    case 17:
      // Replaces the active row in place; removing and then inserting at the same index leaves the
      // rows after it where they were.
      deleteWorkSet(this.m_activeRow);
      insertWorkSet(this.m_activeRow, notifySpec.getValueList(), notifySpec.getErrorFieldList());
      break;
    case 18:
      if (fieldName != null)
        notifyInfo.m_ibusCompNotify.notifyNewQuerySpec(fieldName);
      else
        notifyInfo.m_ibusCompNotify.notifyNewQuerySpec();
      break;
    case 19:
      notifyInfo.m_ibusCompNotify.notifyNewSelection(notifySpec.getBFlag1());
      break;
    case 20:
      {
        // The selection is replaced, not merged, and a null value list leaves it empty.
        this.m_selRowIdArray.removeAllElements();
        String[] selectedIds = notifySpec.getValueList();
        if (selectedIds != null)
          for (int m = 0; m < selectedIds.length; m++)
            this.m_selRowIdArray.addElement(selectedIds[m]);
      }
      break;
    case 21:
      notifyInfo.m_ibusCompNotify.notifyScrollData(notifySpec.getBFlag1());
      break;
    case 22:
      notifyInfo.m_ibusCompNotify.notifySelModeChange(notifySpec.getBFlag1());
      break;
    case 23:
      {
        // Sets one named state value. Booleans are true for any non-zero integer, while curRowNum,
        // numRows, numSelected and viewMode take the integer itself. Unrecognised names are
        // ignored.
        boolean flag = false;
        int intValue = notifySpec.getIntVal();
        if (intValue != 0)
          flag = true;
        if (fieldName.equals("bAutoInsertEnabled"))
          this.m_bAutoInsertEnabled = flag;
        else if (fieldName.equals("bAutoInsertPending"))
          this.m_bAutoInsertPending = flag;
        else if (fieldName.equals("bCommitPending"))
          this.m_bCommitPending = flag;
        else if (fieldName.equals("bNewRecPending"))
          this.m_bNewRecPending = flag;
        else if (fieldName.equals("bExecuted"))
          this.m_bExecuted = flag;
        else if (fieldName.equals("bDelRecPending"))
          this.m_bDelRecPending = flag;
        else if (fieldName.equals("bNotifyEnabled"))
        {
          this.m_bNotifyEnabled = flag;
        }
        else if (fieldName.equals("bCanAssociate"))
          this.m_bCanAssociate = flag;
        else if (fieldName.equals("bCanDelete"))
          this.m_bCanDelete = flag;
        else if (fieldName.equals("bCanInsert"))
          this.m_bCanInsert = flag;
        else if (fieldName.equals("bCanInsertDynamic"))
          this.m_bCanInsertDynamic = flag;
        else if (fieldName.equals("bCanUpdate"))
          this.m_bCanUpdate = flag;
        else if (fieldName.equals("bCanUpdateDynamic"))
          this.m_bCanUpdateDynamic = flag;
        else if (fieldName.equals("bCanQuery"))
          this.m_bCanQuery = flag;
        else if (fieldName.equals("bHasAssocList"))
          this.m_bHasAssocList = flag;
        else if (fieldName.equals("curRowNum"))
          this.m_curRowNum = intValue;
        else if (fieldName.equals("numRows"))
          this.m_numRows = intValue;
        else if (fieldName.equals("bInMultiSelMode"))
          this.m_bInMultiSelMode = flag;
        else if (fieldName.equals("bInQueryState"))
          this.m_bInQueryState = flag;
        else if (fieldName.equals("bInverseSelection"))
          this.m_bInverseSelection = flag;
        else if (fieldName.equals("bNumRowsKnown"))
          this.m_bNumRowsKnown = flag;
        else if (fieldName.equals("numSelected"))
          this.m_numSelected = intValue;
        else if (fieldName.equals("bNumSelectedKnown"))
          this.m_bNumSelectedKnown = flag;
        else if (fieldName.equals("viewMode"))
        {
          this.m_viewMode = intValue;
        }
        else if (fieldName.startsWith("fieldCanSort:"))
        {
          // 13 is the length of the fieldCanSort: prefix; false adds the field to the no-sort set
          // and true removes it.
          String sortFieldName = fieldName.substring(13);
          if (!flag)
            this.m_fieldNoSortMap.put(sortFieldName, null);
          else
            this.m_fieldNoSortMap.remove(sortFieldName);
        }
        else if (fieldName.startsWith("fcu:"))
        {
          // fcu: is four characters long; the rest is the field name whose update ban is set or
          // lifted.
          String updateFieldName = fieldName.substring(4);
          if (!flag)
            this.m_fieldCantUpdateMap.put(updateFieldName, null);
          else
            this.m_fieldCantUpdateMap.remove(updateFieldName);
        }
        else if (fieldName.startsWith("fieldHasPickList:"))
        {
          // 17 characters strip the fieldHasPickList: prefix, leaving the field name.
          String pickFieldName = fieldName.substring(17);
          if (flag)
            this.m_fieldHasPickListMap.put(pickFieldName, null);
          else
            this.m_fieldHasPickListMap.remove(pickFieldName);
        }
      }
      break;
    default:
      break;
    }
  }

  /**
   * A null spec means the reply carried no notifications; otherwise the whole list goes to the
   * business object rather than straight to processNotify.
   */
  private void processNotifyList(ArgSpec notifyList)
  {
    if (notifyList == null)
      return;
    this.m_iBusObj.processNotifyList(notifyList.getNotifyList());
  }

  /**
   * Type 0 instances are not counted down here and never deleted by release; others are deleted
   * when the count reaches zero.
   */
  public void release()
  {
    if (this.m_busCompType == 0)
      return;
    this.m_refCnt -= 1;
    if (this.m_refCnt == 0)
      deleteObject();
  }

  /**
   * Failure is ignored so that deleteObject can finish its cleanup.
   */
  private void releaseSISBusComp()
  {
    try
    {
      sendReceive(332, null, true);
    }
    catch (CSSException e)
    {
    }
  }

  public void selectAll()
    throws CSSException
  {
    sendReceive(334, null, true);
  }

  /**
   * Like the other window calls, the local notify id is translated to the slot's server id before
   * sending.
   */
  public void selectRow(int notifyId, int row, boolean control, boolean shift, boolean activate)
    throws CSSException
  {
    ArgList args = new ArgList();
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    args.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
    args.addArg("row", new ArgSpec(row));
    args.addArg("bControl", new ArgSpec(control));
    args.addArg("bShift", new ArgSpec(shift));
    args.addArg("bActivate", new ArgSpec(activate));
    sendReceive(335, args, true);
  }

  /**
   * Every request goes through the owning business object with this instance's server id. Passing
   * false leaves the reply's notifyList to the caller, as beginQuery, getBusComp, setSearchSpec
   * and regNotifyObj do.
   */
  private ArgList sendReceive(int method, ArgList args, boolean processNotifications)
    throws CSSException
  {
    return this.m_iBusObj.sendReceive(method, args, 6, this.m_sisBusCompId, processNotifications);
  }

  public void setActiveRow(int notifyId, int row)
    throws CSSException
  {
    ArgList args = new ArgList();
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    args.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
    args.addArg("activeRow", new ArgSpec(row));
    sendReceive(336, args, true);
  }

  /**
   * Instances of other types skip the request when the applet definition has no search spec; type
   * 0 always sends it.
   */
  public void setAppletViewMode(String appletName, String visibilityAppletName, int viewMode)
    throws CSSException
  {
    if ((this.m_busCompType != 0) && (this.m_iModel.getAppletDef(appletName).m_searchSpec == null))
      return;
    ArgList args = new ArgList();
    args.addArg("appletName", new ArgSpec(appletName));
    args.addArg("visibilityAppletName", new ArgSpec(visibilityAppletName));
    args.addArg("viewMode", new ArgSpec(viewMode));
    sendReceive(337, args, true);
  }

  public void setDDownByIdViewMode(String viewName, String busCompName)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("viewName", new ArgSpec(viewName));
    args.addArg("busCompName", new ArgSpec(busCompName));
    sendReceive(338, args, true);
  }

  public void setExecuted(boolean executed)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("bExecuted", new ArgSpec(executed));
    sendReceive(339, args, true);
  }

  public void setNamedSearch(String searchName, String searchSpec)
    throws CSSException
  {
    setNamedSearch(searchName, searchSpec, true);
  }

  public void setNamedSearch(String searchName, String searchSpec, boolean system)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("searchName", new ArgSpec(searchName));
    args.addArg("searchSpec", new ArgSpec(searchSpec));
    args.addArg("bSystem", new ArgSpec(system));
    sendReceive(341, args, true);
  }

  public void setSearchSpec(String searchSpec)
    throws CSSException
  {
    setSearchSpec(null, searchSpec);
  }

  public void setSearchSpec(String fieldName, String searchSpec)
    throws CSSException
  {
    setSearchSpec(fieldName, searchSpec, false, false);
  }

  /**
   * Handles the reply's notifications itself, like beginQuery. A field-level spec returned by the
   * server is cached only while they run, so getSearchSpec answers that field locally, and then
   * all cached specs are cleared.
   */
  public void setSearchSpec(String fieldName, String searchSpec, boolean rawFieldData, boolean formatted)
    throws CSSException
  {
    ArgList args = new ArgList();
    if (fieldName != null)
      args.addArg("fieldName", new ArgSpec(fieldName));
    args.addArg("searchSpec", new ArgSpec(searchSpec));
    args.addArg("bRawFieldData", new ArgSpec(rawFieldData));
    args.addArg("bFormatted", new ArgSpec(formatted));
    ArgList reply = sendReceive(342, args, false);
    if (fieldName != null)
    {
      ArgSpec searchSpecArg = reply.getArg("searchSpec");
      this.m_fieldSearchSpecMap.put(fieldName, searchSpecArg.getString());
    }
    ArgSpec notifyList = reply.getArg2("notifyList");
    processNotifyList(notifyList);
    this.m_fieldSearchSpecMap.clear();
  }

  public void setSortSpec(String sortSpec, boolean userEntered)
    throws CSSException
  {
    ArgList args = new ArgList();
    args.addArg("sortSpec", new ArgSpec(sortSpec));
    args.addArg("bUserEntered", new ArgSpec(userEntered));
    sendReceive(343, args, true);
  }

  /**
   * Skips the request when the mode equals the cached one; the cache itself changes only through a
   * viewMode notification.
   */
  public void setViewMode(int viewMode, boolean execute)
    throws CSSException
  {
    if (viewMode == this.m_viewMode)
      return;
    ArgList args = new ArgList();
    args.addArg("viewMode", new ArgSpec(viewMode));
    args.addArg("bExecute", new ArgSpec(execute));
    sendReceive(344, args, true);
  }

  public boolean setUserProperty(String name, String value)
  {
    if (name == null)
      return false;
    this.m_userPropMap.put(name, value);
    return true;
  }

  public void setWorkSetSize(int notifyId, int newSize)
    throws CSSException
  {
    setWorkSetSize(notifyId, newSize, true);
  }

  /**
   * The slot's window size is not changed here; only the total size from the reply is kept.
   */
  public void setWorkSetSize(int notifyId, int newSize, boolean notify)
    throws CSSException
  {
    ArgList args = new ArgList();
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    args.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
    args.addArg("newSize", new ArgSpec(newSize));
    args.addArg("bNotify", new ArgSpec(notify));
    ArgList reply = sendReceive(345, args, true);
    ArgSpec totalSizeArg = reply.getArg("totalSize");
    int totalSize = totalSizeArg.getInt();
    this.m_workSetSize = totalSize;
  }

  public void undoDelete()
    throws CSSException
  {
    sendReceive(346, null, true);
  }

  public void undoQuery()
    throws CSSException
  {
    sendReceive(347, null, true);
  }

  public void undoRecord()
    throws CSSException
  {
    undoRecord(false);
  }

  public void undoRecord(boolean flag)
    throws CSSException
  {
    sendReceive(348, null, true);
  }

  /**
   * The slot is freed by storing null so other ids stay valid, and a copy without a receiver goes
   * to the spare list for reuse. When every slot is null the array is emptied and numbering
   * restarts at 0.
   */
  public void unRegNotifyObj(int notifyId)
    throws CSSException
  {
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    int slot = 0;
    CSSBCNotifyInfo availInfo = new CSSBCNotifyInfo(null, notifyInfo);
    this.m_availNotifyInfoArray.addElement(availInfo);
    this.m_notifyInfoArray.setElementAt(null, notifyId);
    while ((slot < this.m_notifyInfoArray.size()) && (this.m_notifyInfoArray.elementAt(slot) == null))
      slot++;
    if (slot == this.m_notifyInfoArray.size())
      this.m_notifyInfoArray.removeAllElements();
  }

  public void updateRecord()
    throws CSSException
  {
    changeRecord(208);
  }

  public CSSField validateFieldDef(String fieldName)
    throws CSSException
  {
    CSSField field = getFieldDef(fieldName);
    if (field == null)
      throw new CSSException(7667847, new String[] { fieldName, this.m_name });
    return field;
  }

  /**
   * A null warning becomes the empty string.
   */
  public String verifyCanDelete()
    throws CSSException
  {
    ArgList reply = sendReceive(350, null, true);
    ArgSpec warningMsg = reply.getArg("warningMsg");
    String warning = warningMsg.getString();
    if (warning == null)
      warning = CSSMsgMgr.getEmptyString();
    return warning;
  }

  /**
   * Sends the write only when the last notifications reported a pending commit or delete;
   * otherwise nothing is sent.
   */
  public void writeRecord()
    throws CSSException
  {
    if ((!this.m_bCommitPending) && (!this.m_bDelRecPending))
      return;
    changeRecord(210);
  }

  /**
   * Moves the window's current row to its last cached row: the window end if all its rows are
   * cached, else the last cached row. With begin 10, size 5 and 12 cached rows, the current row
   * becomes 11.
   */
  public void WSEnd(int notifyId)
    throws CSSException
  {
    checkActiveRow();
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    if (notifyInfo.m_begRow + notifyInfo.m_size <= this.m_workSetArray.size())
      notifyInfo.m_currRow = (notifyInfo.m_begRow + notifyInfo.m_size - 1);
    else
      notifyInfo.m_currRow = (this.m_workSetArray.size() - 1);
  }

  /**
   * Same lookup and error decoding as fieldValue, but on the receiver's current window row and
   * without the active row check.
   */
  public String WSFieldValue(int notifyId, String fieldName)
    throws CSSException
  {
    CSSField field = validateFieldDef(fieldName);
    String value = CSSMsgMgr.getEmptyString();
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    Vector rowValues = (Vector)this.m_workSetArray.elementAt(notifyInfo.m_currRow);
    if (rowValues.size() > field.getIndex())
    {
      if (notifyInfo.m_currRow < this.m_workSetErrorFieldMapArray.size())
      {
        CSSHashtable errorFields = (CSSHashtable)this.m_workSetErrorFieldMapArray.elementAt(notifyInfo.m_currRow);
        if ((errorFields != null) && (errorFields.containsKey(fieldName)))
          decodeError((String)rowValues.elementAt(field.getIndex()));
      }
      value = (String)rowValues.elementAt(field.getIndex());
      if (value == null)
        value = CSSMsgMgr.getEmptyString();
    }
    return value;
  }

  public int WSGetBegRow(int notifyId)
    throws CSSException
  {
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    return notifyInfo.m_begRow;
  }

  public int WSGetCurrRow(int notifyId)
    throws CSSException
  {
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    return notifyInfo.m_currRow;
  }

  /**
   * Counts the window's rows that are actually cached: begin 10, size 5 and 12 cached rows give 2.
   */
  public int WSGetNumRows(int notifyId)
    throws CSSException
  {
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    int numRows;
    if (notifyInfo.m_begRow + notifyInfo.m_size <= this.m_workSetArray.size())
      numRows = notifyInfo.m_size;
    else
      numRows = this.m_workSetArray.size() - notifyInfo.m_begRow;
    return numRows;
  }

  /**
   * Resets the current row to the window's first row; it requires a valid active row even though
   * it does not use it.
   */
  public void WSHome(int notifyId)
    throws CSSException
  {
    checkActiveRow();
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    notifyInfo.m_currRow = notifyInfo.m_begRow;
  }

  public void WSNextRecord(int notifyId)
    throws CSSException
  {
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    // The next row must lie inside both the window and the cache, so with begin 0, size 3 and
    // current row 2 the call throws.
    if ((notifyInfo.m_currRow + 1 >= notifyInfo.m_begRow + notifyInfo.m_size) || (notifyInfo.m_currRow + 1 >= this.m_workSetArray.size()))
      throw new CSSException(7667954);
    notifyInfo.m_currRow += 1;
  }

  public void WSSetCurrRow(int notifyId, int currRow)
    throws CSSException
  {
    CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
    // Accepted rows run from the window start up to, but not including, the smaller of the window
    // end and the cache size.
    if ((currRow < notifyInfo.m_begRow) || (currRow >= notifyInfo.m_begRow + notifyInfo.m_size) || (currRow >= this.m_workSetArray.size()))
      throw new CSSException(7667954);
    notifyInfo.m_currRow = currRow;
  }

  /**
   * Builds a datum reflectively. The class is chosen from the field's data type and must have a
   * public constructor taking a CSSLocale, which receives the model's locale. Any failure while
   * loading or constructing gives null, which callers treat as no local formatting.
   */
  private CSSDatum getDatumForField(String fieldName)
    throws CSSException
  {
    if (fieldName == null)
      throw new CSSException(8716496, "Field Name");
    CSSField field = getFieldDef(fieldName);
    int dataType = field.getDataType();
    String className = getClassName(dataType);
    CSSDatum datum = null;
    try
    {
      Class datumClass = Class.forName(className);
      Class localeClass = Class.forName("com.garbeno.om.om.CSSLocale");
      datum = (CSSDatum)datumClass.getConstructor(new Class[] { localeClass }).newInstance(new Object[] { this.m_iModel.getLocale() });
    }
    catch (Exception e)
    {
      datum = null;
    }
    return datum;
  }

  /**
   * Data types 1, 2, 4, 5 and 14 share the string class, and 0 and any unlisted type fall back to
   * the base CSSDatum class name.
   */
  private String getClassName(int dataType)
  {
    String className = null;
    switch (dataType)
    {
    case 1:
    case 2:
    case 4:
    case 5:
    case 14:
      className = "com.garbeno.common.common" + ".CSSString";
      break;
    case 3:
      className = "com.garbeno.common.common" + ".CSSPhone";
      break;
    case 11:
      className = "com.garbeno.common.common" + ".CSSTime";
      break;
    case 10:
      className = "com.garbeno.common.common" + ".CSSDate";
      break;
    case 12:
      className = "com.garbeno.common.common" + ".CSSDateTime";
      break;
    case 8:
      className = "com.garbeno.common.common" + ".CSSBool";
      break;
    case 7:
      className = "com.garbeno.common.common" + ".CSSCurrency";
      break;
    case 9:
      className = "com.garbeno.common.common" + ".CSSInteger";
      break;
    case 6:
      className = "com.garbeno.common.common" + ".CSSNumber";
      break;
    case 0:
    default:
      className = "com.garbeno.common.common" + ".CSSDatum";
    }
    return className;
  }
}
