/*
 * Extracts a user name, password, session type and session token from the SOAP headers of a JAX-WS
 * message and hands them to a SiebelJCAAdapterBase. readSoapHeader is the entry point. It takes
 * the HeaderList from the message context and parses a Security header in STANDARD_NS with
 * readStandardSoapHeader if one exists. Otherwise it reads each header through
 * readSiebelSoapHeaders and readSiebelSoapHeader. Then it copies the four values to the adapter.
 * Values live in instance fields, and both paths reset them first, so anything missing from the
 * headers ends up empty rather than carried over from an earlier message. SetSessionContext
 * returns the adapter's token through the message context.
 */
package com.garbeno.integration.adapter;

import com.garbeno.integration.util.SiebelTrace;
import com.sun.xml.ws.api.message.Header;
import com.sun.xml.ws.api.message.HeaderList;

import java.util.HashMap;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.ws.WebServiceContext;

/* Common SOAP header handling for use with the JAXWS runtime.		
*/

public class JCACommon {

	// String constants
	public final static String SECURITY_TAG = "Security";
	public final static String USERNAME_TOKEN = "UsernameToken";
	public final static String USER_NAME = "Username";
	public final static String PASS_WORD = "Password";
	public final static String PASSWORD_TEXT = "PasswordText";
	public final static String SESSION_TYPE = "SessionType";
	public final static String SESSION_TOKEN = "SessionToken";
	/**
	 * The text "empty" is a placeholder stored in the parse maps. It marks an element that has
	 * started but whose text has not been captured yet; it is not an empty string.
	 */
	public final static String EMPTY_STRING = "empty";
	/**
	 * Key under which SetSessionContext stores the adapter's session token in the message context.
	 */
	public final static String KEY_SESSIONTOKEN = "SessToken";
	public static final String SIEBEL_HEADER = "siebel-header";

	public static final String SIEBEL_NS = "http://garbeno.com/webservices";

	public static final String STANDARD_NS = "HTTPdocs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";

	// Authentication fields
	private String m_UserName = null;
	private String m_Password = null;
	private String m_SessionType = null;
	private String m_SessionToken = null;


	/**
	 * Walks the header as an XML event stream and fills the four instance fields from the text of
	 * Username, Password, SessionType and SessionToken elements.
	 */
	public void readStandardSoapHeader (Header h )
	{
		try
		{
			XMLStreamReader r = h.readHeader();
			
	       	// Each flag is set to 1 when whitespace-only text arrives while the last start tag was
	       	// Username or Password; once set, later text can no longer fill that slot.
	       	int wrknFlgUser=0, wrknFlgPass=0;
	       	// Holds the name of the most recent start tag only, so text after a closing tag, such
	       	// as indentation, is still attributed to that element.
	       	String elementName = null;
	       	HashMap<String, String> elements = null;
	       	
	       	while(r.hasNext()) {
		       	if (r.getEventType() == XMLStreamReader.START_ELEMENT) {
		       		elementName=r.getLocalName();
		       		if (elementName.equals(JCACommon.USER_NAME) || 
		       				elementName.equals(JCACommon.PASS_WORD) ||
		       				elementName.equals(JCACommon.SESSION_TYPE) ||
		       				elementName.equals(JCACommon.SESSION_TOKEN) ) {
		       			if (elements == null) {
		    		       	elements = new HashMap<String, String> ();
	    	        	}
		       			// Marks the element as awaiting text. A repeated start tag with the same
		       			// name puts the placeholder back, even over a value already captured.
		       			elements.put(elementName, JCACommon.EMPTY_STRING);
		       		}
		       	}
		       	
		       	if (r.getEventType() == XMLStreamReader.CHARACTERS) {
		       		int start = r.getTextStart();
		       		int length = r.getTextLength();
	
		       		String str = new String(r.getTextCharacters(), start, length);
		       		if (str.trim().isEmpty() && elementName.equals(JCACommon.USER_NAME))
		       			wrknFlgUser=1;
		       		else if (str.trim().isEmpty() && elementName.equals(JCACommon.PASS_WORD))
		       			wrknFlgPass=1;
	
		       		String username = str.trim();
	
			        // Non-blank text goes to the first of Username, Password, SessionType and
			        // SessionToken whose entry still holds the placeholder, checked in that order,
			        // not by the element being read. For
			        // <Username>bob</Username><Password>pw</Password>, "bob" fills Username; "pw"
			        // then skips the filled Username and fills Password.
			        if (elements != null && !username.equals("") && !username.equals('\n')) {
			        	if (elements.get(JCACommon.USER_NAME) != null && 
			        			elements.get(JCACommon.USER_NAME).equals(JCACommon.EMPTY_STRING) &&	wrknFlgUser == 0) {
			              	elements.put(JCACommon.USER_NAME, username);
			              	setSessionUserName(elements.get(JCACommon.USER_NAME));
			            } else if (elements.get(JCACommon.PASS_WORD) != null &&
			            		elements.get(JCACommon.PASS_WORD).equals(JCACommon.EMPTY_STRING) && wrknFlgPass == 0) {
			                elements.put(JCACommon.PASS_WORD, username);
			                setSessionPassword(elements.get(JCACommon.PASS_WORD));
			            } else if (elements.get(JCACommon.SESSION_TYPE) != null &&
			            		elements.get(JCACommon.SESSION_TYPE).equals(JCACommon.EMPTY_STRING)) {
			                elements.put(JCACommon.SESSION_TYPE, username);
			                setSessionType(elements.get(JCACommon.SESSION_TYPE));
			            } else if (elements.get(JCACommon.SESSION_TOKEN) != null &&
			            		elements.get(JCACommon.SESSION_TOKEN).equals(JCACommon.EMPTY_STRING)){
			                elements.put(JCACommon.SESSION_TOKEN, username);
			                setSessionToken(elements.get(JCACommon.SESSION_TOKEN));
			            }
		       		}
		       	}
		       	// The current event is handled before advancing, so the event the reader starts on
		       	// is examined too.
		       	r.next();
	       	}
		}catch (XMLStreamException  e) {
			// Stream errors are traced at level 1 and swallowed, and values captured before the
			// error are kept.
			SiebelTrace.getInstance().trace(null, 1, "readStandardSoapHeader", "Exception : " + e.getMessage());
       	}
	}
	
	/* Get the headerList passed by JAXWS runtime handler .
       Each of the headers is read and set into this object */
	public void readSiebelSoapHeaders(HeaderList m_SOAPHeaders)
	{
		// Clears all four values so nothing from an earlier message survives; the session type
		// becomes "None" through setSessionType.
		ResetSessionParameters();
		
		// Get each of the Siebel headers and read into this context
		for (int i=0; i < m_SOAPHeaders.size(); i++) {
			String s = m_SOAPHeaders.get(i).getLocalPart();
			// Each header is looked up again by its local name within SIEBEL_NS, so headers from
			// other namespaces are skipped there.
			readSiebelSoapHeader(m_SOAPHeaders, s);
		}
	}

	/* Read contents of the individual SOAP header tags. */

	/* Called from readSiebelSoapHeaders(), 
	 *  The Siebel headers are read here - UsernameToken, PasswordText, SessionToken, and SessionType
	 */
	public void readSiebelSoapHeader(HeaderList m_SOAPHeaders, String header) {
		// The true flag asks the JAX-WS HeaderList to mark the found header as understood.
		Header h = m_SOAPHeaders.get(JCACommon.SIEBEL_NS, header,true);
		// Headers outside the Siebel namespace are not handled here
		if (h == null) {
			return;
		}

	       	try {
	       		XMLStreamReader r = h.readHeader();
	       	
	       		HashMap<String, String> elements = null;
	       		String elementName=null;
	       	
	       		while(r.hasNext()) {
			       	if (r.getEventType() == XMLStreamReader.START_ELEMENT) {
			       		elementName=r.getLocalName();
			       		// Only elements whose name equals the header's own name are tracked, so
			       		// the value must be the direct text of that element.
			       		if (elementName.equals(header)) {
			       			if (elements == null) {
			    		       	elements = new HashMap<String, String> ();
		    	        	}
			       			elements.put(elementName, JCACommon.EMPTY_STRING);
			       		}
			       	}
			       	
			       	if (r.getEventType() == XMLStreamReader.CHARACTERS) {
			       		int start = r.getTextStart();
			       		int length = r.getTextLength();
	
			       		String str = new String(r.getTextCharacters(), start, length);
	
			            // Only the first text chunk after the start tag is kept, untrimmed,
			            // because the put replaces the placeholder and later chunks fail this
			            // check.
			            if (elements.get(header).equals(JCACommon.EMPTY_STRING)) {
			            	elements.put(header, str);
			              // Once processed, set it into local Authentication parameters
			            	if (elementName.equals(JCACommon.USERNAME_TOKEN)) {
			                	setSessionUserName(elements.get(JCACommon.USERNAME_TOKEN));
			            	} else if (elementName.equals(JCACommon.PASSWORD_TEXT)) {
			            		setSessionPassword(elements.get(JCACommon.PASSWORD_TEXT));
			            	} else if (elementName.equals(JCACommon.SESSION_TYPE)) {
			            		setSessionType(elements.get(JCACommon.SESSION_TYPE));
			            	} else if (elementName.equals(JCACommon.SESSION_TOKEN)) {
			            		setSessionToken(elements.get(JCACommon.SESSION_TOKEN));
			            	}
			          	}
			       	}
			       	r.next();
	       		}
	       	} catch (XMLStreamException  e) {
	       		SiebelTrace.getInstance().trace(null, 1, "readSiebelSoapHeader", "Exception : " + e.getMessage());
	       	}
	}

	/* Get the JAXWS handler SOAP headers check whether this is a Standard header or Siebel header,
       and retrieve them accordingly.
       The Authentication parameters are set locally and also into the target adapter.
    */ 
	public void readSoapHeader(SiebelJCAAdapterBase target, JCACommon jcaCommon,  WebServiceContext wsContext)
	{
		// The JAX-WS runtime exposes the message's header list under this property key.
		HeaderList m_SOAPHeaders= (HeaderList) wsContext.getMessageContext()
				.get("com.sun.xml.ws.api.message.HeaderList");
		
		// A Security header in STANDARD_NS selects the standard path; without one, all headers are
		// read in the SIEBEL_NS format.
		Header h = m_SOAPHeaders.get(JCACommon.STANDARD_NS, JCACommon.SECURITY_TAG,true);
		
		if (h != null)
		{		
			// Reset before parsing so values absent from the Security header are left as empty
			// strings.
			jcaCommon.ResetSessionParameters();
	
			for (int i=0; i < m_SOAPHeaders.size(); i++) {
				// Each pass parses the same Security header h, once for every header in the list.
				jcaCommon.readStandardSoapHeader(h);
			}
		}
		else
			jcaCommon.readSiebelSoapHeaders(m_SOAPHeaders);
	
		// Set authentication parameters into the target adapter.
		if (jcaCommon.getSessionUserName().equals(""))
		{
			// A value still "" after parsing means it was not sent, and it reaches the target as
			// null; the password and token below follow the same rule.
			target.setSessionUserName(null);
		}
		else
			target.setSessionUserName(jcaCommon.getSessionUserName());
		
		if (jcaCommon.getSessionPassword().equals(""))
		{
			target.setSessionPassword(null);
		}
		else	
			target.setSessionPassword(jcaCommon.getSessionPassword());
		if (jcaCommon.getSessionType().equals(""))
		{
			// setSessionType stores "None" in place of "", so the target receives "None" rather
			// than null when no type was sent.
			target.setSessionType(null);
		}
		else
			target.setSessionType(jcaCommon.getSessionType());
		if (jcaCommon.getSessionToken().equals(""))
		{
				target.setSessionToken(null);
		}
		else
			target.setSessionToken(jcaCommon.getSessionToken());
	}

	/* Put the adapter's current session token into the web service context. */ 
	public void SetSessionContext(SiebelJCAAdapterBase adapter, WebServiceContext wsContext)
	{
		// Exposes the adapter's current session token to the runtime under the SessToken key.
		wsContext.getMessageContext().put(JCACommon.KEY_SESSIONTOKEN, adapter.getSessionToken());
	}

    /**
     * The session type ends up as "None", not "", because setSessionType normalises empty input.
     */
    public void ResetSessionParameters (){
    	setSessionUserName("");
    	setSessionPassword("");
    	setSessionType("");
    	setSessionToken("");
    }

	public void setSessionUserName(String m_UserName) {
		this.m_UserName = m_UserName;
	}

	public String getSessionUserName() {
		return m_UserName;
	}

	public void setSessionPassword(String m_Password) {
		this.m_Password = m_Password;
	}

	public String getSessionPassword() {
		return m_Password;
	}

	public void setSessionType(String m_SessionType) {
    	final String DFT_SESSION_TYPE_STR = "None";

    	// Null, "" and "None" in any letter case all store "None".
    	if ((m_SessionType == null) || m_SessionType.equalsIgnoreCase("None")
    			|| m_SessionType.equals("")) {
            this.m_SessionType = DFT_SESSION_TYPE_STR ;
    	} else {
    		// Stateless, Stateful and ServerDetermined are matched ignoring case but stored as
    		// given, so "stateful" stays lower-case; any other value is replaced by "None" and
    		// traced at level 3.
    		if ((m_SessionType.equalsIgnoreCase("None") == true) || 

    				(m_SessionType.equalsIgnoreCase("Stateless") == true) ||
    				(m_SessionType.equalsIgnoreCase("Stateful") == true) ||
    				(m_SessionType.equalsIgnoreCase("ServerDetermined") == true)) {

    			// valid session type
    			this.m_SessionType = m_SessionType;
        	} else {
            	// Assert that this represents an invalid session type and set it
            	// the default
                this.m_SessionType = "None";
                SiebelTrace.getInstance().trace(null, 3, "JCACommon.setSessionType",
                        "Invalid Session Type \"" + m_SessionType + "\". Defaulting it to \"" + "None\".");
        	}
    	}
    }

	public String getSessionType() {
		return m_SessionType;
	}

	public void setSessionToken(String m_SessionToken) {
		this.m_SessionToken = m_SessionToken;
	}

	public String getSessionToken() {
		return m_SessionToken;
	}

}
