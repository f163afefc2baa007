/*
 * Manages a connection to a Siebel data bean and looks up one named business service on it. When
 * the adapter owns its connection (fResponsible true), initialize fills any credentials not passed
 * to a constructor from a resource bundle, creates the bean class named there by reflection, logs
 * in and fetches the service. When it is given an already connected bean, it only fetches the
 * service and never logs in or off. fIsConnected records the login state that login, getService,
 * lazyLoad and logout consult.
 */
package com.garbeno.eai;

import com.garbeno.data.SiebelDataBean;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelService;
import com.garbeno.extra.MangleString;

import java.util.ResourceBundle;

public class SiebelServiceAdapterBase {

    /**
     * Class name of the bean to instantiate; the bundle key siebel.jdb.classname may replace it,
     * and it is used only when initialize finds no bean yet.
     */
    protected String fBeanClassName = DEFAULT_BEAN_CLASS;
    protected String fConnectString = null;
    protected boolean fIsConnected = false;
    /**
     * True when this adapter logs in and out itself; only the data-bean constructor clears it.
     */
    protected boolean fResponsible = true;
    protected String fLanguage = null;
    protected String fPassword = null;
    protected ResourceBundle fResources = null;
    protected String fResourceBundleName = null;
    protected String fSiebelServiceName = null;
    protected SiebelDataBean fSiebelDataBean = null;
    protected SiebelService fSiebelService = null;
    protected String fUsername = null;

    public SiebelServiceAdapterBase()  {
        fResourceBundleName = DEFAULT_PROPERTY_FILE_NAME;
    }

     /**
      * Adopts the caller's bean as already connected, so initialize skips the bundle and login,
      * and lazyLoad never calls initialize.
      */
     public SiebelServiceAdapterBase(SiebelDataBean siebelDataBean)    {
        fResponsible = false;
        fSiebelDataBean = siebelDataBean;
        fResourceBundleName = DEFAULT_PROPERTY_FILE_NAME;
        fIsConnected = true;
     }

    public SiebelServiceAdapterBase(String rbName)    {
        fResourceBundleName = rbName;
    }

    /**
     * A null argument leaves its field null, so initialize later reads that value from the
     * resource bundle instead.
     */
    public SiebelServiceAdapterBase(String username,
                                    String password,
                                    String connectString)    {
      fResourceBundleName = DEFAULT_PROPERTY_FILE_NAME;
      if (username != null) fUsername = username;
      if (password != null) fPassword = password;
      if (connectString != null) fConnectString = connectString;
    }

    public SiebelServiceAdapterBase(String username,
                                    String password,
                                    String connectString,
                                    String language)    {
      fResourceBundleName = DEFAULT_PROPERTY_FILE_NAME;
      if (username != null) fUsername = username;
      if (password != null) fPassword = password;
      if (language != null) fLanguage = language;
      if (connectString != null) fConnectString = connectString;
    }

    protected static final boolean  DEBUG                       = false;
    protected static final String   PASSWORD_PROPERTY           = "siebel.user.password";
    protected static final String   USERNAME_PROPERTY           = "siebel.user.name";
    protected static final String   IS_ENCRYPTED_PROPERTY       = "siebel.user.encrypted";
    protected static final String   LANGUAGE_PROPERTY           = "siebel.user.language";
    protected static final String   CONNECT_STRING_PROPERTY     = "siebel.connection.string";
    protected static final String   BEAN_CLASS_PROPERTY         = "siebel.jdb.classname";
    protected static final String   DEFAULT_PROPERTY_FILE_NAME  = "siebel";
    protected static final String   DEFAULT_BEAN_CLASS          = "com.garbeno.data.SiebelDataBean";
    protected static final int      LOGIN_ATTEMPTS              = 3;

    /**
     * Must run before getSiebelService returns anything; set the service name first, or call
     * initialize(String) instead.
     */
    public void initialize() throws SiebelException   {
        MangleString ms = new MangleString();

        if (fResponsible)
        {
            boolean isEncrypted;
            try {
                String tmpString;

                // A missing key for the connect string, encryption flag, user name or password
                // makes getString throw, and the outer catch turns that into a bare
                // SiebelException.
                fResources = ResourceBundle.getBundle(fResourceBundleName);
                if (fConnectString == null)
                fConnectString = fResources.getString(CONNECT_STRING_PROPERTY);

                tmpString = fResources.getString(IS_ENCRYPTED_PROPERTY);
                // Boolean parses only a case-insensitive "true" as true; any other text, such as
                // "yes", means the values are read as plain text.
                isEncrypted = new Boolean(tmpString).booleanValue();

                if (fUsername == null)
                {
                    tmpString = fResources.getString(USERNAME_PROPERTY);
                    if (isEncrypted) fUsername = ms.decrypt(tmpString);
                    else fUsername = tmpString;
                }

                if (fPassword == null)
                {
                    tmpString = fResources.getString(PASSWORD_PROPERTY);
                    if (isEncrypted) fPassword = ms.decrypt(tmpString);
                    else fPassword = tmpString;
                }

                // The language key is optional: if it is missing or cannot be read, fLanguage
                // stays null and login uses the three-argument form.
                try {
                    if (fLanguage == null) {
                        tmpString = fResources.getString(LANGUAGE_PROPERTY);
                        if (isEncrypted) fLanguage = ms.decrypt(tmpString);
                        else fLanguage = tmpString;
                    }
                }
                catch (Exception e)
                {
                    fLanguage = null; // Attempt to login without language parameter
                }

            } catch (Exception e) {
                throw new SiebelException();
            }

            // isEncrypted is always assigned here, because any failure in the block above throws
            // before this point is reached.
            try {
                String tmpString = fResources.getString(BEAN_CLASS_PROPERTY);
                if (isEncrypted) {
                    tmpString = ms.decrypt(tmpString);
                }
                if (tmpString != null) fBeanClassName = tmpString;
            }
            catch (Exception e) // Assume that default class names will be used
            {
            }
        }

        // A bean passed to the constructor is kept. Otherwise the configured class is loaded and
        // must be SiebelDataBean or a subclass, and any failure to load, check or instantiate it
        // falls back to a plain SiebelDataBean.
        if (fSiebelDataBean == null) {
            try {
                Class dbClass = Class.forName("com.garbeno.data.SiebelDataBean");
                try {
                    Class myClass = Class.forName(fBeanClassName) ;
                    if (dbClass.isAssignableFrom(myClass)) {
                        fSiebelDataBean = (SiebelDataBean) myClass.newInstance();
                    }
                    else {
                        System.err.println("Class \""+fBeanClassName+
                                "\" is not a valid SiebelDataBean class." +
                                "\nUsing com.garbeno.data.SiebelDataBean instead.");
                        fSiebelDataBean = new SiebelDataBean();
                    }
                } catch (Exception e) {
                    fSiebelDataBean = new SiebelDataBean();
                }
            } catch (Exception e) {
                fSiebelDataBean = new SiebelDataBean();
            }
        }

        if (fResponsible) {
            login();
        }
        getService();
     }

     /**
      * Does nothing when already connected. Otherwise fIsConnected becomes true only after the
      * bean's login returns, and any SiebelException or NullPointerException from the login is
      * rethrown as a new SiebelException carrying the original message as its detail.
      */
     protected void login() throws SiebelException {
        if (!fIsConnected) {

            SiebelDataBean daBean = fSiebelDataBean;

            if (daBean == null)
            {
                SiebelException x = new SiebelException
                    (268435458,
                     3,
                     "Can't connect to Siebel");
                x.setDetailMessage("Can't login, fSiebelDataBean is null");
                throw x;
            }

            try
            {
                // With no language the three-argument login is used; otherwise the four-argument
                // one is used.
                if (fLanguage == null)
                    daBean.login(fConnectString, fUsername, fPassword);
                else
                    daBean.login(fConnectString, fUsername, fPassword, fLanguage);
                fIsConnected = true;
            }
            catch (SiebelException e)
            {
                SiebelException x = new SiebelException
                    (268435458,
                     3,
                     "Can't connect to Siebel");
                x.setDetailMessage(e.getErrorMessage());
                throw x;
            }
            catch (NullPointerException npe)
            {
                SiebelException x = new SiebelException
                (268435458,
                 3,
                 "Can't connect to Siebel");
                x.setDetailMessage("Null pointer Error: " + npe.getMessage());
                throw x;
            }
        }
    }

    /**
     * Looks up fSiebelServiceName and wraps any failure once more, so the thrown exception's
     * detail includes the inner exception's message.
     */
    protected void getService() throws SiebelException {
        try {
            getService(fSiebelServiceName);
        } catch (SiebelException e) {
            SiebelException x = new SiebelException(268435458,
                                                    4,
                                                    "Can't initialize Siebel Service");
            x.setDetailMessage("Can't get the service [" +
                                fSiebelServiceName + "]: " + e.getMessage());
            throw x;
        }
    }

    public SiebelDataBean getSiebelDataBean() {
        return fSiebelDataBean;
    }

    public SiebelService getSiebelService() {
        return fSiebelService;
    }

    /**
     * A responsible adapter logs off when collected; a SiebelException from logout is ignored so
     * that super.finalize still runs.
     */
    protected void finalize() throws Throwable {
        if (fResponsible) {
            try {
                fSiebelService = null;
                logout();
                fSiebelDataBean = null;
            } catch (SiebelException se) {}
        }
        super.finalize();
    }

    /**
     * Logs in first if not connected, so a responsible adapter that has logged out reconnects
     * before the lookup.
     */
    protected void getService(String serviceName) throws SiebelException {
        if (!fIsConnected) {
            login();
        }
        try {
            fSiebelService = fSiebelDataBean.getService(serviceName);
        } catch (SiebelException e) {
            SiebelException x = new SiebelException(268435458,
                                                    4,
                                                    "Can't initialize Siebel Service");
            x.setDetailMessage("Can't get the service [" +
                                fSiebelServiceName + "]: " + e.getMessage());
            throw x;
        }
    }

    public String getSiebelServiceName() {
        return fSiebelServiceName;
    }

    public void initialize(String siebelServiceName) throws SiebelException {
        fSiebelServiceName = siebelServiceName;
        initialize();
    }

    /**
     * Initializes only when not connected; an adapter built around an existing bean is marked
     * connected from the start, so this call does nothing for it.
     */
    protected void lazyLoad() throws SiebelException   {
        if (!fIsConnected) {
            initialize();
        }
    }

    /**
     * The service reference is always dropped, but only a responsible adapter with a bean logs
     * off. A failing logoff is swallowed and still marks the adapter disconnected, and a
     * non-responsible adapter keeps fIsConnected unchanged.
     */
    public void logout() throws SiebelException {
        fSiebelService = null;
        try {
            if (fResponsible && fSiebelDataBean != null) {
                fSiebelDataBean.logoff();
                fIsConnected = false;
            }
        } catch (SiebelException se) {
            fIsConnected = false;
        }
    }

    protected void setSiebelServiceName(String serviceName) {
        fSiebelServiceName = serviceName;
    }
}
