/*
 * Filters an enumeration of ArgSpec objects down to those whose getType() returns 1 and yields
 * each one's getString() value. hasMoreElements looks ahead and parks the match in m_argSpec, so
 * the next nextElement returns it without scanning again.
 */
package com.garbeno.om.sisnapi;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the string values of the string-typed ArgSpec elements of an enumeration.
 */

final class ObjectDefStrPropEnumerator implements Enumeration {

	ObjectDefStrPropEnumerator(Enumeration props) {
		this.m_argValEnum = props;
	}

	public boolean hasMoreElements() {
		// A match parked by an earlier call is still pending, so repeated checks never skip
		// elements.
		if (m_argSpec != null) {
			return (true);
		}
		ArgSpec argSpec;
		while (m_argValEnum.hasMoreElements()) {
			argSpec = (ArgSpec) m_argValEnum.nextElement();
			if (argSpec.getType() == 1) {
				m_argSpec = argSpec;
				return (true);
			}
		}
		return (false);
	}

	public Object nextElement() {
		ArgSpec argSpec;
		if (m_argSpec != null) {
			argSpec = m_argSpec;
			// Clearing the parked match makes the following call advance the underlying
			// enumeration.
			m_argSpec = null;
			return ((Object) argSpec.getString());
		}
		// Reached only when nextElement is called without a prior hasMoreElements.
		while (m_argValEnum.hasMoreElements()) {
			argSpec = (ArgSpec) m_argValEnum.nextElement();
			if (argSpec.getType() == 1) {
				return ((Object) argSpec.getString());
			}
		}
		throw (new NoSuchElementException());
	}

	private Enumeration m_argValEnum;
	private ArgSpec m_argSpec;
}
