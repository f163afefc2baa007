/*
 * Holds a tree of nodes and converts it to and from text. Each node has a type string, a value
 * that is a string, a byte block or a file reference, a string-keyed property map, and an ordered
 * list of children. The current form starts with '@', then a header, then a depth-first walk
 * written by writePropertySet of separator-ended integers and length-prefixed strings. An older
 * form, built by encodeOldFormat, is a flat run of length-prefixed strings. Decoding shares a
 * cursor held in m_encoded and m_posEncoded, and writing shares one output sink, so the helper
 * read and write methods depend on fields set up by the entry method that starts them.
 */
package com.garbeno.common.common;

import com.garbeno.common.util.Base64;
import com.garbeno.common.util.FileManager;
import com.garbeno.integration.util.SiebelTrace;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CSSPropertySetEx implements Serializable {
	

	/**
	 * Value-type tags. writeValueVariant writes one of these before each node's value and
	 * readValueVariant reads it back. They are final with constant initializers, so they can be
	 * switch case labels even though they are instance fields.
	 */
	public final int CCFVT_NULL = 0;

	

	public final int CCFVT_INT = 1;

	

	public final int CCFVT_MEMBLOCK = 2;

	

	public final int CCFVT_STRING = 3;

	

	public final int CCFVT_UTF8 = 4;

	

	public final int CCFVT_UTF16 = 5;

	

	public final int CCFVT_OSCP = 6;

	

	/**
	 * Base for the file-reference tags. The two tags below add the memory-block and string codes
	 * to it, giving 12 and 13.
	 */
	public final int CCFVT_EXT_FILE_REFERENCE = 10;

	

	public final int CCFEFR_MEMBLOCK = CCFVT_EXT_FILE_REFERENCE + 2;

	

	public final int CCFEFR_STRING = CCFVT_EXT_FILE_REFERENCE + 3;

	/**
	 * Node type, "" by default. getChildCount and the filtered child enumeration compare children
	 * by this field.
	 */
	protected String m_type;

	protected String m_value;

	/**
	 * Properties by name. Hashtable rejects null keys and values, so setProperty with a null value
	 * throws NullPointerException.
	 */
	protected Hashtable m_propertyMap;

	/**
	 * Children in insertion order. The index returned by addChild is a position in this Vector.
	 */
	protected Vector m_childArray;

	/**
	 * Byte value. getByteValue reports it only while m_byteValSet is true, so a stale array left
	 * here stays hidden once the flag is false.
	 */
	protected byte[] m_byteValue;

	protected boolean m_byteValSet;

	/**
	 * Path recorded by setFileRef or setFileReference. Only m_fileRefSet decides whether the node
	 * is treated as a file reference.
	 */
	protected String m_fileRef;

	protected boolean m_fileRefSet;

	/**
	 * Open only during decodeFromFile. readInteger, readString, readBase64 and processFileRef pull
	 * further text from it when the buffer runs short.
	 */
	protected RandomAccessFile m_randomAccessEncodedFile;

	protected File m_encodedFile;

	/**
	 * Decode buffer: the text still to be parsed, with m_posEncoded as the index of the next
	 * unread character. File-mode refills drop the consumed prefix and reset the index to 0.
	 */
	protected String m_encoded;

	protected int m_posEncoded;

	/**
	 * Ends every integer in the current format. It is "*" normally and a backtick only for the
	 * duration of the session-token encode and decode calls.
	 */
	private String m_separator;

	/**
	 * Counts buffer refills made by readInteger, starting from the first chunk read by
	 * decodeFromFile.
	 */
	protected int m_readCount;

	/**
	 * Number of bytes requested per file read, in both the decode refills and the encode copy
	 * loops.
	 */
	protected int m_chunkSize;

	/**
	 * Cleared when readInteger cannot parse a number or a file refill fails. Every reader checks
	 * it after each integer read and stops with null, false or -1.
	 */
	protected boolean m_bEncodingOK;

	/**
	 * Set by decodeFromFile. While it is true, the read helpers refill m_encoded from
	 * m_randomAccessEncodedFile instead of assuming the whole text is already buffered.
	 */
	protected boolean m_bDecodeFile;

	/**
	 * Chooses the output sink for writeInteger, writeString and writeBase64: m_bfwWriteEncoded
	 * when true, otherwise m_sbWriteEncoded.
	 */
	protected boolean m_bEncodeToFile;

	protected StringBuffer m_sbWriteEncoded;

	protected BufferedWriter m_bfwWriteEncoded;

	protected DataOutputStream m_dos;

	/**
	 * Tells processFileRef whether to base64-encode a file into the output, decode base64 from the
	 * input into a temporary file, or copy text unchanged.
	 */
	public enum m_Base64Action { BASE64_NONE, BASE64_ENCODE, BASE64_DECODE };
	
	
	/**
	 * Default value of m_chunkSize, in bytes per file read.
	 */
	private static final int STREAM_CHUNK_SIZE  =  1617; 

	
	
	/**
	 * Starts with an empty type and value, no properties or children, and neither the byte flag
	 * nor the file flag set, so isStringValue is true and the separator is "*".
	 */
	public CSSPropertySetEx() {
		m_propertyMap = new Hashtable();
		m_childArray = new Vector();
		m_byteValSet = false;
		m_fileRefSet = false;
		m_randomAccessEncodedFile = null;
		m_separator = "*";
		m_readCount = 1;
		m_chunkSize = STREAM_CHUNK_SIZE;
		m_bDecodeFile = false;
		m_bEncodeToFile = false;
		m_type = "";
		m_value = "";
	}

	/**
	 * Same initial state as the no-argument constructor, except that the type is supplied.
	 */
	public CSSPropertySetEx(String a_type) {
		m_propertyMap = new Hashtable();
		m_childArray = new Vector();
		m_byteValSet = false;
		m_fileRefSet = false;
		m_randomAccessEncodedFile = null;
		m_separator = "*";
		m_readCount = 1;
		m_chunkSize = STREAM_CHUNK_SIZE;
		m_bDecodeFile = false;
		m_bEncodeToFile = false;
		m_type = a_type;
		m_value = "";
	}

	public String getType() {
		return m_type;
	}

	public String getFileRef() {
		return m_fileRef;
	}

	public void setFileRef(String a_fileRef) {
		m_fileRef = a_fileRef;
		m_fileRefSet = true;
	}

	public void setType(String a_type) {
		m_type = a_type;
	}

	public String getValue() {
		return m_value;
	}

	public void setValue(String a_value) {
		m_value = a_value;
	}

	/**
	 * A null array is ignored and leaves the flags unchanged. Otherwise the node stores a private
	 * copy and becomes byte-valued, so isStringValue turns false.
	 */
	public void setByteValue(byte[] a_value) {
		if (a_value == null)
			return;
		copyByteValue(a_value);
		m_byteValSet = true;
	}

	/**
	 * Copies the array without touching m_byteValSet. The copy methods call this and then copy the
	 * flag separately.
	 */
	public void copyByteValue(byte[] a_value) {
		if (a_value != null) {
			m_byteValue = new byte[a_value.length];
			System.arraycopy(a_value, 0, m_byteValue, 0, a_value.length);
		}
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's changes to it alter this node.
	 */
	public byte[] getByteValue() {
		byte[] val = null;
		if (m_byteValSet)
			val = m_byteValue;
		return val;
	}

	public boolean isStringValue() {
		return !m_byteValSet && !m_fileRefSet;
	}

	public boolean isFileRef() {
		return m_fileRefSet;
	}

	/**
	 * Sets the value, m_fileRef, and both the byte flag and the file flag. After this call
	 * isStringValue is false and isFileReference is true.
	 */
	public void setFileReference(String a_value) {
		if (a_value == null)
			return;
		setValue(a_value);
		m_byteValSet = true;
		m_fileRef = a_value;
		m_fileRefSet = true;
	}

	/**
	 * Returns the node value, not m_fileRef, whenever the file flag is set. The two can differ if
	 * setFileRef and setValue were used separately.
	 */
	public String getFileReference() {
		String val = null;
		if (m_fileRefSet)
			val = getValue();
		return val;
	}

	public boolean isFileReference() {
		return m_fileRefSet;
	}

	/**
	 * Returns null when no property has this name.
	 */
	public String getProperty(String a_name) {
		return (String) m_propertyMap.get(a_name);
	}

	public void setProperty(String a_name, String a_value) {
		m_propertyMap.put(a_name, a_value);
	}

	public int getPropertyCount() {
		return m_propertyMap.size();
	}

	public boolean removeProperty(String a_name) {
		return m_propertyMap.remove(a_name) != null;
	}

	public Enumeration enumProperties() {
		return m_propertyMap.keys();
	}

	public int addChild(CSSPropertySetEx a_child) {
		m_childArray.addElement(a_child);
		return m_childArray.size() - 1;
	}

	/**
	 * Accepts only an existing position, so it cannot append. With three children, index 3 returns
	 * false and addChild must be used instead. A negative index reaches insertElementAt, which
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public boolean insertChildAt(CSSPropertySetEx a_child, int a_index) {
		if (a_index > m_childArray.size() - 1) {
			return false;
		}
		m_childArray.insertElementAt(a_child, a_index);
		return true;
	}

	/**
	 * With a null type, counts every child. Otherwise counts only children whose type equals the
	 * given string.
	 */
	public int getChildCount(String a_type) {
		if (a_type == null) {
			return m_childArray.size();
		} else {
			int count = 0;
			for (int i = 0; i < m_childArray.size(); i++) {
				CSSPropertySetEx psx = (CSSPropertySetEx) m_childArray
						.elementAt(i);
				if (psx != null && psx.m_type.equals(a_type)) {
					count++;
				}
			}
			return count;
		}
	}

	/**
	 * Out-of-range positions, including negative ones, return null instead of throwing.
	 */
	public CSSPropertySetEx getChild(int a_pos) {
		if (a_pos < 0 || a_pos >= m_childArray.size()) {
			return null;
		}
		return (CSSPropertySetEx) m_childArray.elementAt(a_pos);
	}

	public boolean removeChild(int a_pos) {
		if (a_pos < 0 || a_pos >= m_childArray.size()) {
			return false;
		}
		m_childArray.removeElementAt(a_pos);
		return true;
	}

	public Enumeration enumChildren() {
		return enumChildren(null);
	}

	/**
	 * The returned enumeration filters lazily over the live Vector, one matching child ahead. A
	 * null filter yields every child.
	 */
	public Enumeration enumChildren(String a_filter) {
		return new CSSPropertySetExEnumeration(m_childArray.elements(), a_filter);
	}

	/**
	 * Clears only type, value, children and properties. The byte value, file reference and their
	 * flags keep their current state.
	 */
	public void reset() {
		m_type = "";
		m_value = "";
		m_childArray.removeAllElements();
		m_propertyMap.clear();
	}

	/**
	 * Writes each element as its decimal length, '*', then the text, always using '*' regardless
	 * of m_separator. For example, ["ab","c"] becomes "2*ab1*c".
	 */
	public static String encodeArrayAsString(Vector a_values) {
		String ret = new String("");
		for (int idx = 0; idx < a_values.size(); ++idx) {
			String val = (String) a_values.elementAt(idx);
			int len = val.length();
			Integer iLen = new Integer(len);
			String sLen = iLen.toString();
			sLen = sLen + "*";
			sLen = sLen + val;
			ret = ret + sLen;
		}
		return ret;
	}

	/**
	 * Reverses encodeArrayAsString. Tracing "2*ab1*c": digits "2", then '*', then two characters
	 * "ab"; then "1", '*', "c", giving ["ab","c"]. It returns null for null input, for a character
	 * other than '*' after the digits, or for a missing count. It returns the values gathered so
	 * far if the digits run to the end or a NUL character appears.
	 */
	public static Vector decodeStringAsArray(String a_encoded) {
		Vector values = new Vector();
		if (a_encoded == null) {
			return null;
		}
		char[] chars = a_encoded.toCharArray();
		for (int i = 0; i < chars.length;) {
			String length = "";
			char c = chars[i];
			// Collects the decimal count one digit at a time. Running off the end inside the
			// digits ends parsing and returns what has been collected.
			for (; c != '\0'; c = chars[i]) {
				if (c < '0' || c > '9')
					break;
				Character chOrd = new Character(c);
				String strOrd = chOrd.toString();
				length = length + strOrd;
				if (++i >= chars.length)
					return values;
			}

			if (c == '\0')
				return values;
			if (c != '*')
				return null;
			// Steps past '*' and reads the first character of the text, which must exist even when
			// the text is empty.
			i++;
			c = chars[i];
			if (length.length() < 1)
				return null;
			Integer iLength = new Integer(length);
			int nLength = iLength.intValue();
			if (nLength < 0)
				return null;
			String val = null;
			if (nLength == 0)
				val = new String("");
			else
				val = a_encoded.substring(i, nLength + i);
			if (val.length() < nLength)
				return null;
			values.addElement(val);
			i += nLength;
		}

		return values;
	}

	
	/**
	 * Writes '@', then the header, then the whole tree into a fresh StringBuffer. It returns null
	 * if a writer reports failure and "" on IOException. The buffer field is cleared afterwards
	 * either way.
	 */
	public String encodeAsString() {
		m_sbWriteEncoded = new StringBuffer("@");
		String encoded = null;
		try {
			
			if (writeHeader() && writePropertySet(this)) { 
				encoded = m_sbWriteEncoded.toString();
			} else {
				System.out.println("Unable to encode property set");
			}
		} catch (IOException e) {
			SiebelTrace.getInstance().trace(null, 1,
					"CSSPropertySetEx::encodeAsString",
					"IO Exception occured.");
			m_sbWriteEncoded = null;
			return "";
		}
		m_sbWriteEncoded = null;
		return encoded;
	}

	/**
	 * Writes the same '@'-prefixed form to dstFile through a BufferedWriter that is closed in the
	 * finally block. It returns false if a writer reports failure and rethrows IOException after
	 * tracing it. m_bEncodeToFile stays true afterwards.
	 */
	public boolean encodeToFile(File dstFile) throws IOException {
		boolean flag = true;
		m_bEncodeToFile = true;

		try {
			FileWriter fileWriter = new FileWriter(dstFile);

			m_bfwWriteEncoded = new BufferedWriter(fileWriter);
			m_bfwWriteEncoded.append("@");

			if (!writeHeader() || !writePropertySet(this)) {
				SiebelTrace.getInstance()
					.trace(null,
						   1,
						   "CSSPropertySet::encodeToFile",
						   CSSMsgMgr.get(8718799));
				flag = false;
			}
		} catch(IOException e) {
			Throwable chEx = e.fillInStackTrace();
			SiebelTrace.getInstance().trace(null,
											1,
											"CSSPropertySetEx::encodeToFile",
											"8718791" + getStackTrace(chEx));
			throw(e);
		} finally{
			if (null != m_bfwWriteEncoded) {
				m_bfwWriteEncoded.close();
			}
		}
		return flag;
	}

	/**
	 * Temporarily switches the integer separator to a backtick, so integers end with '`' instead
	 * of '*'. The separator is restored after encoding.
	 */
	public String encodeSessionTokenAsString() {
		m_separator = "`";
		String ret = encodeAsString();
		m_separator = "*";
		return ret;
	}

	/**
	 * Recursively builds the old form as a flat list: type, value, property count, name/value
	 * pairs, child count, then each child's own encoded string as one element. For example, a node
	 * with type "A", an empty value and nothing else gives "1*A0*1*01*0". Byte values and file
	 * references are not included.
	 */
	public String encodeOldFormat() {
		Vector values = new Vector();
		values.addElement(m_type);
		values.addElement(m_value);
		int nProps = m_propertyMap.size();
		Integer iProps = new Integer(nProps);
		String sProps = iProps.toString();
		values.addElement(sProps);
		for (Enumeration propEnum = m_propertyMap.keys(); propEnum
				.hasMoreElements();) {
			String propName = (String) propEnum.nextElement();
			String propValue = (String) m_propertyMap.get(propName);
			values.addElement(propName);
			values.addElement(propValue);
		}

		int nChildren = m_childArray.size();
		Integer iChildren = new Integer(nChildren);
		String sChildren = iChildren.toString();
		values.addElement(sChildren);
		for (int idx = 0; idx < nChildren; ++idx) {
			CSSPropertySetEx child = (CSSPropertySetEx) m_childArray
					.elementAt(idx);
			String enChild = child.encodeOldFormat();
			values.addElement(enChild);
		}

		String encoded = encodeArrayAsString(values);
		return encoded;
	}

	public boolean decodeFromString(String a_encoded) {
		boolean ret = true;
		reset();
		if (a_encoded == null || a_encoded.length() == 0) {
			return ret;
		}
		char firstLetter = a_encoded.charAt(0); 
		if (firstLetter != '@') {
			return decodeOldFormat(a_encoded);
		}
		m_encoded = a_encoded;
		m_posEncoded = 1;
		m_bEncodingOK = true;
		try {
			if (!readHeader() || !readPropertySet(this)
					|| m_posEncoded != a_encoded.length()) {
				ret = false;
				reset();
				System.out.println("Invalid encoded property set string");
			}
		} catch (IOException e) {
			SiebelTrace.getInstance().trace(
					null,
					1,
					"CSSPropertySetEx::decodeFromString",
					"IO Exception occured.");
			m_encoded = null;
			return false;
		}
		m_encoded = null;
		return ret;
	}

	/**
	 * Opens the file read-only, buffers its first chunk and then runs the same readers, which
	 * refill from the file as they go. An empty file returns true. Unlike decodeFromString, it
	 * does not check that all input was consumed. Failing to close the file is reported as a new
	 * IOException wrapping a CSSException.
	 */
	public boolean decodeFromFile(File encodedFile) throws IOException {
		boolean flag = true;
		m_bDecodeFile = true;
		String strEncoded = null;

		if(null == encodedFile) {
			SiebelTrace.getInstance().trace(null,
					1,
					"CSSPropertySet::decodeFromFile",
					CSSMsgMgr.get(8718800));
			return false;
		}

		m_encodedFile = encodedFile;
		try {
			m_randomAccessEncodedFile = new RandomAccessFile(encodedFile, "r");
			m_randomAccessEncodedFile.seek(0); 
		} catch(IOException e) {
			Throwable chEx = e.fillInStackTrace();
			SiebelTrace.getInstance()
					.trace(null,
						1,
						"CSSPropertySetEx::DecodeFromFile",
						"IO Exception while working with Random Accces File" +
														(m_randomAccessEncodedFile != null ? m_randomAccessEncodedFile.getFD() : null) +
														getStackTrace(chEx));
			throw(e);
		}

		strEncoded = readDataFromFile(m_randomAccessEncodedFile, m_chunkSize);
		if(strEncoded == null || strEncoded.length() == 0)
			return true;
		char firstLetter = strEncoded.charAt(0); 
		if(firstLetter != '@') {
			SiebelTrace.getInstance().trace(null,
					1,
					"CSSPropertySet::decodeFromFile",
					CSSMsgMgr.get(8718804));
			return false;
		}
		m_encoded = strEncoded;
		m_posEncoded = 1;
		m_bEncodingOK = true;
		try {
			if(!readHeader() || !readPropertySet(this)) {
				reset();
				SiebelTrace.getInstance().trace(null,
												1,
												"CSSPropertySet::encodeToFile",
												CSSMsgMgr.get(8718800));
				flag = false;
			}
		} catch (IOException e) {
			Throwable chEx = e.fillInStackTrace();
			SiebelTrace.getInstance().trace(null,
											1,
											"CSSPropertySetEx::encodeToFile",
											"8718792" + getStackTrace(chEx));
			throw(e);
		} finally {
			m_encoded = null;
			m_encodedFile = null;
			try {
				m_randomAccessEncodedFile.close();
				m_randomAccessEncodedFile = null;
			} catch(IOException e) {
				Throwable chEx = e.fillInStackTrace();
				SiebelTrace.getInstance()
							.trace(null,
								   1,
								   "CSSPropertySetEx::decodeFromFile",
								   CSSMsgMgr.get(8718794) + getStackTrace(chEx));
				throw new IOException(new CSSException(8718794));
			}
		}
		return flag;
	}

	/**
	 * Reads up to amountToRead bytes from the file's current pointer and converts them with the
	 * platform default charset. It returns null at end of file.
	 */
	public String readDataFromFile(RandomAccessFile ranFile, int amountToRead) throws IOException {
		String strRet = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			byte[] ba = readBytesFromFile(ranFile, amountToRead);
			if(ba == null)
				return null;
			byteArrayOutputStream = new ByteArrayOutputStream(ba.length);
			byteArrayOutputStream.write(ba);
			strRet = byteArrayOutputStream.toString();
		}catch(IOException e) {
			Throwable chEx = e.fillInStackTrace();
			SiebelTrace.getInstance()
						.trace(null,
							1,
							"CSSPropertySetEx::readDataFromFile",
							"IO Exception while reading data from file" +
												ranFile.getFD() + getStackTrace(chEx));
			throw(e);
		}finally{
			if(byteArrayOutputStream != null)
				byteArrayOutputStream.close();
		}
		return strRet;
	}

	/**
	 * Makes a single read, which may return fewer bytes than requested. A short result is trimmed
	 * to the bytes actually read, and end of file gives null. The file pointer advances by the
	 * count read.
	 */
	public byte[] readBytesFromFile(RandomAccessFile ranFile, int amountToRead) throws IOException {
		byte[] ba = null;
		try{
			ba = new byte[amountToRead];
			System.out.println(ranFile.getFilePointer());
			int count = ranFile.read(ba);
			if(count == -1) 
				ba = null;
			else if(count < amountToRead)
				ba = java.util.Arrays.copyOf(ba, count);
		}catch(IOException e) {
			Throwable chEx = e.fillInStackTrace();
			SiebelTrace.getInstance()
						.trace(null, 1,
							"CSSPropertySetEx::readDataFromFile",
							"IO Exception while reading data from file" +
												ranFile.getFD() + getStackTrace(chEx));
			throw(e);
		}
		return ba;
	}

	/**
	 * Decodes with the backtick separator, mirroring encodeSessionTokenAsString, then restores
	 * "*".
	 */
	public boolean decodeSessionTokenFromString(String a_encoded) {
		m_separator = "`";
		boolean ret = decodeFromString(a_encoded);
		m_separator = "*";
		return ret;
	}

	/**
	 * Decodes the tree without recursion. Each level decoder queues (child, encoded text) pairs,
	 * and this loop pops the last pair and decodes it in turn. The children are already appended
	 * to their parents in order, so decoding order does not change child order.
	 */
	public boolean decodeOldFormat(String a_encoded) {
		Vector pending = new Vector();
		if (!decodeOldFormatLevel(a_encoded, pending)) {
			return false;
		}
		while (!pending.isEmpty()) {
			int top = pending.size() - 2;
			CSSPropertySetEx child = (CSSPropertySetEx) pending.elementAt(top);
			String enChild = (String) pending.elementAt(top + 1);
			pending.setSize(top);
			if (!child.decodeOldFormatLevel(enChild, pending)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Parses one node from the flat list and returns false whenever the list is shorter than its
	 * counts require. Non-numeric counts throw NumberFormatException from new Integer. Each child
	 * is created empty, attached to this node, and its encoded text queued for the caller.
	 */
	private boolean decodeOldFormatLevel(String a_encoded, Vector a_pending) {
		Vector values = decodeStringAsArray(a_encoded);
		if (values == null) {
			return false;
		}
		reset();
		int idx = 0;
		if (idx >= values.size())
			return false;
		m_type = (String) values.elementAt(idx++);
		if (idx >= values.size())
			return false;
		m_value = (String) values.elementAt(idx++);
		if (idx >= values.size())
			return false;
		String sProps = (String) values.elementAt(idx++);
		Integer iProps = new Integer(sProps);
		int nProps = iProps.intValue();
		int idxProp = 0;
		for (; idxProp < nProps; ++idxProp) {
			if (idx >= values.size())
				return false;
			String propName = (String) values.elementAt(idx++);
			if (idx >= values.size())
				return false;
			String propValue = (String) values.elementAt(idx++);
			m_propertyMap.put(propName, propValue);
		}

		if (idx >= values.size())
			return false;
		String sChildren = (String) values.elementAt(idx++);
		Integer iChildren = new Integer(sChildren);
		int nChildren = iChildren.intValue();
		int idxChild = 0;
		for (; idxChild < nChildren; ++idxChild) {
			if (idx >= values.size())
				return false;
			String enChild = (String) values.elementAt(idx++);
			CSSPropertySetEx child = new CSSPropertySetEx();
			m_childArray.addElement(child);
			a_pending.addElement(child);
			a_pending.addElement(enChild);
		}
		return true;
	}

	/**
	 * Deep-copies a_src into this node. Children are copied recursively into new nodes, the byte
	 * array is duplicated, and both flags are copied.
	 */
	public void copy(CSSPropertySetEx a_src) {
		reset();
		m_type = a_src.getType();
		m_value = a_src.getValue();
		for (Enumeration propEnum = a_src.enumProperties(); propEnum.hasMoreElements();) {
			String key = (String) propEnum.nextElement();
			setProperty(key, a_src.getProperty(key));
		}

		for (Enumeration childEnum = a_src.enumChildren(); childEnum.hasMoreElements();) {
			CSSPropertySetEx childSrc = (CSSPropertySetEx) childEnum.nextElement();
			CSSPropertySetEx childDst = new CSSPropertySetEx();
			childDst.copy(childSrc);
			addChild(childDst);
		}
		copyByteValue(a_src.m_byteValue);
		m_fileRef = a_src.m_fileRef;
		m_byteValSet = a_src.m_byteValSet;
		m_fileRefSet = a_src.m_fileRefSet;
	}

	/**
	 * Returns a new deep copy. In the for-loop, the update step stores each property after the
	 * body has read its key.
	 */
	public CSSPropertySetEx copy() {
		CSSPropertySetEx c = new CSSPropertySetEx();
		c.setType(m_type);
		c.setValue(m_value);
		Enumeration propEnum = enumProperties();
		String key;
		for (; propEnum.hasMoreElements(); c.setProperty(key,
				getProperty(key))) {
			key = (String) propEnum.nextElement();
		}

		Enumeration childEnum = enumChildren();
		CSSPropertySetEx childSrc;
		CSSPropertySetEx childDst;
		for (; childEnum.hasMoreElements(); c.addChild(childDst)) {
			childSrc = (CSSPropertySetEx) childEnum.nextElement();
			childDst = new CSSPropertySetEx();
			childDst.copy(childSrc);
		}

		c.copyByteValue(m_byteValue);
		c.m_fileRef = m_fileRef;
		c.m_byteValSet = m_byteValSet;
		c.m_fileRefSet = m_fileRefSet;
		return c;
	}

	

	/**
	 * Reads the two header integers that writeHeader writes as zeros and discards them. Success
	 * depends only on whether both parsed.
	 */
	protected boolean readHeader() throws IOException {
		boolean result = true;  
		int version = readInteger();
		int flags = readInteger();
		result = m_bEncodingOK;
		return result;
	}

	protected int readInteger() throws IOException {
		int val = 0;
		int pos = m_encoded.indexOf(m_separator, m_posEncoded);
		// In file mode, refills when the buffer is used up, when no separator lies ahead (indexOf
		// gives -1), or when the separator sits at the cursor. Only one refill happens per call.
		if ((m_posEncoded >= m_encoded.length() || pos <= m_posEncoded)
				&& m_bDecodeFile) {
			try {
				int len = m_encoded.length();
				// The left operand is evaluated before getNextChunk resets the buffer, so the
				// assigned value is the old unread tail plus the new chunk. This is the same text
				// getNextChunk itself stores.
				m_encoded = m_encoded.substring(m_posEncoded, len) + getNextChunk(m_randomAccessEncodedFile, m_chunkSize);
				m_posEncoded = 0;
				pos = m_encoded.indexOf(m_separator, m_posEncoded);
				m_readCount++;
			}catch(IOException e) {
				m_bEncodingOK = false;
				Throwable chEx = e.fillInStackTrace();
				SiebelTrace.getInstance()
							.trace(null, 1,
									"CSSPropertySetEx::ReadInteger",
									"IO Exception while reading data from file" +
														m_randomAccessEncodedFile.getFD() +
														getStackTrace(chEx));
				throw e;
			}
		}
		try{
			String strVal = m_encoded.substring(m_posEncoded, pos);
			val = Integer.parseInt(strVal, 10);		
		}catch(NumberFormatException e) {
			m_bEncodingOK = false;
			SiebelTrace.getInstance()
						.trace(null, 1,
							"CSSPropertySetEx::ReadInteger",
							"NumberFormatException while performing substring on EncodedValue" +
														(m_randomAccessEncodedFile != null ? m_randomAccessEncodedFile.getFD() : null));
			return 0;
		}

		m_posEncoded = pos + 1;
		return val;
	}

	/**
	 * Rebuilds the preorder walk written by writePropertySet using explicit stacks of open parents
	 * and their remaining child counts. Each child is attached to the parent on top of the stack
	 * before its own header is read, and a parent is popped once its count reaches zero.
	 */
	protected boolean readPropertySet(CSSPropertySetEx a_propertySet)
			throws IOException {
		boolean result = true;  
		Vector pendingSets = new Vector();
		Vector pendingCounts = new Vector();
		int children = readPropertySetHeader(a_propertySet);
		if (children < 0)
			return false;
		pendingSets.addElement(a_propertySet);
		pendingCounts.addElement(new Integer(children));
		while (!pendingSets.isEmpty()) {
			int top = pendingSets.size() - 1;
			int remaining = ((Integer) pendingCounts.elementAt(top)).intValue();
			if (remaining <= 0) {
				pendingSets.removeElementAt(top);
				pendingCounts.removeElementAt(top);
				continue;
			}
			pendingCounts.setElementAt(new Integer(remaining - 1), top);
			CSSPropertySetEx parent = (CSSPropertySetEx) pendingSets.elementAt(top);
			CSSPropertySetEx child = new CSSPropertySetEx();
			parent.addChild(child);
			int childCount = readPropertySetHeader(child);
			if (childCount < 0)
				return false;
			pendingSets.addElement(child);
			pendingCounts.addElement(new Integer(childCount));
		}

		return result;
	}

	/**
	 * Reads one node in write order: property count, child count, type, value variant, then
	 * property name/value pairs. It returns the child count, with negative counts treated as zero,
	 * or -1 on any failure.
	 */
	private int readPropertySetHeader(CSSPropertySetEx a_propertySet)
			throws IOException {
		String type = null;
		int flags = readInteger();
		if (!m_bEncodingOK)
			return -1;
		int children = readInteger();
		if (!m_bEncodingOK)
			return -1;
		type = readString();
		if (type == null)
			return -1;
		if (!readValueVariant(a_propertySet))
			return -1;
		a_propertySet.setType(type);
		for (int idx = 0; idx < flags; ++idx) {
			String key = readString();
			if (key == null)
				return -1;
			String value = readString();
			if (value == null)
				return -1;
			a_propertySet.setProperty(key, value);
		}
		return children < 0 ? 0 : children;
	}

	/**
	 * Reads a length, then exactly that many characters with no separator after them. A negative
	 * length or a failed integer read returns null, and a zero length returns "".
	 */
	protected String readString() throws IOException {
		String result = null;
		int length;
		String encoded = null;
		length = readInteger();
		if (!m_bEncodingOK || length < 0)
			return null;
		if (length == 0) {
			result = new String("");
		} else {
			// In file mode, refills once if the text does not lie wholly inside the buffer with at
			// least one character after it. The read size is the larger of the chunk size and the
			// shortfall. For example, with 10 unread characters and length 30 the shortfall is 20,
			// so 1617 bytes are read. With length 5000 the shortfall is 4990, so that many bytes
			// are read.
			if ((m_posEncoded >= m_encoded.length() || m_posEncoded + length >= m_encoded
					.length()) && m_bDecodeFile) {
				try {
					int len = m_encoded.length();
					String strCurrent = m_encoded.substring(m_posEncoded, len);
					int remaining = length -  (len - m_posEncoded);
					int lengthToBeRead = (remaining <= this.m_chunkSize) ? this.m_chunkSize : remaining;
					encoded = getNextChunk(m_randomAccessEncodedFile, lengthToBeRead);
					m_encoded = strCurrent + encoded;
					m_posEncoded = 0;
				} catch (IOException e) {
					Throwable chEx = e.fillInStackTrace();
					SiebelTrace.getInstance()
								.trace(null,
									1,
									"CSSPropertySetEx::ReadString",
									"8718792" + getStackTrace(chEx));
					throw (e);
				}
			}
			result = m_encoded.substring(m_posEncoded, m_posEncoded + length);
			m_posEncoded += length;
		}
		return result;
	}

	// Appends the next chunk of the file to the unread part of the buffer and returns that chunk.
	protected String getNextChunk(RandomAccessFile ranFile, int fileAmountToRead) throws IOException {
		int len = m_encoded.length();
		String strRet = m_encoded.substring(m_posEncoded, len);
		String strChunk = readDataFromFile(ranFile, fileAmountToRead);
		m_encoded = strRet + strChunk;
		m_posEncoded = 0;
		return strChunk;
	}

	/**
	 * Reads the tag and stores the value in the form the tag implies. Base64 failures return false
	 * and leave the byte value unchanged, because setByteValue ignores null.
	 */
	protected boolean readValueVariant(CSSPropertySetEx a_propertySet)
			throws IOException {
		boolean result = true;
		String strVal;
		int iType;
		iType = readInteger();
		if (!m_bEncodingOK)
			return false;
		switch (iType) {
		case CCFVT_NULL: {
			a_propertySet.setValue("");
		}
			break;

		case CCFVT_MEMBLOCK:
		case CCFVT_UTF8:
		case CCFVT_UTF16: {
			// For the UTF-16 tag, the written length counts two-byte units, so readBase64 doubles
			// it before sizing the base64 text.
			String encoded = readBase64(iType == CCFVT_UTF16);
			if (encoded == null) {
				result = false;
				break;
			}
			byte[] decoded = null;
			try {
				decoded = Base64.decode(encoded);
			} catch (IllegalArgumentException e) {
				result = false;
				e.printStackTrace();
			}
			a_propertySet.setByteValue(decoded);
			break;
		}

		case CCFVT_STRING:
		case CCFVT_OSCP: {
			strVal = readString();
			if (strVal != "") {
				a_propertySet.setValue(strVal);
			}
			break;
		}

		case CCFVT_INT: {
			int nVal = readInteger();
			if (!m_bEncodingOK)
				return false;
			String sVal = new Integer(nVal).toString();
			a_propertySet.setValue(sVal);
			break;
		}

		// Decodes the following base64 data straight from the input file into a temporary file.
		// The node's value and file reference are set to that file's path.
		case CCFEFR_MEMBLOCK: {
			String strFilePath = processFileRef(m_encodedFile,
					m_Base64Action.BASE64_DECODE);
			a_propertySet.setValue(strFilePath);
			a_propertySet.setFileReference(strFilePath);
			break;
		}
		case CCFEFR_STRING: {
			String strFilePath = processFileRef(m_encodedFile,
					m_Base64Action.BASE64_NONE);
			a_propertySet.setValue(strFilePath);
			break;
		}

		default: {
			System.out.println("Unsupported property set value type: "
					+ iType);
			result = false;
			break;
		}
		}
		return result;
	}

	/**
	 * Converts the written byte count n into the base64 character count (n + 2) / 3 * 4. For
	 * example, n = 5 gives 8 characters, and the UTF-16 case with n = 5 gives 10 bytes and so 16
	 * characters.
	 */
	protected String readBase64(boolean doubleUtf16) throws IOException {
		String result = null;
		int length = readInteger();
		if (!m_bEncodingOK || length < 0)
			return null;
		if (length < 1)
			return "";
		int numBytes = doubleUtf16 ? length * 2 : length;
		numBytes += 2;
		int numTriplets = numBytes / 3;
		numBytes = numTriplets * 4;
		// In file mode, keeps refilling until the buffer holds more than the needed characters
		// past the cursor. Each refill asks for the larger of the chunk size and the shortfall.
		while ((m_posEncoded >= m_encoded.length() || m_posEncoded + numBytes >= m_encoded
				.length()) && m_bDecodeFile) {
			try {
				int len = m_encoded.length();
				length = numBytes - (len - m_posEncoded);
				int lengthToBeRead = (length<= this.m_chunkSize) ? this.m_chunkSize : length;
				getNextChunk(m_randomAccessEncodedFile, lengthToBeRead);
			} catch (IOException e) {
				Throwable chEx = e.fillInStackTrace();
				SiebelTrace.getInstance()
							.trace(null, 1,
								"CSSPropertySetEx::DecodeFrom File::readBase64",
								"8718791" + getStackTrace(chEx));
				throw (e);
			}
		}
		result = m_encoded.substring(m_posEncoded, m_posEncoded + numBytes);
		m_posEncoded += numBytes;
		return result;
	}

	protected String readBase64() throws IOException {
		return readBase64(false);
	}

	/**
	 * Writes version and flags as two zeros. readHeader reads and ignores them.
	 */
	protected boolean writeHeader() throws IOException {
		boolean result = true;
		writeInteger(0); 
		writeInteger(0); 
		return result;
	}

	/**
	 * Appends the decimal value and the current separator to whichever sink m_bEncodeToFile
	 * selects.
	 */
	protected void writeInteger(int a_value) throws IOException {
		if (!m_bEncodeToFile) {
			m_sbWriteEncoded.append(a_value);
			m_sbWriteEncoded.append(m_separator);
		} else { 
			try {
				m_bfwWriteEncoded.append(Integer.toString(a_value));
				m_bfwWriteEncoded.append(m_separator);
			} catch(IOException e) {
				Throwable chEx = e.fillInStackTrace();
				SiebelTrace.getInstance()
							.trace(null, 1,
								"CSSPropertySetEx::WriteInteger",
								"IO Exception occured while appending int value to File" +
								getStackTrace(chEx));
				throw (e);
			}
		}
	}

	/**
	 * Writes nodes recursively in preorder, in the order readPropertySetHeader expects: property
	 * count, child count, type, value variant, property pairs, then each child. Property order
	 * follows Hashtable enumeration, not insertion order.
	 */
	protected boolean writePropertySet(CSSPropertySetEx a_propertySet)
			throws IOException {
		boolean result = true;
		int properties = a_propertySet.getPropertyCount();
		int children = a_propertySet.m_childArray.size();
		writeInteger(properties);
		writeInteger(children);
		writeString(a_propertySet.getType());
		if (!writeValueVariant(a_propertySet))
			return false;
		for (Enumeration propEnum = a_propertySet.m_propertyMap.keys(); propEnum
				.hasMoreElements();) {
			String key = (String) propEnum.nextElement();
			writeString(key);
			writeString((String) a_propertySet.m_propertyMap.get(key));
		}

		for (int idx = 0; idx < children; ++idx) {
			CSSPropertySetEx child = (CSSPropertySetEx) a_propertySet.m_childArray
					.elementAt(idx);
			if (!writePropertySet(child))
				return false;
		}

		return result;
	}

	/**
	 * Writes null as an empty string. The length prefix is the String length in characters, which
	 * is what readString counts when it takes the text back.
	 */
	protected void writeString(String s) throws IOException {
		if (s == null) {
			s = "";
		}
		writeInteger(s.length());
		if (!m_bEncodeToFile) {
			m_sbWriteEncoded.append(s);
		} else {
			try {
				m_bfwWriteEncoded.append(s);
			} catch(IOException e) {
				Throwable chEx = e.fillInStackTrace();
				SiebelTrace.getInstance()
							.trace(null, 1,
								"CSSPropertySetEx::EncodeToFile::WriteString",
								"IO Exception occured while appending String value to File" +
									getStackTrace(chEx));
				throw (e);
			}
		}
	}

	/**
	 * Writes the raw byte count, not the encoded length, followed by the base64 text with no
	 * separator. readBase64 derives the text length from that count.
	 */
	protected void writeBase64(byte[] s) throws IOException {
		if (s == null)
			s = new byte[0];
		try {
			writeInteger(s.length);
			String encoded = Base64.encode(s);
			if (!m_bEncodeToFile) {
				m_sbWriteEncoded.append(encoded);
			} else {
				m_bfwWriteEncoded.append(encoded);
			}
		} catch(IOException e) {
			Throwable chEx = e.fillInStackTrace();
			SiebelTrace.getInstance()
						.trace(null, 1,
								"CSSPropertySetEx::EncodeToFile::WriteBase64",
								"8718792" + getStackTrace(chEx));
			throw (e);
		}
	}

	/**
	 * Picks base64 encoding for a file value or a plain copy otherwise. processFileRef then writes
	 * directly to m_bfwWriteEncoded, so this needs the file sink opened by encodeToFile.
	 */
	protected void writeBase64EncodedDataToFile(String strFilePath, boolean isFile) throws IOException {
		File fileObject = new File(strFilePath);
		m_Base64Action action;
		if(isFile)
			action = m_Base64Action.BASE64_ENCODE;
		else
			action = m_Base64Action.BASE64_NONE;

		try {
			processFileRef(fileObject, action);
		} catch (IOException e) {
			Throwable chEx = e.fillInStackTrace();
			SiebelTrace.getInstance().trace(null,
						1,
						"CSSPropertySetEx::EncodeToFile::WriteBase64EncodedDataToFile",
						"8718792" + fileObject.getAbsolutePath() + getStackTrace(chEx));
			throw (e);
		}
		return;
	}

	/**
	 * Picks the tag from the node's flags: a file reference gets a file tag followed by the file's
	 * contents, a string node gets a string tag and its value, and any other node gets a
	 * memory-block tag with its bytes.
	 */
	protected boolean writeValueVariant(CSSPropertySetEx a_propertySet)
			throws IOException {
		boolean ret = true;
		if (a_propertySet.isFileReference()) { 
			String strFile = a_propertySet.getFileReference();
			if (strFile == null || strFile.length() == 0)
				return true;
			File file = new File(strFile);
			if (!file.exists())
				return true;
			if (a_propertySet.isStringValue()) {
				writeInteger(CCFEFR_STRING);
				writeBase64EncodedDataToFile(strFile,false);  
			} else {
				writeInteger(CCFEFR_MEMBLOCK);
				writeBase64EncodedDataToFile(strFile,true);
			}
		} else if (a_propertySet.isStringValue()) {
			writeInteger(CCFVT_STRING);
			writeString(a_propertySet.m_value);
		} else {
			writeInteger(CCFVT_MEMBLOCK);
			writeBase64(a_propertySet.getByteValue());
		}
		
		return ret;
	}

	/**
	 * Streams a file value between the encoded text and a file, chunk by chunk, so the whole file
	 * is never held in memory.
	 */
	protected String processFileRef(File filePtr,
			m_Base64Action eBase64Action) throws IOException {
		String string = "Success";
		BufferedOutputStream bos = null;

		int length = (int) filePtr.length();
		File temFile = null;
		boolean removeTemFile = false;

		switch (eBase64Action) {
		// Writes the file's byte length and separator, then the base64 form of each chunk of up to
		// m_chunkSize bytes, appended in file order.
		case BASE64_ENCODE:
			try {
			    RandomAccessFile ranF = new RandomAccessFile(filePtr, "r");
			    m_bfwWriteEncoded.append(String.valueOf(length));
			    m_bfwWriteEncoded.append(m_separator);
			    ranF.seek(0);
			    while (ranF.getFilePointer() < length) {
				int amt = (int) (m_chunkSize > (length - ranF.getFilePointer()) ? (length - ranF.getFilePointer()) : m_chunkSize);
				byte[] bas = readBytesFromFile(ranF, amt);
					String encoded = Base64.encode(bas);
				int count = Base64.getBase64EncodedStringLength(bas.length);
				count = encoded.length();
				m_bfwWriteEncoded.append(encoded);
			    }
			    string = "";
			} catch(IOException e) {
			    Throwable ch = e.fillInStackTrace();
			    SiebelTrace.getInstance().trace(null,
				1,
				"CSSPropertySetEx::EncodeToFile::WriteBase64EncodedDataToFile",
				"8718791" + filePtr.getAbsolutePath() + getStackTrace(ch));
				throw (e);
			}
			break;
		// Decodes base64 data from the input file into a new temporary file and returns its path.
		// It returns null for a negative length and "" for zero. The temporary file is deleted if
		// an IOException occurs.
		case BASE64_DECODE:
			try {
				RandomAccessFile rom = this.m_randomAccessEncodedFile;
				System.out.println(rom.getFilePointer());
				String strUniqueTmpFileName =	Thread.currentThread().getId() + "_" + System.currentTimeMillis() + "_";		
				FileManager fm = new FileManager();
				temFile = fm.createTempFile(strUniqueTmpFileName, ".tmp");
				bos = new BufferedOutputStream(new FileOutputStream(temFile));
				int binLength = readInteger();    
				if(binLength < 0)
					return null;
				if (binLength == 0) {
						String strEncodedData = new String("");
						return strEncodedData.toString();
				}
				// Turns the byte count into a base64 character count, so that endPos marks where
				// the encoded data ends in the file.
				binLength = (binLength + 2) / 3;
				binLength *= 4;
				int startFilePointer = (int) rom.getFilePointer();
				int len = m_encoded.length();
				String strToBeEncoded = m_encoded.substring(m_posEncoded, len);
				m_encoded = "";
				m_posEncoded = 0;
				// Rewinds the file by the number of buffered but unread characters, so reading
				// restarts at the first base64 character. The buffer is emptied, and the next
				// readInteger refills it from just past the data.
				if(strToBeEncoded != "") {
					startFilePointer = startFilePointer - strToBeEncoded.length(); 
					rom.seek(startFilePointer);
				}
				int curPos = startFilePointer;
				int endPos = startFilePointer + binLength;
				// Rounds each read up to whole four-character base64 groups. With the default
				// chunk size, (1617 + 2) / 3 * 4 = 2156 characters are read and decoded per pass.
				int decodingLength =  m_chunkSize ;
				decodingLength = (decodingLength + 2) / 3;
				decodingLength *= 4;
				while(curPos < endPos) {
					int remainingToBeDecoded = endPos - curPos;
					decodingLength = remainingToBeDecoded >= decodingLength ? decodingLength : remainingToBeDecoded;
					String  strEncodedData = readDataFromFile(rom, decodingLength);
					byte[] decodedData = Base64.decode(strEncodedData);
					bos.write(decodedData);
					bos.flush();
					curPos = (int) rom.getFilePointer();
				}
				} catch (IOException e) {
					removeTemFile = true;
					Throwable chEx = e.fillInStackTrace();
					SiebelTrace.getInstance().trace(null,
								1,
								"CSSPropertySetEx::DecodeFromFile::ReadValueVariant",
								"8718792" + m_encodedFile.getAbsolutePath() + getStackTrace(chEx));
							throw (e);
				} finally {
					if(bos != null)
						bos.close();
					if(removeTemFile && temFile != null)
						temFile.delete();
				}
				string = temFile.getAbsolutePath();
				break;
		// Copies the file's text into the output unchanged, one chunk at a time, until the bytes
		// counted reach the file length or the read returns null.
		case BASE64_NONE:
			try {
				RandomAccessFile ranF = new RandomAccessFile(filePtr, "r");
				int ctr = 0;
				String output;
				while (true) {
					output = readDataFromFile(ranF, m_chunkSize);
					m_bfwWriteEncoded.append(output);
					ctr = ctr + m_chunkSize;
					if(ctr >= length || output == null)
						break;
				}
			} catch (IOException e) {
				Throwable chEx = e.fillInStackTrace();
				SiebelTrace.getInstance().trace(null,
										1,
										"CSSPropertySetEx::DecodeFromFile::ReadValueVariant",
										"8718791" + m_encodedFile.getAbsolutePath() + getStackTrace(chEx));
				throw (e);
			}
		}
		
		return string;
	}
	
	/**
	 * Renders a throwable's stack trace as a string so it can be appended to trace messages.
	 */
	public String getStackTrace(Throwable exception){
		 StringWriter sw = new StringWriter();
		 PrintWriter pw = new PrintWriter(sw);
		 exception.printStackTrace(pw);
		 return sw.toString();
	}
	
	/**
	 * Enumeration over children that always holds the next match in m_curr. shift advances to the
	 * next child whose type equals the filter, or to any child when the filter is null, and sets
	 * m_curr to null when none remain.
	 */
	class CSSPropertySetExEnumeration implements Enumeration{
		CSSPropertySetExEnumeration(Enumeration a_enum, String a_type){
			m_enum = a_enum;
			m_type = a_type;
			shift();
		}
		
		public boolean hasMoreElements(){
			return m_curr != null;
		}
		
		public Object nextElement(){ 
			CSSPropertySetEx curr = m_curr;
			shift();
			return curr;
		}
		
		private void shift(){
			while(m_enum.hasMoreElements()){
				m_curr = (CSSPropertySetEx)m_enum.nextElement();
				if(m_type == null || m_type.equals(m_curr.m_type)){
					return;
				}
			}
			m_curr = null;
		}
		
		private Enumeration m_enum;
		private String m_type;
		private CSSPropertySetEx m_curr;
	}

}
