package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSHashtable;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.common.objdef.CSSBitmapCategoryDef;
import com.garbeno.common.common.objdef.CSSBitmapDef;
import com.garbeno.common.common.objdef.CSSClassDef;
import com.garbeno.common.common.objdef.CSSCommandDef;
import com.garbeno.common.common.objdef.CSSFindDef;
import com.garbeno.common.common.objdef.CSSMenuDef;
import com.garbeno.common.common.objdef.CSSPageTabDef;
import com.garbeno.common.common.objdef.CSSScreenMenuDef;
import com.garbeno.common.common.objdef.CSSServiceDef;
import com.garbeno.common.common.objdef.CSSToolbarDef;
import com.garbeno.common.common.objdef.CSSUdfFrame;
import com.garbeno.common.common.objdef.CSSUdfScreen;
import com.garbeno.common.common.objdef.CSSUdfView;
import com.garbeno.common.common.objdef.CSSViewMenuDef;
import com.garbeno.debug.SiebelDebug;
import com.garbeno.om.conmgr.ConMgrException;
import com.garbeno.om.conmgr.ConnectionManager;
import com.garbeno.om.conmgr.SessionHandle;
import com.garbeno.om.conmgr.Transaction;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.FieldSpec;
import com.garbeno.om.sisnapi.LogoffRequest;
import com.garbeno.om.sisnapi.LogonACK;
import com.garbeno.om.sisnapi.LogonRequest;
import com.garbeno.om.sisnapi.OMRPCACK;
import com.garbeno.om.sisnapi.OMRPCRequest;
import com.garbeno.om.sisnapi.ObjectDef;
import com.garbeno.om.sisnapi.ObjectSpec;
import com.garbeno.om.sisnapi.SessCloseReq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 *  Object Manager class that corresponds to a Siebel application session.
 */
public final class CSSModel implements CSSIModel {

    public static final String file_id = "/v65/src/com/garbeno/om/om/CSSModel.java";

    private ConnectionManager s_cm;

    private boolean m_bInited;
    private boolean m_bSetup;
    private boolean m_bFindDefsRetrieved;
    private boolean m_bLoggedIn;
    private boolean m_bPrefsDirty;
    private boolean m_bPrefsUserDirty;
    private boolean m_bAttach;

    /**
     * One transaction object carries every request of this session, and each send resets it first.
     */
    private Transaction m_tx = new Transaction();

    private CSSMenuDef m_appMenuDef;
    private String m_currencyCode;
    private String m_language;
    private Hashtable m_objectDefs;
    private CSSPropertySet m_prefs;
    private CSSPropertySet m_productConfig;
    private String m_schemaVersion;
    private String m_serverVersion;
    private SessionHandle m_sHandle;
    private Vector m_serviceArray;
    private Vector m_busObjArray;
    private Vector m_fieldArray;
    private Vector m_findDefArray;

    private String m_loginId;
    private String m_loginName;
    private Properties m_viewAccessMap;
    private CSSLocale m_locale;
    private String m_lovLanguage;
    private Hashtable m_lovTypeNameMap;
    private Hashtable m_licensedModuleMap;
    private String m_positionName;
    private String m_positionId;

    /**
     * Creates the CSSModel object.
     */
    public CSSModel() {
        SiebelDebug.printEntry(file_id, "CSSModel()");
        // nullifyMem() resets all session state
        nullifyMem();
        initMem();
        SiebelDebug.printExit(file_id, "CSSModel()");
    }

    /**
     * Resets flags and session data to the state before login. m_sHandle, m_tx and m_lovLanguage
     * are left as they are.
     */
    private void nullifyMem() {
        m_bInited = false;
        m_bSetup = false;
        m_bFindDefsRetrieved = false;
        m_bLoggedIn = false;
        m_bPrefsDirty = false;
        m_bPrefsUserDirty = false;
        m_bAttach = false;

        m_appMenuDef = null;
        m_currencyCode = null;
        m_language = null;
        m_objectDefs = null;
        m_prefs = null;
        m_productConfig = null;
        m_schemaVersion = null;
        m_serverVersion = null;
        m_loginId = null;
        m_locale = null;
        m_loginName = null;

        m_serviceArray = null;
        m_viewAccessMap = null;
        m_busObjArray = null;
        m_fieldArray = null;
        m_findDefArray = null;
        m_lovTypeNameMap = null;
        m_licensedModuleMap = null;
        m_positionId = null;
        m_positionName = null;
    }

    /**
     * Creates only the collections that are null and keeps the contents of those that exist.
     * m_objectDefs and m_licensedModuleMap are created by setup() instead.
     */
    private void initMem() {
        if (m_serviceArray == null)
            m_serviceArray = new Vector();
        if (m_viewAccessMap == null)
            m_viewAccessMap = new Properties();

        if (m_busObjArray == null)
            m_busObjArray = new Vector();
        if (m_fieldArray == null)
            m_fieldArray = new Vector();
        if (m_findDefArray == null)
            m_findDefArray = new Vector();
        if (m_lovTypeNameMap == null)
            m_lovTypeNameMap = new Hashtable();
    }

    /**
    *   Adds a field specification in the internal field array.
    *
    *   @param  fieldSpec   a FieldSpec object
    */
    public void addField(FieldSpec fieldSpec) {
        m_fieldArray.addElement(fieldSpec);
    }

    /**
     * Inverse of propertySetToArgList. A "type" arg in the list overrides the type passed in, so
     * subsets keep their own type rather than their key name. Keys other than propArray and
     * subsetArray are skipped in the loop.
     */
    protected static CSSPropertySet argListToPropertySet(String type, ArgList argList) throws CSSException {

        CSSPropertySet props = new CSSPropertySet(type);

        // Get the type attribute if there is one.
        ArgSpec argSpec = argList.getArg("type");
        if (argSpec != null) {
            String propType = argSpec.getString();
            if (propType != null)
                props.setType(propType);
        }

        String key;
        Enumeration keys = argList.enumArgNames();
        //Walk through the list of properties and subsets
        while (keys.hasMoreElements()) {
            key = (String)keys.nextElement();
            argSpec = argList.getArg(key);
            //Properties
            if (key.equalsIgnoreCase("propArray")) {
                ArgList propList = argSpec.getArgList();
                for (Enumeration e = propList.enumArgNames() ; e.hasMoreElements() ;) {
                    String name = (String)e.nextElement();
                    String value = propList.getArg(name).getString();
                    props.addProperty(name, value);
                }
            }
            //Subsets
            else if (key.equalsIgnoreCase("subsetArray")) {
                // Each subset is converted recursively. The depth follows the nesting depth of the
                // arg list.
                ArgList subsetList = argSpec.getArgList();
                for (Enumeration e = subsetList.enumArgNames() ; e.hasMoreElements() ;) {
                    String name = (String)e.nextElement();
                    argSpec = subsetList.getArg(name);
                    props.addSubset(argListToPropertySet(name, argSpec.getArgList()));
                }
            }
        }
        return props;
    }

    /**
    *   Begins a view
    *
    *   @param viewName     name of the view being started
    *   @param busObj       business object that view will use. May be null.
    *   @param bNewBusObj   true if this is a new business object; false to get business objects from <code>busObj</code>.
    *   @param bAdmin       true if want Admin view mode; false otherwise.
    *   @return             new business object for <code>viewName</code>
    *   @exception CSSException
    */
    @Override
    public CSSIBusObj beginSetupView(String viewName, CSSIBusObj busObj, boolean bNewBusObj, boolean bAdmin) throws CSSException {

        ArgList argList = new ArgList();
        argList.addArg("viewName", new ArgSpec(viewName));
        argList.addArg("bGetNewBusObj", new ArgSpec(bNewBusObj));
        argList.addArg("bAdmin", new ArgSpec(bAdmin));

        int nRealBusObjId = 0;
        CSSBusObj realBusObj = null;
        // When an existing bus object is reused, it must be a CSSBusObj, and its server id is sent
        // with the request. A new bus object sends id 0 and takes its id and name from the reply.
        if (!bNewBusObj) {    //get buscomps for busObj
            realBusObj = (CSSBusObj) busObj;
            nRealBusObjId = realBusObj.m_sisBusObjId;
        }

        //Get the new bus object id.
        //There are possibly no new buscomps from the OM but need to get
        //the new business object id
        ArgList argListRet = sendReceive(3, argList, 5, nRealBusObjId, null);

        if (bNewBusObj) {

            int nBusObjId = argListRet.getArg("busObjId").getInt();
            String strBusObjName = argListRet.getArg("busObjName").getString();

            realBusObj = new CSSBusObj(this, strBusObjName, nBusObjId);

        }

        ObjectSpec[] spec = argListRet.getArg("busCompList").getObjectList();

        ArgList fieldIndexListArg = argListRet.getArg("fieldIndexList").getArgList();
        //null if no new buscomps created for view
        ArgList newFieldListArg =  argListRet.getArg("newFieldList").getArgList();

        //Get user properties for OA layer.
        ArgList userPropNameList = argListRet.getArg("userPropNameList").getArgList();
        ArgList userPropValueList = argListRet.getArg("userPropValueList").getArgList();

        ArgSpec arg = null;
        // Every bus component in the reply either already exists on the bus object under the same
        // server id or is created here. An id mismatch is an internal error.
        for (int i = 0; i < spec.length; i++) {

            String strBusCompName = spec[i].getName();
            int nBusCompId = spec[i].getId();

            CSSBusComp srcBusComp;
            //If BC already exists on the object manager, use it do not create a new one.
            if ((srcBusComp = (CSSBusComp)realBusObj.isBusCompLoaded(strBusCompName)) != null) {

                //Make sure it's the right business component.
                //Should never have this error.
                //Throw an internal error.
                if (srcBusComp.m_sisBusCompId != nBusCompId) {
                    throw new CSSException(65535);
                }
            }
            // Need to create one for the new view
            else {

                // The reply must carry a field index entry for every new bus component name.
                String[] fieldIndexArray = fieldIndexListArg.getArg(strBusCompName).getValues();

                FieldSpec[] fieldArrayTemp = null;
                //New buscomps exist for this view.
                if ((arg = newFieldListArg.getArg(strBusCompName)) != null)
                    fieldArrayTemp = arg.getFieldList();

                //Check to see if there are user props for this bus comp
                String[] userPropNameArray = null;
                String[] userPropValueArray = null;
                // User property names and values are two arrays paired by index. The value array
                // for a component must be at least as long as its name array.
                if ((arg = userPropNameList.getArg2(strBusCompName)) != null) {

                    userPropNameArray = arg.getValues();
                    userPropValueArray = userPropValueList.getArg(strBusCompName).getValues();
                }

                srcBusComp = new CSSBusComp(strBusCompName, 0, this, realBusObj, nBusCompId, fieldIndexArray, fieldArrayTemp);
                realBusObj.addBusComp(srcBusComp);

                //Add user props for this buscomp.
                if (userPropNameArray != null) {

                    for (int j=0; j < userPropNameArray.length; j++) {
                        srcBusComp.m_userPropMap.put(userPropNameArray[j], userPropValueArray[j]);
                    }
                }
            }
        }

        //Process notify list.
        if ((arg = argListRet.getArg2("notifyList")) != null) {
            realBusObj.processNotifyList(arg.getNotifyList());
        }

        // A new bus object is returned when one was created. Otherwise the caller's own busObj is
        // returned unchanged.
        if (bNewBusObj)
            return (CSSIBusObj) realBusObj;
        else
            return busObj;
    }


    /**
     *   Creates the default session locale profile.
     *   @return Session locale profile.
     */
    private CSSPropertySet createLocaleProfile() {
        return CSSLocale.createLocaleProfile();
    }

    /**
     * Drops the definition, field, find and LOV caches, then the bus objects and services through
     * empty().
     */
    private void deleteObject() {
        m_objectDefs = null;
        m_fieldArray = null;
        m_findDefArray = null;
        m_lovTypeNameMap = null;
        empty();
    }

    protected void empty() {
        //Delete bus objects
        if (!m_busObjArray.isEmpty()) {
            // The loop always takes index 0 because the vector shrinks on each pass. removeElement
            // after deleteObject makes sure every pass shrinks it, even when deleteObject has not
            // already removed the element.
            for (int i = 0; // # of busobj will change, so always take the first element
                 !m_busObjArray.isEmpty();) {

                CSSBusObj aBusObj = (CSSBusObj) m_busObjArray.elementAt(i);

                if (aBusObj != null)
                    aBusObj.deleteObject();

                m_busObjArray.removeElement((Object)aBusObj);
            }
        }
        m_busObjArray.removeAllElements();

        //Delete services
        if (!m_serviceArray.isEmpty()) {
            for (int i = 0; // # of services will change, so always take the first element
                 !m_serviceArray.isEmpty();) {

                CSSIService aSvc = (CSSIService) m_serviceArray.elementAt(i);

                if (aSvc != null)
                    aSvc.deleteObject();

                m_serviceArray.removeElement((Object)aSvc);
            }
        }
        m_serviceArray.removeAllElements();

        // Only session data is dropped. The definition tables in m_objectDefs survive until
        // deleteObject.
        m_productConfig = null;
        m_prefs = null;
    }

    /**
    *   Clears the list value object cache.
    */
    @Override
    public void emptyLOVCache() {
        if (m_lovTypeNameMap != null)
            m_lovTypeNameMap.clear();
    }

    /**
     *   Resets currency system cache to empty.
     */
    @Override
    public void emptyCurrencyCache() {
        if (m_locale != null)
                m_locale.reset();
    }

    /**
    *   Ends the view setup.
    *
    *   @param busObj       Business Object being used.
    *   @param viewName     name of view being setup.
    *   @param boProps      Business object properties.
    *   @param bcProps      Business Component Properties.
    *   @param drilBC       drilldown Business Component name
    *   @param drillField   drilldown Field name
    *   @param drillValue   drilldown value
    *   @param nDrillView   drilldown view mode.
    *   @param bSetQuery    whether to set a query or not.
    *   @param query_string Query to be applied to the query.
    *   @param queryList    holder for returned query list. query_string & query_list are mutually exclusive.
    *   @param curQuery     current query.
    *   @param bQueryList   whether query list is returned.
    *   @exception CSSException
     */
    @Override
    public void endSetupView(CSSIBusObj busObj, String viewName, CSSPropertySet boProps, CSSPropertySet bcProps, String drilBC, String drillField, String drillValue, int nDrillView, boolean bSetQuery, String query_string,Vector queryList, String[] curQuery, boolean[] bQueryList) throws CSSException {

        // queryList is cleared before the request, so a failed request leaves the caller with an
        // empty list.
        ArgList argList = new ArgList();

        //Clear the query list...
        queryList.removeAllElements();
        CSSBusObj realBusObj = (CSSBusObj) busObj;

        // Build the Bo & Bc properties
        ArgList boBookmarkPropSet = null;
        ArgList bcBookmarkPropSet = null;

        if (boProps != null)
            boBookmarkPropSet = propertySetToArgList(boProps);
        if (bcProps != null)
            bcBookmarkPropSet = propertySetToArgList(bcProps);

        // Building argList for the end of the view setup
        argList.addArg("viewName" , new ArgSpec(viewName));
        argList.addArg("boBookmarkPropSet" , new ArgSpec(boBookmarkPropSet));
        argList.addArg("bcBookmarkPropSet" , new ArgSpec(bcBookmarkPropSet));
        argList.addArg("busCompName" , new ArgSpec(drilBC));
        argList.addArg("drillDownField" , new ArgSpec(drillField));
        argList.addArg("drillDownValue" , new ArgSpec(drillValue));
        argList.addArg("drillDownViewMode" , new ArgSpec(nDrillView));
        argList.addArg("bSetQuery" , new ArgSpec(bSetQuery));
        argList.addArg("defaultQuery" , new ArgSpec(query_string));

        ArgSpec arg;

        //Send the request... No new buscomps yet.
        ArgList argListRet = sendReceive(4, argList, 5, realBusObj.m_sisBusObjId, null);
        String tempString[] = argListRet.getArg("queryList").getValues();

        //Fill up the query list...
        for(int i = 0; i < tempString.length; i++)
            queryList.addElement(tempString[i]);

        // curQuery and bQueryList are out-parameters; slot 0 of each is written, so each must have
        // at least one element.
        curQuery[0] = argListRet.getArg("selectedQuery").getString();
        bQueryList[0] = argListRet.getArg("bHasQueryList").getBool();

        //Process notify list.
        if ((arg = argListRet.getArg2("notifyList")) != null)
            realBusObj.processNotifyList(arg.getNotifyList());
    }

    /**
     * Return an enumeration of the cached CSS find object definitions.
     */
    @Override
    public Enumeration enumFindDefs() {
        try {
            loadFindDefs();

        } catch (CSSException e) { return null; }

        return m_findDefArray.elements();
    }

    /**
     * Return an enumeration of the cached CSS menu screen definitions for the current application.
     */
    @Override
    public Enumeration enumMenuScreens() throws CSSException {
        initStartupState();
        return ((Vector)m_objectDefs.get("ScreenMenuName")).elements();
    }

    /**
     * Return an enumeration of the cached CSS page tab definitions for the current application.
     */
    @Override
    public Enumeration enumPageTabDefs() throws CSSException {
        initStartupState();
        return ((Vector)m_objectDefs.get("PageTab")).elements();
    }

    /**
     * Enumerates the toolbar defs that are currently in the model.
     */
    @Override
    public Enumeration enumToolbarDefs() throws CSSException {
        initStartupState();
        return ((Hashtable)m_objectDefs.get("Toolbar")).elements();
    }

    /**
     * Returns the service associated with the specified name.
     */
    @Override
    public CSSIService findService(String serviceName) {
        //Walk through the list of services to see if it currently exists.
        CSSIService aService;
        for(int i = 0; i < m_serviceArray.size(); i++) {
            aService = (CSSIService) m_serviceArray.elementAt(i);

            //Service names are compared case-insensitively
            if (aService.getName().equalsIgnoreCase(serviceName))
                return aService;
        }
        return null;
    }

    /**
    *   Returns a list of views that are accessible
    *
    *   @param screenMenuName   menu screen name being used.
    *   @return                 list of accessible views
    *   @exception CSSException
    *   @see                    #isViewAccessible
    */
    @Override
    public String[] getAccessibleViews(String screenMenuName) throws CSSException {
        //Get the screen menu by name.
        CSSScreenMenuDef aMenuDef = getScreenMenuDef(screenMenuName);

        String[] viewArray = null;

        // Returns null for an unknown screen menu name and an empty array when no view is
        // accessible. Views keep the order of the menu definition.
        if (aMenuDef != null) {
            //Pick access views from the menu def.
            Vector viewVector = new Vector();
            CSSViewMenuDef vMenuDef;
            for(int i = 0; i < aMenuDef.m_viewMenuDefArray.size(); i++) {
                vMenuDef = (CSSViewMenuDef) aMenuDef.m_viewMenuDefArray.elementAt(i);
                if (isViewAccessible(vMenuDef.m_name))
                    viewVector.addElement(vMenuDef.m_name);
            }
            viewArray = new String[viewVector.size()];
            viewVector.copyInto(viewArray);
        }
        return viewArray;
    }

    /**
     * Returns an applet definition object for the given name.
     */
    @Override
    public CSSUdfFrame getAppletDef(String appletName) throws CSSException {
        initStartupState();

        Hashtable hashTable = (Hashtable)m_objectDefs.get("Applet");
        // The type table stays locked across the server round trip. getObjectDef locks the same
        // table again, which is allowed because a Java monitor is reentrant for the thread that
        // holds it. Lookups of this type from other threads wait until the fetch ends. The result
        // is null when the server returns no definition with this name.
        synchronized(hashTable) {

            if (hashTable.containsKey(appletName))
                return (CSSUdfFrame) hashTable.get(appletName);

            getObjectDef("Applet", appletName);
            return (CSSUdfFrame) hashTable.get(appletName);
        }
    }

    /**
     * Returns the application menu definition.
     */
    @Override
    public CSSMenuDef getAppMenuDef() throws CSSException {
        initStartupState();
        return m_appMenuDef;
    }

    /**
     * Returns a category definition object for a specified name.
     */
    @Override
    public CSSBitmapCategoryDef getBitmapCategoryDef(String catName) throws CSSException {
        initStartupState();

        Hashtable hashTable = (Hashtable)m_objectDefs.get("BitmapCategory");
        synchronized(hashTable) {

            if (hashTable.containsKey(catName))
                return (CSSBitmapCategoryDef) hashTable.get(catName);

            getObjectDef("BitmapCategory", catName);
            return (CSSBitmapCategoryDef) hashTable.get(catName);
        }
    }

    /**
     * Returns a byte array representing a bitmap
     *
     * @param bitmapDef   - object returned by a previous call to getBitmapDef.
     * @param arrayLength - returned array length.
     * @return Object containing the Bitmap data.
     */
    @Override
    public byte[] getBitmapData(CSSBitmapDef bitmapDef, int[] arrayLength) {

        //Just return the value...
        arrayLength[0] = bitmapDef.m_len;
        // arrayLength is an out-parameter; slot 0 receives m_len above, so it must have at least
        // one element.
        return bitmapDef.m_data;
    }

    /**
     * Returns a bitmap definition object for a given name.
     */
    @Override
    public CSSBitmapDef getBitmapDef(String bitmapName) throws CSSException {
        initStartupState();

        //Return the button and the icon bitmaps
        CSSHashtable hashTable = (CSSHashtable)m_objectDefs.get("Bitmap");
        // Bitmap lookups use the "category.name" key built in getObjectDef. A failed fetch, or a
        // reply without the definition, returns null rather than throwing.
        synchronized(hashTable) {

            // Searching object nodes in Hashtable
            if (hashTable.containsKey(bitmapName))
                return (CSSBitmapDef) hashTable.get(bitmapName);

            // If not there load from server
            try {
                getObjectDef("Bitmap", bitmapName);

            } catch (CSSException e) {
                // The definition could not be retrieved
                return null;
            }

            // Now check the Hashtable again
            if (hashTable.containsKey(bitmapName))
                return (CSSBitmapDef) hashTable.get(bitmapName);

            return null;
        }
    }

    /**
     * Connects a business object to the model.
     * @param busObjName Name of the business object.
     * @return Business object instance.
     */
    @Override
    public CSSIBusObj getBusObj(String busObjName) throws CSSException {

        ArgList argList = new ArgList();
        argList.addArg("busObjName", new ArgSpec(busObjName));

        ArgList argListRet = sendReceive(1, argList, 5, 0, null);

        //Get the bus object id.
        int nBusObjId = argListRet.getArg("busObjId").getInt();

        CSSBusObj realBusObj = new CSSBusObj(this, busObjName, nBusObjId);

        // Registered here so that empty() deletes this bus object when the session ends.
        m_busObjArray.addElement(realBusObj);

        return realBusObj;
    }

    /**
     * Returns a command definition object for the given name.
     * @param commandName Command name to retrieve.
     */
    @Override
    public CSSCommandDef getCommandDef(String commandName) throws CSSException {
        initStartupState();

        // Commands are read only from the table filled at startup and are never fetched one by
        // one. An unknown name throws CSSException instead of returning null.
        CSSCommandDef cmdDef = (CSSCommandDef)((Hashtable)m_objectDefs.get("Command")).get(commandName);
        if (cmdDef == null) {
            throw new CSSException(65535);
        }
        return cmdDef;
    }

    /**
     * Returns configuration properties.
     * @param propPath - Property path.
     */
    @Override
    public String getConfigProp(String propPath) throws CSSException {
        initStartupState();
        return m_productConfig.getProperty(propPath);
    }

    /**
     * Return the session currency.
     */
    @Override
    public String getCurrencyCode() throws CSSException {
        // Triggers startup only while the value is null. Once startup has run, a null stays null.
        if( m_currencyCode == null ) {
            initStartupState();
        }
        return m_currencyCode;
    }

    /**
    *   Gets the default find object name.
    *
    *   @return The default find name
    */
    @Override
    public String getDefaultFindName() {
        // The first find definition flagged as default wins. Failing that, the name of the first
        // definition is returned. The result is an empty string when there are none or when
        // loading fails.
        String name = null;
        String defaultName = new String("");
        CSSFindDef findDef;

        try {
            loadFindDefs();

            //search find definitions for specified name
            for (int i = 0; i < m_findDefArray.size(); i++) {
                findDef = (CSSFindDef) m_findDefArray.elementAt(i);

                if (i == 0)
                   defaultName = findDef.m_name;

                if (findDef.m_bDefaultFind) {
                    name = findDef.m_name;
                    break;
                }
            }

        } catch (CSSException e) { return new String("");}

        if (name != null)
            return name;

        //If find def is not set as default, return the first one..
        return defaultName;
    }

    /**
    *   Gets field spec object for specified array index.
    *
    *   @param  fieldIndex  field array index
    *   @return FieldSpec
    */
    public FieldSpec getField(int fieldIndex) {
        // The index is not checked; an invalid index throws an exception
        return (FieldSpec)m_fieldArray.elementAt(fieldIndex);
    }

    /**
     * Copies a file from the remote machine to a local target.
     * This version deletes the source file on the remote machine.
     *
     * @param sourcePath - full remote source path where the file is.
     * @param destPath   - full local destination path.
     */
    @Override
    public void getFile(String sourcePath, String destPath) throws CSSException, IOException {
        getFile(sourcePath, destPath, true);
    }

    /**
     * Copies a file from the remote machine to a local target, block by block.
     *
     * @param sourcePath - full remote source path where the file is.
     * @param destPath   - full local destination path.
     * @param bDelete    - true to delete the source file on the remote machine.
     */
    @Override
    public void getFile(String sourcePath, String destPath, boolean bDelete) throws CSSException, IOException {
            byte[] buffer;
            // The output file is created or truncated before the first request. It is closed in
            // the finally block whether the transfer ends normally or not.
            FileOutputStream fileOut = new FileOutputStream(destPath);
            boolean bMore = true;
            ArgList argListRet;

            try {
                // Chunks are requested until the server reports more=false. Each request repeats
                // the path and the delete flag, and chunks are appended in arrival order.
                while(bMore) {

                        ArgList argList = new ArgList();
                        argList.addArg("sourcePath", new ArgSpec(sourcePath));
                        argList.addArg("bDeleteSource", new ArgSpec(bDelete));

                        argListRet = sendReceive(11, argList);

                        ArgSpec temp;
                        // A reply without "more" is treated as an error, which ends the loop.
                        // Bytes written before it stay in the local file.
                        if ((temp = argListRet.getArg2("more")) == null)
                                throw new CSSException(65535);

                        bMore = temp.getBool();
                        buffer = argListRet.getArg("data").getBytes();
                        fileOut.write(buffer);
                }
                fileOut.flush();

            } finally { fileOut.close(); }
    }


    /**
     * Return a query find definition object using the specified name.
     */
    @Override
    public CSSFindDef getFindDef(String findName) {
        int i;
        CSSFindDef findDef;

        try {
            loadFindDefs();

            //search find definitions for specified name
            for(i = 0; i < m_findDefArray.size(); i++) {
                findDef = (CSSFindDef) m_findDefArray.elementAt(i);
                // The match is exact and case-sensitive. A null name matches only a null m_name.
                if (findDef.m_name == findName || (findDef.m_name != null && findDef.m_name.equals(findName))) {
                   return findDef;
                }
            }

        } catch (CSSException e) { return null;}

        //If find def is not matched, return null
        return null;
    }

    /**
    *   Returns the session language.
    *
    *   @return The session language
    *   @exception  CSSException
    */
    @Override
    public String getLanguage() throws CSSException {
        if (m_language == null)
            initStartupState();

        return m_language;
    }

    /**
     * Returns the session login id.
     */
    @Override
    public String getLoginId() throws CSSException {
        if( m_loginId == null ) {
            initStartupState();
        }
        return m_loginId;
    }

    /**
     * Returns the session login name.
     */
    @Override
    public String getLoginName() throws CSSException {
        if(m_loginName == null) {
            initStartupState();
        }
        return m_loginName;
    }

    /**
    *   Returns the LOV Language.
    *
    *   @return LOV Language
    */
    @Override
    public String getLovLanguage() {
        return m_lovLanguage;
    }

    /**
    *   Gets a string value based on the specified name.
    *
    *   @param name List of value display name that we are looking for
    *   @param type List of value type for the above lov.
    *   @return  LOV value
    *   @exception  CSSException
    */
    @Override
    public String getLovNameVal(String name, String type) throws CSSException {
        String value;

        // Values are cached per LOV type, and then per name within each type. A repeated name and
        // type pair is answered from the cache without a server request, until emptyLOVCache
        // clears it.
        CSSHashtable temp = (CSSHashtable)m_lovTypeNameMap.get(type);

        //If there is no lov type yet, create a new one and add it to the map
        if (temp == null) {
            temp = new CSSHashtable();

            m_lovTypeNameMap.put(type, temp);
        }
        //Else look up the name.
        else if (temp.containsKey(name))
            return (String) temp.get(name);

        //There is a lov type but no such name.
        ArgList argList = new ArgList();
        argList.addArg("name" , new ArgSpec(name));
        argList.addArg("type" , new ArgSpec(type));

        ArgList argListRet = sendReceive(503, argList);

        value = argListRet.getArg("value").getString();

        temp.put(name, value);        //Add the name to the lov type temp list.
        return value;
    }

    /**
     * One reply may carry several definitions of different types. Each is stored in its own type
     * table, and types not listed below are skipped. The method calls initStartupState itself, so
     * the tables exist before anything is stored.
     */
    private void getObjectDef(String type, String name) throws CSSException {

        ArgList argList = new ArgList();
        initStartupState();

        argList.addArg("Type", new ArgSpec(type));
        argList.addArg("Name" , new ArgSpec(name));

        ArgList argListRet = sendReceive(2, argList);

        ArgSpec argSpec;
        ArgList subArgList;
        String defType;

        // Values and names are walked in parallel. This relies on enumArgVals and enumArgNames
        // yielding entries in the same order; if they did not, a definition would land under the
        // wrong type.
        Enumeration argValEnum = argListRet.enumArgVals();
        Enumeration argNameEnum = argListRet.enumArgNames();

        //Temp object def structures
        CSSUdfFrame aAppletDef;
        CSSClassDef aClassDef;
        CSSBitmapDef aBitmapDef;
        CSSBitmapCategoryDef aBitmapCatDef;
        CSSUdfScreen aScreenDef;
        CSSUdfView aViewDef;
        CSSServiceDef aServiceDef;

        // All objectDefs are of value type ArgSpec
        while (argValEnum.hasMoreElements()) {

            argSpec = (ArgSpec)argValEnum.nextElement();
            defType = (String)argNameEnum.nextElement();

            ObjectDef objectDef = new ObjectDef(argSpec.getArgList());
            if (defType.equals("Applet")) {

                aAppletDef = new CSSUdfFrame(objectDef);
                Hashtable hashTable = (Hashtable)m_objectDefs.get("Applet");
                synchronized(hashTable) {
                    hashTable.put(aAppletDef.m_name, aAppletDef);
                }
            }

            else if (defType.equals("Bitmap")) {

                // Extracting Bitmap category
                String cat = objectDef.name();

                //Bitmap categories
                int index = cat.indexOf('.');
                // The bitmap key is the text before the first '.' of the object name, followed by
                // "." and m_name. For example, the object name "Command Icons.Save" with m_name
                // "Save" is stored under "Command Icons.Save". A name without '.' gives indexOf
                // -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
                cat = cat.substring(0,index);

                aBitmapDef = new CSSBitmapDef(objectDef);
                Hashtable hashTable = (Hashtable)m_objectDefs.get("Bitmap");
                synchronized(hashTable) {
                    ((Hashtable)m_objectDefs.get("Bitmap")).put(cat+"."+aBitmapDef.m_name, aBitmapDef);
                }
            }

            else if(defType.equals("BitmapCategory")) {

                aBitmapCatDef = new CSSBitmapCategoryDef(objectDef);
                Hashtable hashTable = (Hashtable)m_objectDefs.get("BitmapCategory");
                synchronized(hashTable) {
                    ((Hashtable)m_objectDefs.get("BitmapCategory")).put(aBitmapCatDef.m_name, aBitmapCatDef);
                }
            }
            else if(defType.equals("Class")) {

                aClassDef = new CSSClassDef(objectDef);
                Hashtable hashTable = (Hashtable)m_objectDefs.get("Class");
                synchronized(hashTable) {
                    ((Hashtable)m_objectDefs.get("Class")).put(aClassDef.m_className, aClassDef);
                }
            }
            else if(defType.equals("Screen")) {

                aScreenDef = new CSSUdfScreen(objectDef);
                Hashtable hashTable = (Hashtable)m_objectDefs.get("Screen");
                synchronized(hashTable) {
                    ((Hashtable)m_objectDefs.get("Screen")).put(aScreenDef.m_name, aScreenDef);
                }
            }
            else if(defType.equals("View")) {

                aViewDef = new CSSUdfView(objectDef);
                Hashtable hashTable = (Hashtable)m_objectDefs.get("View");
                synchronized(hashTable) {
                    ((Hashtable)m_objectDefs.get("View")).put(aViewDef.m_name, aViewDef);
                }
            }
            else if(defType.equals("Service")) {
                aServiceDef = new CSSServiceDef(objectDef);
                Hashtable hashTable = (Hashtable)m_objectDefs.get("Service");
                synchronized(hashTable) {
                    ((Hashtable)m_objectDefs.get("Service")).put(aServiceDef.m_name, aServiceDef);
                }
            }

        } //end while
    }


    /**
     * Return the page tab definition object for the tab with
     * the specified caption.
     *
     * @return Page tab definition.
     */
    @Override
    public CSSPageTabDef getPageTabDef(String caption) throws CSSException {
        initStartupState();

        //See if it currently exists.
        Vector vector = (Vector)m_objectDefs.get("PageTab");
        CSSPageTabDef aPgTabDef;

        // A linear scan with a case-sensitive caption match. The first match wins and null means
        // no match.
        for(int i = 0; i < vector.size(); i++) {
            aPgTabDef = (CSSPageTabDef) vector.elementAt(i);
            if (aPgTabDef.m_caption.equals(caption))
                return aPgTabDef;
        }

        return null;
    }

    /**
    *   Returns the position ID.
    *
    *   @return The position ID
    *   @exception  CSSException
    */
    @Override
    public String getPositionId() throws CSSException {
        if (m_positionId == null)
            initStartupState();

        return m_positionId;
    }

    /**
    *   Returns the position name.
    *
    *   @return The position name
    *   @exception  CSSException
    */
    @Override
    public String getPositionName() throws CSSException {
        if (m_positionName == null)
            initStartupState();

        return m_positionName;
    }

    /**
     * Gets preference value based on property path.
     * @param propSubsetPath Property set path in preferences.
     * @param propName Name of property to retrieve.
     * @return Property value.
     */
    @Override
    public String getPreference(String propSubsetPath, String propName) throws CSSException {
        initStartupState();
        return m_prefs.getSubProperty(propSubsetPath, propName);
    }

    /**
     * Gets preferences subset given a property set path.
     * @param propSubsetPath Property subset path.
     * @return Property set object.
     */
    @Override
    public CSSPropertySet getPrefSubset(String propSubsetPath) throws CSSException {
        initStartupState();
        // A null or empty path returns the whole preference set rather than a subset.
        if( propSubsetPath == null || propSubsetPath.equals("")) {
                return m_prefs;
        }
        else {
                return m_prefs.getSubset(propSubsetPath);
        }
    }

    /**
     * Returns a screen definition object given a screen name.
     */
    @Override
    public CSSUdfScreen getScreenDef(String screenName) throws CSSException {
        Hashtable hashTable = (Hashtable)m_objectDefs.get("Screen");
        initStartupState();
        synchronized(hashTable) {

            if (hashTable.containsKey(screenName))
                return (CSSUdfScreen) hashTable.get(screenName);

            getObjectDef("Screen", screenName);
            return (CSSUdfScreen) hashTable.get(screenName);
        }
    }

    /**
     * Returns a screen menu definition given a screen menu name.
     */
    @Override
    public CSSScreenMenuDef getScreenMenuDef(String screenMenuName) throws CSSException {
        initStartupState();
        //See if it currently exists.
        return (CSSScreenMenuDef)((Hashtable)m_objectDefs.get("ScreenMenu")).get(screenMenuName);
    }

    /**
    *   @return first registered service that matches serviceName
    *   @param  serviceName name of service to be retrieved
    */
    @Override
    public CSSIService getService(String serviceName) throws CSSException {
        //Walk through the list of services to see if it currently exists.
        CSSIService foundService = findService(serviceName);
        // A service fetched from the server is not added to m_serviceArray here. registerService
        // does that.
        if (foundService != null)
            return foundService;

        ArgList argList = new ArgList();

        argList.addArg("serviceName", new ArgSpec(serviceName));
        argList.addArg("bRequestedByEL", new ArgSpec(false));

        ArgList argListRet = sendReceive(5, argList);

        int nSvcId = argListRet.getArg("serviceId").getInt();
        return new CSSService(serviceName, this, nSvcId);

    }

    /**
     * Retrieves session properties from server.
     * @return Property set containing the session properties.
     */
    @Override
    public CSSPropertySet getSession() throws CSSException {

        ArgList argListRet = sendReceive(13, null);
        ArgSpec argSpec = argListRet.getArg("session");

        return argListToPropertySet("session", argSpec.getArgList());
    }

    //Returns a toolbar definition object for the given name
    @Override
    public CSSToolbarDef getToolbarDef(String toolbarName) throws CSSException {
        initStartupState();

        // Like commands, toolbars come only from the startup tables. An unknown name throws.
        CSSToolbarDef tbDef = (CSSToolbarDef)((Hashtable)m_objectDefs.get("Toolbar")).get(toolbarName);
        if (tbDef == null) {
            throw new CSSException(65535);
        }
        return tbDef;
    }

    /**
     * Returns a view definition object for the given name.
     */
    @Override
    public CSSUdfView getViewDef(String viewName) throws CSSException {
        initStartupState();

        Hashtable hashTable = (Hashtable)m_objectDefs.get("View");
        synchronized(hashTable) {

            if (hashTable.containsKey(viewName))
                return (CSSUdfView) hashTable.get(viewName);

            getObjectDef("View", viewName);
            return (CSSUdfView) hashTable.get(viewName);
        }
    }

    /**
     * Returns the schema version, retrieving it from the server the first time.
     */
    @Override
    public String initSchemaVersion() throws CSSException {
        // Fetched from the server only while no value is cached, then reused.
        if (m_schemaVersion != null)
            return m_schemaVersion;

        ArgList argListRet = sendReceive(502, null);
        m_schemaVersion = argListRet.getArg("schemaVersion").getString();
        return m_schemaVersion;
    }

    /**
     * Runs at most once per session: after m_bInited is set, every later call returns at once. The
     * lazy getters rely on this. A value still null after the first run stays null and is never
     * fetched again.
     */
    protected void initStartupState() throws CSSException {
        ArgList argListThis = new ArgList();

        //Check to see if this session as already been constructed.
        if (m_bInited)
            return;

        //It's possible that the session has never been logged into as in country
        //initialization.
        setup();

        argListThis.addArg("SISNSIOMVersion" , new ArgSpec(203));

        // The locale profile is built fresh for every startup request and sent as an arg list.
        ArgList localeProfile = propertySetToArgList(createLocaleProfile());
        argListThis.addArg("localeProfile" , new ArgSpec(localeProfile));

        // Retrieves the startup state; shared definitions are only stored the first time
        synchronized(m_objectDefs) {

            // The cast and equals depend on setup() having stored "defInitDone" as the text "true"
            // or "false". A missing key makes this line throw a NullPointerException.
            boolean bDefInitDone = ((String)m_objectDefs.get("defInitDone")).equals("true");

            argListThis.addArg("bJavaClient" , new ArgSpec(true));
            argListThis.addArg("bReturnCommonDefs" , new ArgSpec(false));
            argListThis.addArg("bReturnProductConfig" , new ArgSpec(false));
            argListThis.addArg("bReturnPreferences" , new ArgSpec(false));
            argListThis.addArg("bReturnViewAccessMap" , new ArgSpec(false));

            //Specify that this is an attach to an existing session
            if (m_bAttach)
                argListThis.addArg("bAttach" , new ArgSpec(true));

            // This is the only startup request. It uses flags 0 and bus object id 0 because it is
            // not tied to a business object. sendReceive refuses to send unless m_bLoggedIn is
            // already true, so this method works only after login() or attach() has set that flag.
            ArgList argListRet = sendReceive(501, argListThis, 0, 0, null);

            ArgSpec arg;
            // When the reply has no startupState, no field is changed and defInitDone stays as it
            // was. m_bInited is still set below.
            if ((arg = argListRet.getArg2("startupState")) != null) {

                ArgList startupArgList = arg.getArgList();
                String stringName;

                for(Enumeration e = startupArgList.enumArgNames(); e.hasMoreElements();) {

                    stringName = (String)e.nextElement();
                    ArgSpec tempArg = startupArgList.getArg(stringName);

                    // Currency, language, licensed modules and product config are taken from the
                    // reply only while defInitDone is false. Each is also written into the shared
                    // definition table. Once the flag is "true", setup() reloads these fields from
                    // the table and the reply copies are ignored.
                    if (!bDefInitDone && stringName.equals("currencyCode")) {
                        m_currencyCode = tempArg.getString();
                        if (m_currencyCode != null)
                            m_objectDefs.put("CurrencyCode", m_currencyCode);
                    }

                    else if (!bDefInitDone && stringName.equals("language")) {
                        m_language = tempArg.getString();
                        m_objectDefs.put("Language", m_language);
                    }

                    else if (!bDefInitDone && stringName.equals("licensedModuleArray")) {

                        // Module names go in as keys with an empty value. Only the presence of a
                        // key matters, since isModuleLicensed uses containsKey, and duplicate
                        // names collapse into one entry.
                        String[] licModArray = tempArg.getValues();
                        for (int i=0; i < licModArray.length; i++)
                                m_licensedModuleMap.put(licModArray[i], "");
                        m_objectDefs.put("LicensedModules", m_licensedModuleMap);
                    }

                    else if (stringName.equals("loginId")) {
                        m_loginId = tempArg.getString();
                    }

                    else if (stringName.equals("loginName")) {
                        m_loginName = tempArg.getString();
                    }

                    else if (stringName.equals("positionId")) {
                        m_positionId = tempArg.getString();
                    }

                    else if (stringName.equals("positionName")) {
                        m_positionName = tempArg.getString();
                    }

                    else if (stringName.equals("preferences")) {

                        // Login, position, preferences and view access are per session. They are
                        // read from every reply, whatever defInitDone says.
                        m_prefs = argListToPropertySet("", tempArg.getArgList());
                    }

                    else if (!bDefInitDone && stringName.equals("productConfig")) {

                        m_productConfig = argListToPropertySet("", tempArg.getArgList());
                        m_objectDefs.put("ProductConfig", m_productConfig);
                    }

                    else if (stringName.equals("viewAccessMap")) {
                        // Like licensed modules, each accessible view name becomes a key with an
                        // empty value. isViewAccessible tests only containsKey.
                        String[] accViewArray = tempArg.getValues();
                        for (int i = 0; i < accViewArray.length; i++)
                            m_viewAccessMap.put(accViewArray[i],"");
                    }
                }

                if (!bDefInitDone) // just to be safe
                        m_objectDefs.put("defInitDone", "true");
            }
        }

        if (m_locale == null)
            m_locale = new CSSLocale(this);

        m_bInited = true;
    }

    //Loads the UI definitions of the given class; always returns true.
    private boolean loadUIDefs(String uiClass, ArgSpec uiDefs, boolean bSkipUIDefs) {

        ArgSpec uiDefArgSpec;
        ArgList uiDefArgList;
        Enumeration e;
        Hashtable uiDefTypeHashtable;
        Vector uiDefTypeVector;

        if (!bSkipUIDefs && uiClass.equals("AppMenu")) {
            for(e = uiDefs.getArgList().enumArgVals(); e.hasMoreElements();) {

                uiDefArgSpec = (ArgSpec) e.nextElement();
                m_appMenuDef = new CSSMenuDef(new ObjectDef(uiDefArgSpec.getArgList()));
                m_objectDefs.put("AppMenu", m_appMenuDef);
            }
        }

        else if (!bSkipUIDefs && uiClass.equals("bitmapDefArray")) {
            uiDefTypeHashtable = (Hashtable)m_objectDefs.get("Bitmap");
            for (e = uiDefs.getArgList().enumArgVals(); e.hasMoreElements();) {
                uiDefArgSpec = (ArgSpec) e.nextElement();
                CSSBitmapDef bitmapDef = new CSSBitmapDef(new ObjectDef(uiDefArgSpec.getArgList()));
                uiDefTypeHashtable.put("Command Icons."+ bitmapDef.m_name, bitmapDef);
           }
        }

        else if (!bSkipUIDefs && uiClass.equals("commandDefArray")) {

            uiDefTypeHashtable = (Hashtable)m_objectDefs.get("Command");
            for (e = uiDefs.getArgList().enumArgVals(); e.hasMoreElements();) {
                uiDefArgSpec = (ArgSpec) e.nextElement();
                CSSCommandDef cmdDef = new CSSCommandDef(new ObjectDef(uiDefArgSpec.getArgList()));
                uiDefTypeHashtable .put(cmdDef.m_name, cmdDef);
            }
        }

        else if (!bSkipUIDefs && uiClass.equals("pageTabDefArray")) {

            uiDefTypeVector = (Vector)m_objectDefs.get("PageTab");
            for (e = uiDefs.getArgList().enumArgVals(); e.hasMoreElements();) {
                uiDefArgSpec = (ArgSpec) e.nextElement();
                uiDefTypeVector.addElement(new CSSPageTabDef(new ObjectDef(uiDefArgSpec.getArgList())));
            }
        }

        else if (!bSkipUIDefs && uiClass.equals("screenMenuDefArray")) {

            uiDefTypeHashtable = (Hashtable)m_objectDefs.get("ScreenMenu");
            Vector menuNames = (Vector)m_objectDefs.get("ScreenMenuName");
            for (e = uiDefs.getArgList().enumArgVals(); e.hasMoreElements();) {

                uiDefArgSpec = (ArgSpec) e.nextElement();
                CSSScreenMenuDef menuDef = new CSSScreenMenuDef(new ObjectDef(uiDefArgSpec.getArgList()));
                uiDefTypeHashtable .put(menuDef.m_name, menuDef);
                menuNames.addElement(menuDef.m_name);
            }
        }

        else if (!bSkipUIDefs && uiClass.equals("toolbarDefArray")) {

            uiDefTypeHashtable = (Hashtable)m_objectDefs.get("Toolbar");
            for (e = uiDefs.getArgList().enumArgVals(); e.hasMoreElements();) {

                uiDefArgSpec = (ArgSpec) e.nextElement();
                CSSToolbarDef tbarDef = new CSSToolbarDef(new ObjectDef(uiDefArgSpec.getArgList()));
                uiDefTypeHashtable.put(tbarDef.m_name, tbarDef);
            }
        }
        return true;
    }

    /**
    *   Invokes a user defined server method.
    *
    *   @param methodName       user defined method name
    *   @param paramArray       parameter array
    *   @return                 output string
    *   @exception CSSException
    */
    @Override
    public String invokeMethod(String methodName, String[] paramArray) throws CSSException {

        ArgList argList = new ArgList();
        argList.addArg("methodName" , new ArgSpec(methodName));
        // parameterArray is left out entirely when no parameters are given. The result is null
        // when the reply has no returnVal.
        if (paramArray != null)
            argList.addArg("parameterArray" , new ArgSpec(paramArray));

        ArgList argListRet = sendReceive(506, argList);
        ArgSpec retVal = argListRet.getArg2("returnVal");

        return retVal != null ? retVal.getString() : null;
    }

    /**
    *   Checks if the passed in module is licensed.
    *
    *   @return  true if licensed
    */
    @Override
    public boolean isModuleLicensed(String moduleName) {
        boolean hasLice = m_licensedModuleMap.containsKey(moduleName);
        return hasLice;
    }

    /**
    *   Returns whether session preferences are dirty
    *
    *   @return  true if dirty
    */
    @Override
    public boolean isPrefsDirty() {
        return m_bPrefsDirty;
    }

    /**
    *   Returns whether user specific settings on preferences are dirty
    *
    *   @return  true if dirty
    */
    @Override
    public boolean isPrefsUserDirty() {
        return m_bPrefsUserDirty;
    }

    /**
    *   Check if a screen menu view is accessible.
    *
    *   @param  viewName    view name
    *   @return             true if the view is accessible
    *   @exception          CSSException
    *   @see          #getAccessibleViews
    */
    @Override
    public boolean isViewAccessible(String viewName) throws CSSException {
        initStartupState();
        boolean accessible = m_viewAccessMap.containsKey(viewName);
        return accessible;
    }

    /**
     * Find definitions are fetched once per session and appended to m_findDefArray. nullifyMem
     * clears the flag, so a new session fetches again.
     */
    private void loadFindDefs() throws CSSException {
        if (m_bFindDefsRetrieved)
            return;

        ArgList argList = sendReceive(500, null);
        ArgSpec argSpec = argList.getArg2("findDefArray");
        ArgList argListFinals;

        // Adding find definitions to the find definition array
        if (argSpec != null && (argListFinals = argSpec.getArgList()) != null) { //Load them.

            String name;
            ArgList tempArgList;
            for(Enumeration e = argListFinals.enumArgNames(); e.hasMoreElements();) {

                name = (String)e.nextElement();
                tempArgList = argListFinals.getArg(name).getArgList();

                // Loading to Object Defs
                ObjectDef objectDef = new ObjectDef(tempArgList);
                CSSFindDef findObject = new CSSFindDef(objectDef);
                m_findDefArray.addElement(findObject);
            }
        }
        m_bFindDefsRetrieved = true;
    }

    /**
    *   Frees system resources
    */
    @Override
    public void release() {
        // Logoff errors are swallowed so that deleteObject always runs.
        if (m_bLoggedIn) {
                try {
                        logoff();
                } catch (CSSException e) {}
        }
        if (m_busObjArray != null)
            deleteObject();
    }

    /**
     * Logs off from the current session.
     */
    @Override
    public void logoff() throws CSSException {

        Exception lastException = null;

        if (!m_bLoggedIn)
            throw new CSSException(8716495);

        //Session should be freed whatever happens...
        // Delete services and bus objects.
        empty();
        // The session is marked logged off and its objects freed before any network call, so a
        // failed logoff still leaves no live bus objects or services. Because of this, the two
        // requests below go straight to ConnectionManager.send; sendReceive would refuse them now
        // that m_bLoggedIn is false.
        m_bLoggedIn = false;

        // Send a logoff request.
        try {
                LogoffRequest logoffRequest = new LogoffRequest(true);
                m_tx.reset();
                m_tx.setRequest(logoffRequest);
                ConnectionManager.send(m_sHandle, m_tx);

        } catch (Exception e) { lastException = e; }

        // Close the corresponding session.
        try {
                // The close request is attempted even when the logoff request failed. Each failure
                // is caught on its own.
                SessCloseReq sessCloseReq = new SessCloseReq();
                m_tx.reset();
                m_tx.setRequest(sessCloseReq);
                ConnectionManager.send(m_sHandle, m_tx);

        } catch(Exception e) { lastException = e; }

        //Rethrow the last failure
        if (lastException != null) {
            // Only the last failure is rethrown. A non-CSSException is wrapped with its message.
            // nullifyMem runs only when both requests succeeded.
            if(lastException instanceof CSSException)
                throw (CSSException)lastException;
            throw new CSSException(65535, lastException.getMessage(), false);
        }

        nullifyMem();
    }

    /**
     * Always returns true. Runs its body only once, until nullifyMem clears m_bSetup.
     */
    private boolean setup() {
        if (m_bSetup)
            return true;

        // When a session handle and a definition table both exist, the session-wide values are
        // reloaded from the table and it is not rebuilt. Otherwise a fresh set of per-type tables
        // is created.
        if (m_sHandle != null && m_objectDefs != null) {
            m_productConfig = (CSSPropertySet) m_objectDefs.get("ProductConfig");
            m_licensedModuleMap = (Hashtable) m_objectDefs.get("LicensedModules");
            m_language = (String) m_objectDefs.get("Language");
            m_currencyCode = (String) m_objectDefs.get("CurrencyCode");
            m_appMenuDef = (CSSMenuDef) m_objectDefs.get("AppMenu");
        }
        else {
            m_licensedModuleMap = new Hashtable();
            m_objectDefs = new Hashtable();
            m_objectDefs.put("Applet", new Hashtable());
            m_objectDefs.put("Class", new Hashtable());
            m_objectDefs.put("Screen", new Hashtable());
            m_objectDefs.put("ScreenMenuName", new Vector());
            m_objectDefs.put("ScreenMenu", new Hashtable());
            m_objectDefs.put("View", new Hashtable());
            m_objectDefs.put("Toolbar", new Hashtable());
            m_objectDefs.put("BitmapCategory", new Hashtable());
            // The container types are relied on by casts elsewhere. Bitmap must stay a
            // CSSHashtable for getBitmapDef. PageTab and ScreenMenuName must stay Vectors for the
            // enum methods and getPageTabDef. The other types are Hashtables.
            m_objectDefs.put("Bitmap", new CSSHashtable());
            m_objectDefs.put("Command", new Hashtable());
            m_objectDefs.put("PageTab", new Vector());
            m_objectDefs.put("Service", new Hashtable());
            // Stored as text, not a Boolean, because initStartupState reads it with a String cast
            // and equals("true").
            m_objectDefs.put("defInitDone", "false");
        }
        m_bSetup = true;
        return true;
    }

    /**
     * Logs into a Siebel session.
     * @param connectString Connection string to gateway.
     * @param userID User ID.
     * @param password Password.
     */
    @Override
    public void login(String connectString, String userID, String password) throws CSSException, IOException {
        login(connectString, userID, password, "enu");
    }

    /**
     * Logs into a Siebel session.
     * @param connectString Connection string to gateway.
     * @param userID User ID.
     * @param password Password.
     * @param language User language.
     */
    @Override
    public void login(String connectString, String userID, String password, String language) throws CSSException {
        SiebelDebug.printEntry(file_id, "login()");

        // A second login on a live model is rejected. The current login name goes into the
        // exception.
        if (m_bLoggedIn)
            throw new CSSException(8716493, m_loginName);

        // Recreates the collections that nullifyMem set to null. Existing ones are kept as they
        // are.
        initMem();

        //Initializes session handle
        m_sHandle = ConnectionManager.open(connectString);
        SiebelDebug.printTrace(file_id, "login()", "SessionMgr/Session successfully opened session " + m_sHandle.toString());

        // A null user id or a null password makes the logon anonymous.
        boolean isAnonymous = false;
        if (userID == null || password == null)
            isAnonymous = true;

        SiebelDebug.printTrace(file_id, "login()", "logon with User:" + userID);

        //Note that successful logon, means that the session is ready, meaning
        //that a specific object manager has been loaded for the session.
        LogonRequest logonRequest = new LogonRequest(
            null, userID, password, 4, isAnonymous, 1, 0, "", "JAVA");
        m_tx.reset(); m_tx.setRequest(logonRequest);
        try {
            LogonACK logonAck = (LogonACK) ConnectionManager.send(m_sHandle, m_tx);
        } catch (CSSException e) {
            // When logon fails, closing the session is only attempted, and any error from the
            // close is ignored. The original logon exception is always the one rethrown.
            try {
                SessCloseReq sessCloseReq = new SessCloseReq();
                m_tx.reset();
                m_tx.setRequest(sessCloseReq);
                ConnectionManager.send(m_sHandle, m_tx);

            }catch(Exception ee) {}
            throw e;
        }

        setup(); //Setup the basics.
        m_locale = new CSSLocale(this);

        // Set last, so sendReceive refuses requests until the session, definition tables and
        // locale exist.
        m_bLoggedIn = true;

        SiebelDebug.printTrace(file_id, "login()", "Logon successful");
    }

    /**
     * Serializes a property set object of value type String into an ArgList object
     */
    protected static ArgList propertySetToArgList(CSSPropertySet propSet) throws CSSException {
        // ArgList objects
        ArgList rArgList = new ArgList();
        ArgList subRArgList = new ArgList();
        ArgList subsetArgList = new ArgList();

        // Set attributes for the new object
        rArgList.addArg("type", new ArgSpec(propSet.getType()));

        Enumeration e;
        String key;
        for (e = propSet.enumPropertyKeys(); e.hasMoreElements();) {
            key = (String)e.nextElement();
            subRArgList.addArg(key, new ArgSpec(propSet.getProperty(key)));
        }
        // propArray and subsetArray are always written, even when empty. Each subset is keyed by
        // its type.
        rArgList.addArg("propArray", new ArgSpec(subRArgList));

        CSSPropertySet subPropertySet;
        for (e = propSet.enumSubsets(); e.hasMoreElements();) {
            subPropertySet = (CSSPropertySet)e.nextElement();
            subsetArgList.addArg(subPropertySet.getType(), new ArgSpec(propertySetToArgList(subPropertySet)));
        }
        rArgList.addArg("subsetArray", new ArgSpec(subsetArgList));

        return rArgList;
    }

    /**
     * Copies the contents of the specified file to a destination path on the remote server.
     * @param sourcePath - full local source path where the file is.
     * @param destPath   - full remote destination path.
     */
    @Override
    public void putFile(String sourcePath, String destPath) throws CSSException, IOException {
        // The buffer is at most 1000000 bytes. A 2500000-byte file still gets a 1000000-byte
        // buffer, and a 400-byte file gets a 400-byte buffer.
        File file = new File(sourcePath);
        FileInputStream fileIN = new FileInputStream(file);
        int nFileSize = (int)file.length();
        boolean bMore = true;
        int nBufferLen = 1000000;
        byte[] buffer;

        try {
            //Create a buffer of at most 1000000 bytes
            if (nFileSize <= 1000000)
                nBufferLen = nFileSize;
            buffer = new byte[nBufferLen];

            while (bMore == true) {
                //Read the next chunk into the buffer
                int nRead = 0;
                boolean bEnd = (nFileSize == 0);
                while (!bEnd && nRead < nBufferLen) {
                    int n = fileIN.read(buffer, nRead, nBufferLen - nRead);
                    if (n == -1)
                        bEnd = true;
                    else
                        nRead += n;
                }
                nFileSize -= nRead;
                if (bEnd || nFileSize <= 0)
                    bMore = false;

                byte[] data = buffer;
                if (nRead < nBufferLen) {
                    data = new byte[nRead];
                    System.arraycopy(buffer, 0, data, 0, nRead);
                }

                ArgList argList = new ArgList();
                argList.addArg("destPath", new ArgSpec(destPath));
                argList.addArg("more" , new ArgSpec(bMore));
                argList.addArg("data" , new ArgSpec(data));

                sendReceive(12, argList);
            }
        }
        finally {
            fileIN.close();
        }
    }

    /**
     * Update session properties in server.
     * @param session Property set containing session properties.
     */
    @Override
    public void putSession(CSSPropertySet session) throws CSSException {

        ArgList argList = new ArgList();
        argList.addArg("session" , new ArgSpec(propertySetToArgList(session)));

        sendReceive(14, argList, 0, 0, null);
    }

    /**
    *   Adds service to vector in session
    *
    *   @param  service service object
    */
    @Override
    public void registerService(CSSIService service) {

        m_serviceArray.addElement(service);
    }

    protected void removeBusObj(CSSBusObj removeBusObj) {

        for (int i = 0; i < m_busObjArray.size(); i++) {

            CSSBusObj aBusObj = (CSSBusObj) m_busObjArray.elementAt(i);
            // Matched by identity; only the first occurrence is removed.
            if (aBusObj == removeBusObj) {
                m_busObjArray.removeElementAt(i);
                break;
            }
        }
    }

    /**
     * Saves user preferences on the server if they are dirty.
     * @return Success.
     */
    @Override
    public boolean savePreferences() throws CSSException {

        initStartupState();
        // Nothing is sent when the preferences are not dirty, and the result is still true. A
        // server error returns false instead of throwing.
        if (m_bPrefsDirty) {

            boolean bRet = false;

            try {
                // Send the preferences to the server as an arg list
                ArgList argList = new ArgList();
                argList.addArg("prefs" , new ArgSpec(propertySetToArgList(m_prefs)));

                sendReceive(508, argList);
                bRet = true; //If we don't throw an exception, it was successful.
            }
            catch (CSSException e) { }
            return bRet;
        }
        else
            return true;
    }


    // Sends a request that is not associated with a business object.
    private ArgList sendReceive(int nRequestCode, ArgList requestArgList) throws CSSException {
        return sendReceive(nRequestCode, requestArgList, 0, 0, null);
    }

    /**
     *   Sends and receive a transaction with the gateway server.
     */
    protected ArgList sendReceive(int nRequestCode, ArgList requestArgList, int nOMRPCFlags, int nRealBusObjId, CSSBusObj aRealBusObj) throws CSSException {
        SiebelDebug.printEntry(file_id, "sendReceive()");

        // State checking during sendReceive() calling
        if (!m_bLoggedIn)
            throw new CSSException(8716495);

        OMRPCACK omrpcack;

        try {
            SiebelDebug.printTrace(file_id, "sendReceive()", "Sending OMRPC Request");
            OMRPCRequest omrpcRequest = new OMRPCRequest(nRequestCode, nOMRPCFlags, nRealBusObjId, requestArgList);
            // Every request reuses the one m_tx object, and it is reset before each send.
            m_tx.reset();
            m_tx.setRequest(omrpcRequest);
            omrpcack = (OMRPCACK) ConnectionManager.send(m_sHandle, m_tx);
            SiebelDebug.printDebug(file_id, "sendReceive()", "Tx with sequence " + m_tx.getSequence() + " completed in " +
                m_tx.getDuration() + "ms on connection " + m_tx.getConnectionId());

            // CSSException
            int nErrorCount = omrpcack.getErrorCount();
            // Any notify list in an error reply is applied first, but only when the caller passed
            // a bus object. The first error becomes the thrown exception and the remaining errors
            // are appended to its messages. For example, with three errors, error 0 is thrown and
            // carries errors 1 and 2.
            if (nErrorCount > 0) {

                SiebelDebug.printDebug(file_id, "sendReceive()", "Received errors for OMRPC requests");
                //Process any notify lists that may have been returned.
                ArgSpec arg;
                CSSBusObj realBusObj = aRealBusObj;
                if (realBusObj != null && (arg = omrpcack.getArgList().getArg2("notifyList")) != null)
                        realBusObj.processNotifyList(arg.getNotifyList());

                //When a real error occurs, no new busComps have been created.
                CSSException lastException = omrpcack.getError(0);

                for (int i = 1; i < nErrorCount; i++)
                    lastException.addErrorMsg(omrpcack.getError(i));
                throw lastException;
            }

        } catch (ConMgrException e) {
        	// Only ConMgrException is logged here. Other CSSExceptions pass through without a log
        	// entry.
        	SiebelDebug.printException(file_id, "sendReceive()", e);
                throw e;
        }

        return omrpcack.getArgList();
    }

    /**
     * Sets the specified preference. Note that changes are not saved to the server
     * until savePreferences is called.
     */
    @Override
    public void setPreference(String propSubsetPath, String name, String value) throws CSSException {
        initStartupState();

        // A missing subset is created under the given path and added to the preferences.
        CSSPropertySet prefs = m_prefs.getSubset(propSubsetPath);

        if (prefs == null) {
            prefs = new CSSPropertySet(propSubsetPath);
            m_prefs.addSubset(prefs);
        }
        String oldValue = prefs.getProperty(name);

        // Dirty flags are set only when the value actually changes; a missing old value counts as
        // a change. Nothing reaches the server until savePreferences.
        if ( oldValue == null || !oldValue.equals(value) ) {
            prefs.addProperty(name, value);

            setPrefsDirty(true);
        }
    }

    /**
     *   Sets system preferences dirty flag.
     */
    @Override
    public boolean setPrefsDirty() {return setPrefsDirty(true);};

    /**
    *   Sets system preferences dirty flag.
    *
    *    @param  bDirty  true for Dirty flag
    *    @return the old dirty flag
    */
    @Override
    public boolean setPrefsDirty(boolean bDirty) {
        // Both the system flag and the user flag take the new value. Only the old system flag is
        // returned.
        boolean bPrevState = m_bPrefsDirty;
        m_bPrefsDirty = bDirty;
        m_bPrefsUserDirty = bDirty;
        return bPrevState;
    }

    /**
    *   Sets user preferences to dirty flag.
    *
    *    @param  bUserDirty  true for Dirty flag
    */
    @Override
    public void setPrefsUserDirty(boolean bUserDirty) {

        m_bPrefsUserDirty = bUserDirty;
    }

    /**
    *   Removes service from service list
    *
    *   @param  realService service object
    */
    @Override
    public void unRegisterService(CSSIService realService) {
        // Matched by identity; only the first occurrence is removed.
        for (int i = 0; i < m_serviceArray.size(); i++) {

            CSSIService aSvc = (CSSIService) m_serviceArray.elementAt(i);

            if (aSvc == realService) {

                m_serviceArray.removeElementAt(i);
                break;
            }
        }
    }

    /**
     * Gets class definitions for the class name specified.
     */
    @Override
    public CSSClassDef getClassDef(String className) throws CSSException {

        // A null or empty name returns null before any startup or server work. A failed fetch also
        // returns null instead of throwing.
        if (CSSUtilities.isEmpty(className)) {
            return null;
        }
        initStartupState();

        CSSClassDef aClassDef;
        Hashtable hashTable = (Hashtable)m_objectDefs.get("Class");

        if ((aClassDef = (CSSClassDef)hashTable.get(className)) != null)
            return aClassDef;

        //Load it from the server.
        try {
                getObjectDef("Class", className);

        } catch (CSSException e) { return null; }
        return (CSSClassDef)hashTable.get(className);
    }

    //Returns a service definition object for the given name
    @Override
    public CSSServiceDef getServiceDef(String serviceName) throws CSSException {

        if (CSSUtilities.isEmpty(serviceName)) {
            return null;
        }

        initStartupState();

        CSSServiceDef serviceDef;
        Hashtable hashTable = (Hashtable)m_objectDefs.get("Service");
        if ((serviceDef = (CSSServiceDef)hashTable.get(serviceName)) != null)
            return serviceDef;

        //Load it from the server.
        try {
                getObjectDef("Service", serviceName);
        } catch (CSSException e) {
                return null;
        }

        return (CSSServiceDef)hashTable.get(serviceName);
    }

    /**
    *   Returns the version of the running Object Manager.
    *   This returns a string version of the server state so the server must be
    *   be running.
    *
    *   @return  the server version in String format
    *   @exception CSSException
    */
    @Override
    public String getServerVersion() throws CSSException {

        if (m_serverVersion != null)
            return m_serverVersion;

        // Any failure caches an empty string, so later calls return "" without asking the server
        // again.
        try {
            ArgList argList = sendReceive(505, null);
            m_serverVersion = argList.getArg("strVersion").getString();

        } catch (Exception e) { m_serverVersion = ""; }

        return m_serverVersion;
    }

    /**
    *   Sets the session position ID.
    *
    *   @param  positionId position ID
    *   @exception CSSException
    */
    @Override
    public void setPositionId(String positionId) throws CSSException {
        ArgList argList = new ArgList();
        argList.addArg("Value", new ArgSpec(positionId));

        ArgList argListRet = sendReceive(511, argList);
        m_positionName = argListRet.getArg("positionName").getString();
        m_positionId = argListRet.getArg("positionId").getString();
    }

    /**
    *   Sets the session position name.
    *
    *   @param  positionName    position name
    *   @exception CSSException
    */
    @Override
    public void setPositionName(String positionName) throws CSSException {

        ArgList argList = new ArgList();
        argList.addArg("Value", new ArgSpec(positionName));

        ArgList argListRet = sendReceive(512, argList);
        m_positionName = argListRet.getArg("positionName").getString();
        m_positionId = argListRet.getArg("positionId").getString();
    }

    /**
     * Sets the value of a Session Profile attribute
     * @param name Attribute name
     * @param value Attribute value
     */
    @Override
    public void setProfileAttr(String name, String value) throws CSSException {

        ArgList argList = new ArgList();
        argList.addArg("Name", new ArgSpec(name));
        argList.addArg("Value", new ArgSpec(value));

        sendReceive(703, argList);
    }

    /**
     * Gets the value of a Session Profile attribute
     * @param name Attribute name
     * @return Attribute value
     */
    @Override
    public String getProfileAttr(String name) throws CSSException {

        ArgList argList = new ArgList();
        argList.addArg("Name", new ArgSpec(name));

        ArgList argListRet = sendReceive(702, argList);

        return argListRet.getArg("Value").getString();
    }


    /**
     * Detaches (parks) the remote object manager associated with the
     * specified session.
     * @return Handle.
     */
    @Override
    public String detach() throws CSSException {

        ArgList argList = new ArgList();

        sendReceive(18, argList);

        // The handle text is taken after the detach request succeeds. It is the value to pass to
        // attach() later. nullifyMem then clears m_bLoggedIn, so this model sends nothing more
        // until login or attach.
        String sHandle = m_sHandle.toString();  //Retrieve the handle

        //Now reset everything
        nullifyMem();
        return sHandle;
    }


    /**
     * Attaches to a previously detached (parked) remote object manager.
     *
     * @param sHandle - Server connection handle.
     */
    @Override
    public boolean attach(String sHandle) throws CSSException {

        //If already logged on, then error that we're already logged in
        if (m_bLoggedIn)
            throw new CSSException(8716493, m_loginName);

        initMem();
        // m_bAttach makes initStartupState send bAttach=true. m_bLoggedIn is set just after,
        // before the server has answered, because initStartupState sends a request and sendReceive
        // refuses to send unless that flag is true.
        m_bAttach = true;

        //Mark this as logged in before actually doing so
        m_bLoggedIn = true;
        m_sHandle = new SessionHandle(sHandle);

        // Attaching is complete only after the startup state has been read from the parked
        // session.
        initStartupState();

        return true;
    }

    /**
     * Sends a message to be recorded in the server trace.
     * @param msg - string msg to be output to the trace msg.
     */
    @Override
    public void trace(String msg) throws CSSException {

        ArgList argList = new ArgList();
        argList.addArg("Msg", new ArgSpec(msg));

        sendReceive(15, argList);
    }

    /**
     * Turns on trace file logging.
     * @param sFileName - file to write to.
     * @param nCat      - trace category.
     * @param nTraceSrc - trace source.
     */
    @Override
    public void traceOn(String sFileName, String nCat, String nTraceSrc) throws CSSException {

        ArgList argList = new ArgList();
        argList.addArg("FileName", new ArgSpec(sFileName));
        argList.addArg("Category", new ArgSpec(nCat));
        argList.addArg("Src", new ArgSpec(nTraceSrc));

        sendReceive(17, argList);
    }

    /**
     * Turns off Trace.
     */
    @Override
    public void traceOff() throws CSSException {
            ArgList argList = new ArgList();
            sendReceive(16, argList);
    }

	public CSSLocale getLocale() {
		return m_locale;
	}
}
