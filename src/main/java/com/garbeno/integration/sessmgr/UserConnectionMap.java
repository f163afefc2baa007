/*
 * Keeps, per user name, a list of connections in arrival order: put appends, remove hands back the
 * oldest, and MatchAndRemove takes the one whose last-access time equals a given value. A user's
 * entry is dropped once its list empties, so every stored list holds at least one connection.
 */
package com.garbeno.integration.sessmgr;

import com.garbeno.integration.jca.client.SiebelConnectionHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;

public class UserConnectionMap {

	private Map m_UserConnMap = null;

	public UserConnectionMap() {
		m_UserConnMap = new HashMap();
	}

	public void put(String v_userName, Connection v_conn) {
		ArrayList connList = null;

		connList = (ArrayList) m_UserConnMap.get(v_userName);
		if (null == connList) {
			connList = new ArrayList();
		}
		connList.add(v_conn);
		m_UserConnMap.put(v_userName, connList);
	}

	public Connection remove(String v_userName) {

		Connection v_conn = null;
		ArrayList connList = null;

		connList = (ArrayList) m_UserConnMap.get(v_userName);

		if (null == connList) {
			return null;
		}

		// This cannot hit an empty list, since emptied lists are removed from the map just below.
		v_conn = (Connection) connList.remove(0);
		if (connList.isEmpty()) {
			m_UserConnMap.remove(v_userName);
		}

		return v_conn;
	}

	public boolean isEmpty() {
		return m_UserConnMap.isEmpty();
	}

	public Connection MatchAndRemove(String v_userName, long lastAccessedTime)
			throws ResourceException {
		ArrayList connList = null;

		connList = (ArrayList) m_UserConnMap.get(v_userName);

		if (null == connList) {
			return null;
		}

		for (Iterator iterator = connList.iterator(); iterator.hasNext();) {
			Connection connection = (Connection) iterator.next();
			// Every stored connection must be a SiebelConnectionHandle, or this cast throws
			// ClassCastException.
			long compareLastAcessTime = ((SiebelConnectionHandle) connection).getLastAccessedTime();	
			if (compareLastAcessTime == lastAccessedTime) {
				// Returning right after this removal keeps the iterator from advancing over the
				// changed list.
				connList.remove(connection);
				// Return the connection if match is found
				if (connList.isEmpty()) {
					m_UserConnMap.remove(v_userName);
				}

				return connection;
			}
		}
		
		return null;
	}
}
