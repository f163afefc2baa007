/*
 * Declares what a client can do with one business component: activate fields and read or write
 * values, and build and run queries with search and sort specs. It also covers moving through and
 * editing records, selection, pick-list, association and MVG components, bookmarks, listener
 * registration, and a group of row calls keyed by an int ws. CSSBusObj returns implementations
 * from getBusComp and getQueryList, and CSSField keeps one for pick-list questions. The can*, is*
 * and has* queries declare no checked exception, while navigation, query and editing calls throw
 * CSSException.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.common.common.objdef.CSSPickListDef;
import com.garbeno.common.common.objdef.CSSUdfFrame;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public interface CSSIBusComp
{
	/**
	 * Each WS-prefixed method, as well as getWorkSetSize, setWorkSetSize, isWSFull and
	 * isCurWSRecSelected, takes the int ws first to say which ws the call applies to.
	 */
	void WSEnd(int ws) throws CSSException;
	String WSFieldValue(int ws, String fieldName) throws CSSException;
	int WSGetBegRow(int ws) throws CSSException;
	int WSGetCurrRow(int ws) throws CSSException;
	int WSGetNumRows(int ws) throws CSSException;
	void WSHome(int ws) throws CSSException;
	void WSNextRecord(int ws) throws CSSException;
	void WSSetCurrRow(int ws, int sisRow) throws CSSException;
	void activateField(String fieldName) throws CSSException;
	void activateField(String fieldName, String pickListFieldName, String pickListUsage) throws CSSException;
	/**
	 * The property-set form can throw CSSException, while the CSSUdfFrame overload below and
	 * deactivateFields declare no checked exception.
	 */
	void activateFields(CSSPropertySetEx activateFields) throws CSSException;
	void activateFields(CSSUdfFrame udfFrame);
	/**
	 * addRef and release form the same reference pair as on CSSIBusObj, where CSSBusObj deletes
	 * itself when its count reaches zero.
	 */
	void addRef();
	void assocCurrentRow(boolean flag) throws CSSException;
	void assocSelection(boolean flag) throws CSSException;
	void beginQuery() throws CSSException;
	boolean canAssociate();
	boolean canDelete();
	boolean canInsert();
	boolean canInsert(boolean flag);
	boolean canInvokeMethod(String methodName);
	boolean canQuery();
	boolean canSetActiveRow(int sisRow, int busCompId);
	boolean canSort(String fieldName);
	boolean canUpdate();
	boolean canUpdate(String fieldName);
	boolean canUpdate(boolean flag);
	void checkActiveRow() throws CSSException;
	void copyRecord(boolean flag) throws CSSException;
	/**
	 * Has the same boolean-argument shape as CSSIBusObj.createBookmark. The CSSPropertySet it
	 * returns is the type gotoBookmark takes back, along with two flags.
	 */
	CSSPropertySet createBookmark(boolean flag) throws CSSException;
	void deactivateFields();
	void deleteRecord(boolean flag) throws CSSException;
	void disableNotify() throws CSSException;
	void enableAutoInsert(boolean flag) throws CSSException;
	void enableNotify() throws CSSException;
	void end() throws CSSException;
	Enumeration enumPickMapDefs();
	String evalFieldExpr(String fieldName) throws CSSException;
	void execute() throws CSSException;
	void execute(boolean flag, boolean flag1, boolean flag2)
		throws CSSException;
	String fieldValue(String fieldName) throws CSSException;
	void find(String fieldName, String fieldValue) throws CSSException;
	String[] getActiveFieldArray() throws CSSException;
	int getActiveRow();
	int getActiveRow(int busCompId) throws CSSException;
	CSSIBusComp getAssocList(boolean noAssoc)
		throws CSSException;
	int getBusCompType();
	CSSIBusObj getBusObj();
	/**
	 * Looks up a CSSField by name without a checked exception. validateFieldDef has the same
	 * argument and result types but throws CSSException.
	 */
	CSSField getFieldDef(String fieldName);
	void getFieldValues(CSSPropertySetEx fieldValueSet, CSSPropertySetEx fieldFlagsSet)
		throws CSSException;
	String getFormattedFieldValue(String fieldName) throws CSSException;
	String getIdValue() throws CSSException;
	CSSIBusComp getMVGBusComp(String mvgFieldName) throws CSSException;
	CSSIBusComp getMVGBusComp(String mvgFieldName, boolean bMvgAdmin) throws CSSException;
	String getName();
	String getNamedSearch(String busCompName) throws CSSException;
	int getNumActiveFields() throws CSSException;
	/**
	 * Takes an int array for its value and returns a boolean. This is the array-argument style
	 * CSSBusObj.buildQueryList uses when it writes results into slot 0, and getNumSelected has the
	 * same shape.
	 */
	boolean getNumRows(int[] nNumRows);
	boolean getNumSelected(int[] nNumSelected);
	CSSIBusComp getParentBusComp() throws CSSException;
	CSSIBusComp getPickList(String fieldName) throws CSSException;
	CSSIBusComp getPickList(String fieldName, String[] fieldNames, String[] valueFieldList)
		throws CSSException;
	/**
	 * CSSField.getPickListBusComp calls this with its own field name.
	 */
	CSSIBusComp getPickListBusComp(String fieldName) throws CSSException;
	CSSPickListDef getPickListDef();
	String getPickListSrcFldName();
	String[] getQuickPickInfo(String qpSpec[]) throws CSSException;
	int getRowNum() throws CSSException;
	String getSearchSpec() throws CSSException;
	String getSearchSpec(String fieldName) throws CSSException;
	String getSearchSpec(String fieldName, boolean bMvgAdmin) throws CSSException;
	String getSortSpec() throws CSSException;
	/**
	 * Declares the unchecked NoSuchElementException rather than CSSException, and setUserProperty
	 * returns a boolean rather than throwing.
	 */
	String getUserProperty(String propertyName)
		throws NoSuchElementException;
	int getViewMode();
	int getWorkSetSize(int ws) throws CSSException;
	void gotoBookmark(CSSPropertySet bookmarkDir, boolean flag, boolean flag1)
		throws CSSException;
	boolean hasAssocList();
	boolean hasParent();
	/**
	 * CSSField.hasPickList delegates here with its own name and answers false itself when it has
	 * no component.
	 */
	boolean hasPickList(String fieldName);
	void home() throws CSSException;
	void initMvgPosition(boolean bMvgAdmin) throws CSSException;
	void invertSelection() throws CSSException;
	String invokeMethod(String methodName, String methodArgs[]) throws CSSException;
	boolean isActiveRowValid();
	boolean isAutoInsertEnabled();
	boolean isAutoInsertPending();
	boolean isCommitPending();
	boolean isCurRecordSelected();
	boolean isCurWSRecSelected(int ws);
	boolean isDeleteRecordPending();
	boolean isExecuted();
	boolean isInMultiSelMode();
	boolean isInQueryState();
	boolean isNewRecordPending();
	boolean isNotifyEnabled();
	boolean isWSFull(int ws);
	void newRecord(int newMode) throws CSSException;
	void newRecord(boolean flag) throws CSSException;
	void nextRecord() throws CSSException;
	void nextSet(int numRows) throws CSSException;
	void notifyNewRecordData() throws CSSException;
	void pickCurrentRow() throws CSSException;
	void positionById(String idValue) throws CSSException;
	void positionByRowNum(int nRowNum) throws CSSException;
	void priorRecord() throws CSSException;
	void priorSet(int numRows) throws CSSException;
	/**
	 * Takes a CSSIBusCompNotify, the listener type that CSSBusObj.processNotifyList brackets with
	 * notifyBeginNotifys and notifyEndNotifys, and returns an int. unRegNotifyObj takes an int
	 * named sisNotify.
	 */
	int regNotifyObj(CSSIBusCompNotify iNotify)
		throws CSSException;
	void release();
	void resetRowStatus() throws CSSException;
	void selectAll() throws CSSException;
	void selectRow(int sisRow, int numRecords, boolean bSelect, boolean flag2, boolean isAdmin)
		throws CSSException;
	void setActiveRow(int row, int mode) throws CSSException;
	void setAppletViewMode(String appletName, String viewMode, int busCompId)
		throws CSSException;
	void setDDownByIdViewMode(String fieldName, String viewMode)
		throws CSSException;
	void setExecuted(boolean flag) throws CSSException;
	void setFieldValue(String fieldName, String fieldValue)
		throws CSSException;
	void setFieldValues(CSSPropertySetEx fieldPropSet) throws CSSException;
	void setFormattedFieldValue(String fieldName, String formattedFieldValue)
		throws CSSException;
	void setNamedSearch(String searchName, String busCompName)
		throws CSSException;
	void setNamedSearch(String searchName, String busCompName, boolean isAdmin)
		throws CSSException;
	void setSearchSpec(String searchSpec) throws CSSException;
	void setSearchSpec(String fieldName, String searchString)
		throws CSSException;
	void setSearchSpec(String fieldName, String searchString, boolean flag1, boolean flag2)
		throws CSSException;
	void setSortSpec(String sortSpec, boolean isAdmin)
		throws CSSException;
	boolean setUserProperty(String propertyName, String propertyValue);
	void setViewMode(int viewMode, boolean isAdmin)
		throws CSSException;
	void setWorkSetSize(int ws, int size) throws CSSException;
	/**
	 * setWorkSetSize, setNamedSearch and undoRecord each have forms with and without an isAdmin
	 * flag, while setSortSpec and setViewMode exist only with it. getMVGBusComp, getSearchSpec and
	 * initMvgPosition take a bMvgAdmin flag instead.
	 */
	void setWorkSetSize(int ws, int size, boolean isAdmin)
		throws CSSException;
	void unRegNotifyObj(int sisNotify)
		throws CSSException;
	void undoDelete() throws CSSException;
	void undoQuery() throws CSSException;
	void undoRecord() throws CSSException;
	void undoRecord(boolean isAdmin) throws CSSException;
	void updateRecord() throws CSSException;
	CSSField validateFieldDef(String fieldName)
		throws CSSException;
	String verifyCanDelete() throws CSSException;
	void writeRecord() throws CSSException;

}
