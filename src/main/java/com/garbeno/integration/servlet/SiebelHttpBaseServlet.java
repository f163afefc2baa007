/*
 * Serves HTTP requests by reading the whole request body as text, passing it to processRequest and
 * writing back any non-empty result; GET is handled exactly like POST. The base processRequest
 * echoes its input, so subclasses override it to do real work. Helper methods manage cookies and
 * sessions and read or write attributes and parameters by numbered scope. They check the name and
 * scope and reject bad input with IllegalArgumentException, whose message text is looked up in a
 * resource bundle loaded when the servlet is constructed.
 */
package com.garbeno.integration.servlet;

import com.garbeno.integration.ProcessException;
import com.garbeno.integration.ProcessRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SiebelHttpBaseServlet extends HttpServlet implements ProcessRequest {
	public static final int APPLICATION_SCOPE = 4;
	/** Constant value for localized message: "The Cookie is NULL" */
	private static final String INVALID_COOKIE = "servlet.base.invalid.cookie"; //$NON-NLS-1$

	/** Constant value for localized message: "The Name is NULL" */
	private static final String INVALID_NAME = "servlet.base.invalid.name"; //$NON-NLS-1$

	/** Constant value for localized message: "The Scope is invalid" */
	private static final String INVALID_SCOPE = "servlet.base.invalid.scope"; //$NON-NLS-1$

	/**
	 * Bundle key for the message used when a cookie value is null.
	 */
	private static final String INVALID_VALUE = "servlet.base.invalid.value"; //$NON-NLS-1$

	/**
	 * No method that takes a scope accepts PAGE_SCOPE; each rejects it with an
	 * IllegalArgumentException.
	 */
	public static final int PAGE_SCOPE = 1;

	public static final int REQUEST_SCOPE = 2;

	public static final int SESSION_SCOPE = 3;

	/** Constant value for localized message: "XML Document" parameter */
	private static final String XML_DOCUMENT_PARAMETER =
		"servlet.base.xml.request"; //$NON-NLS-1$

	/** Field to hold Resource bundle*/
	protected ResourceBundle fieldResourceBundle =
		null;

	/** Field to name resource bundle*/
	protected String fieldResourceBundleName = null;

	// --------------------------------------------------------------
	public SiebelHttpBaseServlet() {
		super();
		try {
			this.fieldResourceBundleName = "BaseServlet";
			// The bundle is found by name for the default locale. If it is missing, the field
			// stays null and the failure is only printed.
			this.fieldResourceBundle = ResourceBundle.getBundle(this.fieldResourceBundleName);
		} catch (MissingResourceException ex) {
			System.out.println("Could not find the resource bundle (BaseServlet).");
		}
	}

	// --------------------------------------------------------------
	public SiebelHttpBaseServlet(String resourceBundleName) {
		 super();
		try {
			this.fieldResourceBundleName = resourceBundleName;
			this.fieldResourceBundle = ResourceBundle.getBundle(this.fieldResourceBundleName);
		} catch (MissingResourceException ex) {
			System.out.println("Could not find the resource bundle (" + resourceBundleName + ").");
		}
	}

//	 --------------------------------------------------------------
	public void addCookie(HttpServletResponse response, String name, String value) {
		// This overload, unlike the four-argument one, does no null checks of its own.
		response.addCookie(new Cookie(name, value));
	}

	// --------------------------------------------------------------
	public void addCookie(
		HttpServletResponse response,
		String name,
		String value,
		int expiresInThisManySeconds) {
		if (name == null) {
			throw new IllegalArgumentException(
				this.fieldResourceBundle.getString(INVALID_NAME));
		}
		if (value == null) {
			throw new IllegalArgumentException(
				this.fieldResourceBundle.getString(INVALID_VALUE));
		}
		Cookie cookie = new Cookie(name, value);
		// In the servlet API, a negative age makes a cookie that lasts only for the browser
		// session, and zero tells the browser to delete it; for example, 3600 keeps it for one
		// hour.
		cookie.setMaxAge(expiresInThisManySeconds);
		response.addCookie(cookie);
	}

	// --------------------------------------------------------------
	public void addCookie(HttpServletResponse response, Cookie cookie) {
		// A null cookie is rejected with a NullPointerException that carries the bundle message.
		if (cookie != null) {
			response.addCookie(cookie);
		} else {
			throw new NullPointerException(
				this.fieldResourceBundle.getString(INVALID_COOKIE));
		}
	}

	// --------------------------------------------------------------
	protected Enumeration arrayToEnum(Object[] inArray) {
		Vector outVec = null;
		// A null array gives null rather than an empty enumeration; an empty array gives an empty
		// enumeration.
		if (inArray != null) {
			outVec = new Vector(inArray.length);
			for (int i = 0; i < inArray.length; i++) {
				outVec.addElement(inArray[i]);
			}
			return outVec.elements();
		}
		return null;
	}

	// --------------------------------------------------------------
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
	  // Routing GET to doPost sends both methods through the same read, process and write path.
	  doPost(request, response);
	}

	// --------------------------------------------------------------
	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		String outgoingData = null;
	  try {
		  String incomingType = request.getContentType();
		  BufferedReader br = request.getReader();
		  String incomingData = new String();
		  String nextLine = null;
		  boolean firstLine = true;

		  // readLine strips each line terminator and lines are rejoined with "\n" and no trailing
		  // newline, so a body of "a\r\nb\n" becomes "a\nb".
		  while ((nextLine = br.readLine()) != null) {
			if (!firstLine) {
				incomingData += "\n";
			}
			incomingData += nextLine;
			firstLine = false;
		  }

		  // On ProcessException the status is taken from the exception and outgoingData stays
		  // null, so no body is written; IOException is not caught here and propagates.
		  outgoingData = processRequest(request, incomingData);
	  }  catch (ProcessException ex) {
		response.setStatus(ex.getStatus());
		log("Received an process exception : " + ex.getMessage());
	  }

	  if (outgoingData != null && outgoingData.length() > 0) {
		// println adds a line separator after the response text.
		response.getWriter().println(outgoingData);
	  }
	}

	// --------------------------------------------------------------
	public void endSession(HttpServletRequest request) {
		// Kill and recreate the session.
		HttpSession session = request.getSession(false);
		if (session != null) {
			session.invalidate();
		}
		// Creating a new session after invalidation means the request has a fresh session with a
		// new ID afterwards.
		request.getSession(true);
	}

	// --------------------------------------------------------------
	// 1.  looks for it in the request
	// 2.  if not found, looks for it in the session  (session scope)
	// 3.  if not found still, looks for it in the servlet context.
	public Object findAttribute(HttpServletRequest req, String name) {
		Object parameterValue = null;
		// this will test the name and throw an IllegalArg.. if bad
		parameterValue = getAttribute(req, name, REQUEST_SCOPE);
		if (parameterValue == null) {
			// The session lookup uses getSession(true), so falling through to it creates a session
			// when none exists.
			parameterValue = getAttribute(req, name, SESSION_SCOPE);
			if (parameterValue == null) {
				parameterValue = getAttribute(req, name, APPLICATION_SCOPE);
			}
		}
		return parameterValue;
	}

	// --------------------------------------------------------------
	// 1.  looks for it in the request
	// 2.  if not found, looks for it in the servlet (application scope)
	public String findParameter(HttpServletRequest req, String name) {
		String parameterValue = null;
		// this will test the name and throw an IllegalArg.. if bad
		parameterValue = getParameter(req, name, REQUEST_SCOPE);
		if (parameterValue == null) {
			// Application scope here resolves to servlet init parameters, not to context
			// attributes.
			parameterValue = getParameter(req, name, APPLICATION_SCOPE);
		}
		return parameterValue;
	}

	// --------------------------------------------------------------
	public void forward(HttpServletResponse response,String url)
			throws ServletException, IOException {
		// This sends a redirect to the client rather than dispatching on the server, so the
		// browser makes a new request to url.
		response.sendRedirect(url);
	}

	// --------------------------------------------------------------
	public java.lang.Object getAttribute(HttpServletRequest req, String name) {
		return getAttribute(req, name, REQUEST_SCOPE);
	}

	// --------------------------------------------------------------
	public java.lang.Object getAttribute(
		HttpServletRequest request,
		String name,
		int scope) {
		java.lang.Object parameterValue = null;
		// The name is checked before the scope, so a null name is reported even when the scope is
		// also invalid.
		if (name == null) {
			throw new IllegalArgumentException(
				this.fieldResourceBundle.getString(INVALID_NAME));
		}
		switch (scope) {
			case REQUEST_SCOPE :
				parameterValue = request.getAttribute(name);
				break;
			case SESSION_SCOPE :
				// getValue is the older session method for reading an attribute; getSession(true)
				// creates a session if none exists.
				parameterValue = request.getSession(true).getValue(name);
				break;
			case APPLICATION_SCOPE :
				parameterValue =
					getServletContext().getAttribute(
						name);
				break;
			default :
				throw new IllegalArgumentException(
					this.fieldResourceBundle.getString(INVALID_SCOPE));
		}
		return parameterValue;
	}

	// --------------------------------------------------------------
	public java.util.Enumeration getAttributeNamesInScope(
		HttpServletRequest req,
		int scope) {
		Enumeration theEnum = null;
		HttpSession session;
		switch (scope) {
			case REQUEST_SCOPE :
				theEnum = req.getAttributeNames();
				break;
			case SESSION_SCOPE :
				// getSession(false) avoids creating a session just to list names; with no session
				// the result is null.
				session = req.getSession(false);
				if (session != null) {
					theEnum = arrayToEnum(session.getValueNames());
				}
				break;
			// may have to change this later...
			case APPLICATION_SCOPE :
				// Application scope always yields null here, and no names are listed.
				theEnum = null;
				break;
			case PAGE_SCOPE :
			default :
				throw new IllegalArgumentException(
					this.fieldResourceBundle.getString(INVALID_SCOPE));
		}
		return theEnum;
	}

	// --------------------------------------------------------------
	public Cookie getCookie(HttpServletRequest request, String name) {
		Cookie[] theCookies = request.getCookies();
		if (name == null) {
			throw new IllegalArgumentException(
				this.fieldResourceBundle.getString(INVALID_NAME));
		}
		if (theCookies != null) {
			for (int i = 0; i < theCookies.length; i++) {
				Cookie theCookie = theCookies[i];
				// Names are compared case-sensitively, and the first matching cookie is returned
				// even when several share the name.
				if (theCookie.getName().equals(name)) {
					return theCookie;
				}
			}
		}
		return null;
	}

	// --------------------------------------------------------------
	public String getCookieValue(HttpServletRequest request, String name) {
		String answer = null;
		Cookie c = getCookie(request, name);
		if (c != null) {
			answer = c.getValue();
		}
		return answer;
	}

	// --------------------------------------------
	// returns the extra path information that follows
	// the servlet path in the request URL
	public String getExtraPath(HttpServletRequest req) {
		String extraPath = null;
		extraPath = req.getPathInfo();
		return extraPath;
	}

	// --------------------------------------------------------------
	public String getParameter(HttpServletRequest req, String name) {
		return getParameter(req, name, REQUEST_SCOPE);
	}

	// --------------------------------------------------------------
	public String getParameter(
		HttpServletRequest request,
		String name,
		int scope) {
		String parameterValue = null;
		if (name == null) {
			throw new IllegalArgumentException(
				this.fieldResourceBundle.getString(INVALID_NAME));
		}
		switch (scope) {
			case REQUEST_SCOPE :
				parameterValue = request.getParameter(name);
				break;
			case SESSION_SCOPE :
			case APPLICATION_SCOPE :
				// Session and application scope both read the servlet's init parameters; neither
				// reads the session or the context.
				parameterValue = getServletConfig().getInitParameter(name);
				break;
			default :
				throw new IllegalArgumentException(
					this.fieldResourceBundle.getString(INVALID_SCOPE));
		}
		return parameterValue;
	}

	// --------------------------------------------------------------
	public java.util.Enumeration getParameterNamesInScope(HttpServletRequest req,
														  int scope) {
		Enumeration theEnum = null;
		switch (scope) {
			case PAGE_SCOPE :
				throw new IllegalArgumentException(
					this.fieldResourceBundle.getString(INVALID_SCOPE));

			case REQUEST_SCOPE :
				theEnum = req.getParameterNames();
				break;
			case SESSION_SCOPE :
			case APPLICATION_SCOPE :
				// As in getParameter, session and application scope both list init parameter
				// names.
				theEnum = getServletConfig().getInitParameterNames();
				break;
			default :
				throw new IllegalArgumentException(
					this.fieldResourceBundle.getString(INVALID_SCOPE));
		}
		return theEnum;
	}

	// --------------------------------------------------------------
	public HttpSession getSession(HttpServletRequest request)
		throws ServletException, IOException {
		HttpSession session = null;
		// getSession(true) returns the current session or creates one if none exists.
		session = request.getSession(true);
		return session;
	}

	// --------------------------------------------------------------
	public void removeAttribute(HttpServletRequest req, String name) {
	  // only session scope attributes can be removed
	  removeAttribute(req, name, SESSION_SCOPE);
	}

	// --------------------------------------------------------------
	public void removeAttribute(
		HttpServletRequest req,
		String name,
		int scope) {
		if (name == null) {
			throw new IllegalArgumentException(
				this.fieldResourceBundle.getString(INVALID_NAME));
		}
		switch (scope) {
		   case SESSION_SCOPE :
				// removeValue is the older session removal method; getSession(true) creates a
				// session if one is missing.
				req.getSession(true).removeValue(name);
				break;
			default :
				throw new IllegalArgumentException(
					this.fieldResourceBundle.getString(INVALID_SCOPE));
		}
	}

	// --------------------------------------------------------------
	public void setAttribute(HttpServletRequest req, String name, Object value) {
		setAttribute(req, name, value, REQUEST_SCOPE);
	}

	// --------------------------------------------------------------
	public void setAttribute(HttpServletRequest request,
							 String name,
							 Object value,
							 int scope) {
		if (name == null) {
			throw new IllegalArgumentException(
				this.fieldResourceBundle.getString(INVALID_NAME));
		}
		switch (scope) {
			case REQUEST_SCOPE :
				request.setAttribute(name, value);
				break;
			case SESSION_SCOPE :
				// putValue is the older session method for storing a value; a session is created
				// if none exists.
				request.getSession(true).putValue(name, value);
				break;
			case APPLICATION_SCOPE :
				// application scope attributes are not written
				break;
			default :
				throw new IllegalArgumentException(
					this.fieldResourceBundle.getString(INVALID_SCOPE));
		}
	}

	// --------------------------------------------
	public void setResourceBundle(String rBName) {
		this.fieldResourceBundleName = rBName;
		// Unlike the constructors, this lets MissingResourceException reach the caller and leaves
		// the name already changed.
		this.fieldResourceBundle = ResourceBundle.getBundle(this.fieldResourceBundleName);
	}

	// --------------------------------------------------------------
	public String startSession(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		if (session != null) {
			// Kill and recreate the session.
			session.invalidate();
		}
		session = request.getSession(true);
		// Returns the ID of the newly created session, which differs from any ID the invalidated
		// session had.
		return session.getId();
	}
	//---------------------------------------------------------
	public String processRequest(Object connection, String data) throws ProcessException {
		// doPost writes this result back, so by default the response body repeats the request
		// body.
		return data;
	}

}

// eof - SiebelHttpBaseServlet.java
