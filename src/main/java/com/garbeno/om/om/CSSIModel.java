/*
 * Declares the model contract that services and views rely on: attaching and logging in, looking
 * up named definitions such as classes, bitmaps, commands, page tabs, toolbars, finds, screens,
 * views, applets, menus and services, and reading session and login details, preferences and
 * profile attributes. It also covers file transfer, tracing, method calls and view setup. Services
 * take part through registerService and unRegisterService, which CSSIService calls from init and
 * release. CSSService also casts its model to CSSModel to reach sendReceive, and calls
 * getServiceDef to fetch its user properties. The interface itself declares no call order between
 * these methods.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySet;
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

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/*===================================================================*\
 |  CSSIModel interface
\*===================================================================*/
public interface CSSIModel 
{

/**
 * Paired with detach, but nothing in the interface ties the String that detach returns to the
 * argument given to attach.
 */
public boolean                 attach(String l)     throws CSSException;
public String                  detach()             throws CSSException;

/**
 * The two login overloads differ only by the trailing String p, and both may fail with IOException
 * as well as CSSException, whereas logoff declares only CSSException.
 */
public void                    login(String u, String pwd,
                                     String l)      throws CSSException, IOException;
public void                    login(String u, String pwd,
                                     String l, String p) 
                                                     throws CSSException, IOException;
public void                    logoff()             throws CSSException;

/**
 * Declares no exception, unlike logoff, so callers can invoke it from cleanup code without a
 * handler.
 */
public void                    release();

/**
 * The enumerations are raw, so callers cast each element; enumFindDefs and getFindDef declare no
 * exception, unlike the other definition lookups.
 */
public Enumeration             enumMenuScreens()    throws CSSException;
public Enumeration             enumPageTabDefs()    throws CSSException;
public Enumeration             enumToolbarDefs()    throws CSSException;
public Enumeration             enumFindDefs();

public CSSIBusObj              getBusObj(String name) 
                                                     throws CSSException;
                                                     
public CSSClassDef             getClassDef(String n)throws CSSException;
public CSSBitmapCategoryDef    getBitmapCategoryDef(String n)throws CSSException;
public CSSBitmapDef            getBitmapDef(String n)
                                                     throws CSSException;
/**
 * Takes an int array alongside the definition; whether that array is read, written or both is left
 * to the implementation.
 */
public byte[]                  getBitmapData(CSSBitmapDef b, 
                                             int[] off);
public CSSCommandDef           getCommandDef(String n)throws CSSException;
public CSSPageTabDef           getPageTabDef(String n)throws CSSException;
public CSSToolbarDef           getToolbarDef(String n)throws CSSException;
public CSSFindDef              getFindDef(String n);
public CSSUdfScreen            getScreenDef(String name)
                                                     throws CSSException;
public CSSServiceDef           getServiceDef(String n)
                                                     throws CSSException;
/**
 * getService declares CSSException while findService declares none, so findService can report a
 * missing service only through its return value.
 */
public CSSIService             getService(String n)  throws CSSException;
public CSSIService             findService(String n);                                                     
public CSSScreenMenuDef        getScreenMenuDef(String n)
                                                     throws CSSException;
public CSSUdfView              getViewDef(String name)
                                                     throws CSSException;
public CSSUdfFrame             getAppletDef(String n)throws CSSException;
public CSSMenuDef              getAppMenuDef()       throws CSSException;

public CSSPropertySet          getSession()          throws CSSException;
public void                    putSession(CSSPropertySet session)
                                                     throws CSSException;
public String                  getServerVersion()    throws CSSException;
public String                  getLoginName()        throws CSSException;
public String                  getLoginId()          throws CSSException;
public String                  getPositionName()     throws CSSException;
public String                  getPositionId()       throws CSSException;
public String                  getLanguage()         throws CSSException;
public String                  getCurrencyCode()     throws CSSException;
/**
 * getLovLanguage declares no exception, while getLovNameVal, which takes a type and a name, may
 * throw.
 */
public String                  getLovLanguage();
public String                  getLovNameVal(String strLovType, String strName)
                                                     throws CSSException;
public void                    emptyLOVCache();
public void                    emptyCurrencyCache();
public String                  getDefaultFindName();
public boolean                 isViewAccessible(String view)
                                                     throws CSSException;
public String[]                getAccessibleViews(String app)
                                                     throws CSSException;
public boolean                 isModuleLicensed(String module);
public void                    setPositionId(String p)
                                                     throws CSSException;
public void                    setPositionName(String p)
                                                     throws CSSException;
public String                  getConfigProp(String n)throws CSSException;
public String                  getProfileAttr(String name)
                                                     throws CSSException;
public void                    setProfileAttr(String n, String v)
                                                     throws CSSException;
public String                  getPreference(String section, 
                                             String key)
                                                     throws CSSException;
public void                    setPreference(String section, 
                                      String key, String value)
                                                     throws CSSException;
public CSSPropertySet          getPrefSubset(String sec)
                                                     throws CSSException;
/**
 * Two separate dirty flags are kept: setPrefsDirty, in both its forms, returns a boolean and sets
 * the general flag, while setPrefsUserDirty sets the user flag and returns nothing. Of the
 * preference-state methods, only savePreferences declares an exception.
 */
public boolean                 setPrefsDirty();
public boolean                 setPrefsDirty(boolean state);
public boolean                 isPrefsDirty();
public void                    setPrefsUserDirty(boolean dirty);
public boolean                 isPrefsUserDirty();
public boolean                 savePreferences()     throws CSSException;
/**
 * getFile takes its two names in the order r, l, but putFile takes them as l, r, so arguments must
 * not be copied between the two calls in the same order.
 */
public void                    getFile(String r, String l)
                                                     throws CSSException, IOException;
public void                    getFile(String r, 
                                       String l,boolean timestamp)
                                                     throws CSSException, IOException;
public void                    putFile(String l, 
                                       String r)     throws CSSException, IOException;

public String                  initSchemaVersion()   throws CSSException;

public void                    trace(String m)       throws CSSException;
public void                    traceOn(String f, String m, String s)
                                                     throws CSSException;
public void                    traceOff()            throws CSSException;

/**
 * Arguments here are a plain String array and the result is a single String, unlike
 * CSSIService.invokeMethod, which uses CSSPropertySetEx inputs and outputs.
 */
public String                  invokeMethod(String methodName,
                                    String[] argv)
                                                     throws CSSException;

/**
 * Called by CSSIService.init when a model is given, and by CSSIService.release once the reference
 * count is no longer positive, so an implementation sees one register and one unregister per
 * service lifetime under balanced counting.
 */
public void                    registerService(CSSIService s);
public void                    unRegisterService(CSSIService s);

/**
 * Both takes and returns a CSSIBusObj, so the object returned here can be passed as the first
 * argument of endSetupView.
 */
public CSSIBusObj              beginSetupView(String view, 
                                    CSSIBusObj viewBOa, 
                                    boolean bCreateNew, boolean bAddRef)
                                                     throws CSSException;

/**
 * Carries the applet name, the modes and prefs property sets, several object names, a page size, a
 * Vector of children and two arrays; the interface declares no checks on any of them, so
 * validation rests with the implementation.
 */
public void                    endSetupView(CSSIBusObj viewBO,
                                   String appletName, 
                                   CSSPropertySet modes, 
                                   CSSPropertySet prefs, 
                                   String oaName,
                                   String boName,
                                   String boqName,
                                   int pageSize,
                                   boolean allowAppExt,
                                   String boDescTag,
                                   Vector children,
                                   String[] boNames, 
                                   boolean[] offsets)
                                                     throws CSSException;
}
