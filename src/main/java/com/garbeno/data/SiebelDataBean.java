package com.garbeno.data;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.conmgr.ConnectionManager;
import com.garbeno.om.om.CSSIBusObj;
import com.garbeno.om.om.CSSIModel;
import com.garbeno.om.om.CSSIService;
import com.garbeno.om.om.CSSModel;

import java.io.IOException;

/**
 * <p/>Title: SiebelDataBean</p>
 * <p/>Description: Provides Java access to the Siebel Object Manager (OM).
 * It gives access to business objects, business services and session
 * information of the logged in user.
 * @see              com.garbeno.data.SiebelException
 */
public class SiebelDataBean {
    /**
     * Null until login or attach runs. getProfileAttr and the three setters check for this; the
     * other session calls do not, so before a session exists they fail with NullPointerException.
     */
    private CSSIModel m_iModel = null;

    /**
     * Constructs a SiebelDataBean without a session.
     */
    public SiebelDataBean() {
    }

    /**
     * Constructs a SiebelDataBean and establishes a session by calling login.
     * @param connectionString The connection string of the Siebel Object Manager.
     * @param userName The login name of the Siebel Server user.
     * @param password The password associated with the user name.
     * @param language The default locale to use when creating a session for Siebel.
     *
     * @exception com.garbeno.data.SiebelException
     */
    public SiebelDataBean(String connectionString, String userName, String password, String language) throws SiebelException
    {
        // The result is not used: login either returns true or throws, so a failed login surfaces
        // as the SiebelException thrown by this constructor.
        if ( login(connectionString, userName, password, language))
        {
        };
    }

    /**
     * Sets the session timeout of the connection manager.
     *
     * @param duration The session timeout.
     */
    public void setSessTimeOut(int duration)
    {
        // The timeout is set on the ConnectionManager class, not on m_iModel, so it does not
        // depend on whether this bean has a session.
        ConnectionManager.setSessionTimeout(duration);
    }

    /**
     * Attaches to the session with which the specified Session ID is
     * associated.
     *
     * @param  siebelSessionId  The ID of the session to attach.
     *
     * @return               The result of the attach call.
     *
     *@exception com.garbeno.data.SiebelException
     */
    public boolean  attach(String siebelSessionId) throws SiebelException
    {
        // Every null-argument check in these classes throws a SiebelException wrapping a
        // CSSException with code 8716496 and a label naming the argument, here Session ID.
        if (siebelSessionId == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Session ID")));
        }
        try
        {
           // An existing model is reused. Otherwise a fresh one is created without logging in, so
           // attach alone is enough to give this bean a model.
           if (m_iModel == null)
            {
                m_iModel = new CSSModel();
            }
           // The boolean comes straight from the model; this method adds no check of its own.
           return (m_iModel.attach(siebelSessionId));
        }
        catch (CSSException e)
        {
           throw new SiebelException(e);
        }
    }

    /**
     * Retrieves the currency code for the current application session.
     *
     * @return               The currency code associated with the current session.
     *
     * @exception            java.lang.IllegalStateException
     * The model reported an error.
     */
    public String  currencyCode()
    {
        try
        {
            // A CSSException becomes an IllegalStateException that carries only the message, so
            // the caller loses the major and minor codes. loginId, loginName, positionId and
            // positionName behave the same way.
            return (m_iModel.getCurrencyCode());
        }
        catch (CSSException e)
        {
            throw (new IllegalStateException(e.getMessage()));
        }
    }

    /**
     * Detaches from the current session but does not log off. The ID
     *  of the attached session is returned.
     * @return               The ID of the attached session.
     *
     *@exception com.garbeno.data.SiebelException
     */
    public String detach()  throws SiebelException
    {
        try
        {
          // The model stays referenced after detach, so a later attach on this bean reuses it.
          String id = m_iModel.detach();
          return id;
        }
        catch (CSSException e)
        {
           throw new SiebelException(e);
        }
    }

    /**
     * Creates a <code>SiebelBusObject</code> of the specified name.
     *
     * @param  busObjName       		The name of the Business Object that the object needs to access.
     *
     * @return               SiebelBusObject for the specified Business Object.
     *
     *@exception com.garbeno.data.SiebelException
     */
    public synchronized SiebelBusObject  getBusObject(String busObjName) throws SiebelException
    {
        if (busObjName == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Business Object Name")));
        }
        try
        {
            // Each call asks the model again and wraps the result in a new SiebelBusObject;
            // nothing is cached here.
            CSSIBusObj busObj = m_iModel.getBusObj(busObjName);
            return (new SiebelBusObject(busObj));
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
    }

    /**
     * Retrieves a profile attribute for the active position.
     *
     * @param  profileAttrName   The name of the profile attribute.
     *
     * @return               The requested profile attribute, or null if no session exists.
     *
     *@exception com.garbeno.data.SiebelException
     */
    public String  getProfileAttr(String profileAttrName) throws SiebelException
    {
        if (profileAttrName == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Profile Name")));
        }
        // With no session the result is null rather than an exception.
        if (m_iModel == null)
        {
            return (null);
        }
        try
        {
            return (m_iModel.getProfileAttr(profileAttrName));
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
    }

    /**
     *Calls a method on the object that this data bean represents.
     *
     * @param  methodName        The name of the method to call.
     * @param  methodArgs         Optional arguments to the method call
     *
     * @return               The return status or value of the method call, if any.
     *
     *@exception com.garbeno.data.SiebelException
     */
    public synchronized String  invokeMethod(String methodName, String[] methodArgs)
         throws SiebelException
    {
        if (methodName == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Method Name")));
        }
        try
        {
            // methodArgs is passed on unchecked and may be null.
            return (m_iModel.invokeMethod(methodName, methodArgs));
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
    }

    /**
     * Retrieves the login identifier for the current application session.
     *
     * @return               The login ID of the user.
     *
     * @exception            java.lang.IllegalStateException
     *                       The model reported an error.
     */
    public String  loginId()
    {
        try
        {
            return (m_iModel.getLoginId());
        }
        catch (CSSException e)
        {
            throw (new IllegalStateException(e.getMessage()));
        }
    }


    /**
     * Logs into a Siebel Server with the default Locale (ENU).
     *
     * @param  connectionString  The connection string of the Siebel Object Manager.
     * @param  userName          The login name of the Siebel Server user.
     * @param  password          The password associated with the user name.
     *
     * @exception com.garbeno.data.SiebelException
     *
     */
    public synchronized boolean  login(String connectionString, String userName, String password) throws SiebelException
    {
        // Delegates with the lowercase locale enu.
        return (login(connectionString, userName, password, "enu"));
    }

    /**
     * Logs into a Siebel Server with the specified Locale. An empty locale
     * falls back to "enu".
     *
     * @param  connectionString  The connection string of the Siebel Object Manager.
     * @param  userName          The login name of the Siebel Server user.
     * @param  password          The password associated with the user name.
     * @param  siebelLocale      The default locale to use when creating a session for Siebel.
     *
     * @return               true     If the login was successful.
     *
     *@exception com.garbeno.data.SiebelException
     */
    public synchronized boolean  login(String connectionString, String userName, String password,
         String siebelLocale) throws SiebelException
    {
        if (connectionString == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Connection String")));
        }
        if (userName == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "User Name")));
        }
        if (password == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Password")));
        }
        if (siebelLocale == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Language")));
        }
        // The locale is lowercased before the empty check, so ENU and enu load the same messages.
        // An empty string falls back to enu.
        siebelLocale = siebelLocale.toLowerCase();
        try
        {
            if (siebelLocale.equals(""))
            {
               siebelLocale = "enu";
            }
            // Messages for the locale are loaded before the model is created. An IOException from
            // this load is reported as a CSSException with code 65535 and the I/O message.
            CSSMsgMgr.loadMessages(siebelLocale);
            // Every login creates a fresh model and drops this bean's reference to any earlier
            // one.
            m_iModel = new CSSModel();
            m_iModel.login(connectionString, userName, password, siebelLocale);
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
        catch (IOException ioe)
        {
            throw (new SiebelException(new CSSException(65535,
                ioe.getMessage())));
        }
        // This line is reached only on success. Failures always throw, so this method never
        // returns false.
        return (true);
    }

    /**
     * Retrieves the user name for the current application session.
     *
     * @return               The user name.
     *
     * @exception            java.lang.IllegalStateException
     * The model reported an error.
     */
    public String  loginName()
    {
        try
        {
            return (m_iModel.getLoginName());
        }
        catch (CSSException e)
        {
            throw (new IllegalStateException(e.getMessage()));
        }
    }

    /**
     * Logs off of the current session.
     *
     * @return               true     If the logoff was successful.
     *
     *@exception com.garbeno.data.SiebelException
     */
    public synchronized boolean logoff() throws SiebelException
    {
        try
        {
            // logoff keeps the model reference, so the null checks in getProfileAttr and the
            // setters still see a model afterward.
            m_iModel.logoff();
            return true;
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
    }


    /**
     * Retrieves the current position ID.
     *
     * @return               The current position identifier for the active user.
     *
     * @exception            java.lang.IllegalStateException The model
     *               reported an error.
     */
    public String  positionId()
    {
        try
        {
            return (m_iModel.getPositionId());
        }
        catch (CSSException e)
        {
            throw (new IllegalStateException(e.getMessage()));
        }
    }

    /**
     * Retrieves the current position name.
     *
     * @return               The current position name for the active user.
     *
     * @exception            java.lang.IllegalStateException The model
     *               reported an error.
     */
    public String  positionName()
    {
        try
        {
            return (m_iModel.getPositionName());
        }
        catch (CSSException e)
        {
            throw (new IllegalStateException(e.getMessage()));
        }
    }

    /**
     *  Traces the specified message. A trace category and selection filter
     *   should be specified by calling the <b>traceOn</b> method first.
     *
     * @param  message           The message to be output to the log file.
     *
     * @return               true     If the operation was successful.
     *
     * @exception com.garbeno.data.SiebelException
     */
    public boolean  trace(String message) throws SiebelException
    {
        // traceOn should come first; this method does not check that itself.
        if (message == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Message")));
        }
        try
        {
            m_iModel.trace(message);
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
        return (true);
    }

    /**
     * Turns off tracing.
     *
     * @return               true     If the operation was successful.
     * @exception            com.garbeno.data.SiebelException
     */
    public boolean  traceOff() throws SiebelException
    {
        try
        {
            m_iModel.traceOff();
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
        return (true);
    }

    /**
     * Turns on tracing and specifies the filename of the log file, the
     *  categories to be output to the log file, and any filters to
     *  apply. You should use this method before calling <b>trace</b>.
     *
     * @param  fileName          The name of the log file to write to.
     * @param  category          The trace category.
     * @param  selection         The selection filter.
     *
     * @return               true     If the operation was successful.
     *
     * @exception com.garbeno.data.SiebelException
     * @see trace
     */
    public boolean  traceOn(String fileName, String category, String selection)
         throws SiebelException
    {
        // The three arguments are checked in order, so the exception names the first one that is
        // null.
        if (fileName == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "File Name")));
        }
        if (category == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Category")));
        }
        if (selection == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Selection")));
        }
        try
        {
            m_iModel.traceOn(fileName, category, selection);
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
        return (true);
    }

    /**
     * Creates a new Service object of the specified name. Call the Service object to call Siebel methods.
     *
     * @param  serviceName         The name of the Service object to access.
     *
     * @return               The Siebel Service object for the specified Service.
     *
     *@exception com.garbeno.data.SiebelException
     */
    public synchronized SiebelService  getService(String serviceName) throws SiebelException
    {
        if (serviceName == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Service Name")));
        }
        try
        {
            // Each call asks the model again and wraps the result in a new SiebelService.
            CSSIService iservice = m_iModel.getService(serviceName);
            return (new SiebelService(iservice));
        }
        catch (CSSException e)
        {
           throw new SiebelException(e);
        }
    }

    /**
     *  Creates a SiebelPropertySet object.
     *
     * @return               A new, initialized Siebel Property Set.
     */
    public SiebelPropertySet newPropertySet()
    {
        // No session is needed; the property set does not use m_iModel.
        return (new SiebelPropertySet());
    }

    /**
     * Sets the user's Position Id.
     *
     * @param newPosId The Position Id to set.
     *
     * @return true if the position was set, false if no session exists.
     *
     * @exception com.garbeno.data.SiebelException
     */
    public boolean  setPositionId(String newPosId) throws SiebelException
    {
        if (newPosId == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Position Id")));
        }
        // With no session this returns false instead of throwing, so callers must check the
        // result.
        if (m_iModel == null)
        {
            return (false);
        }
        try
        {
            m_iModel.setPositionId(newPosId);
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
        return (true);
    }

    /**
     * Sets the user's Position Name.
     *
     * @param  newPosName        The Position Name to set.
     *
     * @return               true if the position was set, false if no session exists.
     *
     *@exception com.garbeno.data.SiebelException
     *
     */
    public boolean  setPositionName(String newPosName) throws SiebelException
    {
        if (newPosName == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Position Name")));
        }
        if (m_iModel == null)
        {
            return (false);
        }
        try
        {
            m_iModel.setPositionName(newPosName);
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
        return (true);
    }

    /**
     *  Sets the value for a profile attribute on the active position in
     *   the open session.
     *
     * @param  profileAttrName   The name of a value to set in the profile.
     * @param  profileAttrValue  The value being set in the profile.
     *
     * @return               true if the value was set, false if no session exists.
     *
     * @exception            com.garbeno.data.SiebelException
     */
    public boolean  setProfileAttr(String profileAttrName, String profileAttrValue)
         throws SiebelException
    {
        if (profileAttrName == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Profile Name")));
        }
        if (profileAttrValue == null)
        {
            throw (new SiebelException(new CSSException(8716496,
                "Profile Value")));
        }
        // Both arguments are checked before the session, so a null value throws even when no
        // session exists.
        if (m_iModel == null)
        {
            return (false);
        }
        try
        {
            m_iModel.setProfileAttr(profileAttrName, profileAttrValue);
        }
        catch (CSSException e)
        {
            throw (new SiebelException(e));
        }
        return (true);
    }
}
