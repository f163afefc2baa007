/*
 * Holds the session id, user name, password, connect string and language that a client supplies
 * when requesting a connection. The log level accessors do not touch a field of this object; they
 * read and write the shared SiebelTrace instance.
 */
package com.garbeno.integration.jca.client;

import com.garbeno.integration.util.SiebelTrace;

import javax.resource.cci.ConnectionSpec;

public class SiebelConnectionSpec implements ConnectionSpec { 
    private String m_sessionId = null;
    private String m_connectStr = null;
    private String m_username = null;
    private String m_password = null;
    private String m_language = null;

    public SiebelConnectionSpec() { 
    }

    public SiebelConnectionSpec(String sessionId,
				String username,
				String password,
				String connectStr,
				String language) { 
	// Each argument is stored only when it is non-null, so a null argument leaves its field null,
	// as with the no-argument constructor.
	if (sessionId != null) { 
	    m_sessionId = sessionId;
	}
	if (connectStr != null) { 
	    m_connectStr = connectStr;
	}
	if (username != null) { 
	    m_username = username;
	}
	if (password != null) { 
	    m_password = password;
	}
	if (language != null) { 
	    m_language = language;
	}
    }

    public String getConnectString() { 
	return m_connectStr;
    }
    public String getLanguage() { 
	return m_language;
    }
    /**
     * Reads the global trace level, so the value reflects a change made anywhere, not just through
     * this spec.
     */
    public int getLogLevel() { 
	return SiebelTrace.getInstance().getLogLevel();
    }
    public String getPassword() { 
	return m_password;
    }
    public String getSessionId() { 
	return m_sessionId;
    }
    public String getUserName() { 
	return m_username;
    }
    public void setConnectString(String s) { 
	m_connectStr = s;
    }
    public void setLanguage(String l) { 
	m_language = l;
    }
    /**
     * Changes the level for every user of the SiebelTrace instance, not only for connections made
     * with this spec.
     */
    public void setLogLevel(int l) { 
	SiebelTrace.getInstance().setLogLevel(l);
    }
    public void setPassword(String p) { 
	m_password = p;
    }
    public void setSessionId(String s) { 
	m_sessionId = s;
    }
    public void setUserName(String u) { 
	m_username = u;
    }

    /**
     * The password is left out of this text; null fields print as "null".
     */
    public String toString() { 
	return "SiebelConnectionSpec: (" + m_sessionId + ", " + m_connectStr + ", " + m_username + ", " + m_language + ")";
    }
}
