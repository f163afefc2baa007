/*
 * Each constructor adds exactly one entry, so slot 0 always exists for getErrorCode,
 * getErrorMessage and getMessage to read. Later calls either append entries or rewrite slot 0 in
 * place through setErrorInfo, and toString prints every entry.
 */
package com.garbeno.common.common;

import java.util.Vector;

/**
 * An exception that carries a stack of SiebelErrorMsg entries. Slot 0 is the main error; the
 * message text of a code comes from CSSMsgMgr, or is the raw argument while no bundle is loaded.
 */
public class CSSException extends Exception {
	private Vector m_errors = new Vector();

	public CSSException() {
		m_errors.addElement(new SiebelErrorMsg(0, "", false));
	}

	public CSSException(int code) {
		this(code, CSSMsgMgr.get(code), true);
	}

	public CSSException(int code, String arg) {
		this(code, text(CSSMsgMgr.get(code, arg), arg), true);
	}

	public CSSException(int code, String[] args) {
		// When the lookup gives null, the arguments joined by spaces become the text: {"a", "b"}
		// gives "a b". A null array gives a null message.
		this(code, text(CSSMsgMgr.get(code, args), args == null ? null : String.join(" ", args)), true);
	}

	public CSSException(int code, String msg, boolean literal) {
		m_errors.addElement(new SiebelErrorMsg(code, msg, literal));
	}

	private static String text(String formatted, String raw) {
		return formatted != null ? formatted : raw;
	}

	public int getErrorCode() {
		return getErrorMsgAt(0).getErrorCode();
	}

	public int getMajorCode() {
		return 4096;
	}

	public String getErrorMessage() {
		String msg = getErrorMsgAt(0).getErrorMsg();
		// A null message becomes "", so getMessage never returns null.
		return msg != null ? msg : "";
	}

	public String getMessage() {
		return getErrorMessage();
	}

	public int getErrorCount() {
		return m_errors.size();
	}

	public SiebelErrorMsg getErrorMsgAt(int index) {
		return (SiebelErrorMsg) m_errors.elementAt(index);
	}

	public void addErrorMsg(int code, String msg) {
		addErrorMsg(new SiebelErrorMsg(code, msg, true));
	}

	public void addErrorMsg(SiebelErrorMsg error) {
		m_errors.addElement(error);
	}

	/**
	 * Appends every entry of ex in order, its slot 0 included, after this exception's entries;
	 * this slot 0 is left as it is.
	 */
	public void addErrorMsg(CSSException ex) {
		for (int i = 0; i < ex.getErrorCount(); i++)
			addErrorMsg(ex.getErrorMsgAt(i));
	}

	protected void setErrorInfo(int code, String msg) {
		// The entry is changed in place, keeping its literal flag. Entries copied by
		// addErrorMsg(CSSException) are the same objects, so the other exception sees the change.
		SiebelErrorMsg error = getErrorMsgAt(0);
		error.setErrorCode(code);
		error.setErrorMsg(msg);
	}

	protected void setErrorInfo(SiebelErrorMsg error) {
		setErrorInfo(error.getErrorCode(), error.getErrorMsg());
	}

	public String toString() {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < m_errors.size(); i++) {
			SiebelErrorMsg error = getErrorMsgAt(i);
			out.append(error.getErrorCode()).append(": ").append(error.getErrorMsg()).append('\n');
		}
		return out.toString();
	}
}
