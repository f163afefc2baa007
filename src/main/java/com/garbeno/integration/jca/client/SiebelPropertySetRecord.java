/*
 * Wraps a Siebel property set as a CCI record so that interactions can pass property sets as input
 * and output. A record is either filled by deep-copying another property set through dup or built
 * from a CSSPropertySetEx by the superclass constructor, and toPropertySet hands back the record
 * itself. Record name and short description alone drive equality and hashing, while document and
 * row id are extra slots.
 */
package com.garbeno.integration.jca.client;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.data.SiebelPropertySet;

import java.io.Serializable;

public class SiebelPropertySetRecord extends SiebelPropertySet implements SiebelRecordInterface, Serializable { 
    private Object document;
    private String rowID;
    private String m_recordName = "Siebel property set record";
    private String m_recordShortDescription = "A record wrapper for Siebel's property sets";

    public SiebelPropertySetRecord() { 
    }

    public SiebelPropertySetRecord(SiebelPropertySet ps) 
    throws com.garbeno.common.common.CSSException { 
	// Copies the tree into this object rather than keeping ps itself.
	dup(this, ps);

    }
    public SiebelPropertySetRecord(CSSPropertySetEx ps) 
    throws CSSException { 
	super(ps);
    }

    // A simple utility function.
    public void dup(SiebelPropertySet ret, SiebelPropertySet ps) { 
	// Copies type and value, then every property, then each child recursively into a fresh
	// SiebelPropertySet, and finally the byte value and file reference.
	ret.setType(ps.getType());
	ret.setValue(ps.getValue());
	String pname = ps.getFirstProperty();
	// A null or empty name from the property cursor is taken as the end of the properties.
	while (pname != null && !pname.equals("")) { 
	    String pval = ps.getProperty(pname);
	    ret.setProperty(pname, pval);
	    pname = ps.getNextProperty();
	}
	for (int i = 0; i < ps.getChildCount(); i++) { 
	    // Copied children are plain SiebelPropertySet objects, not records.
	    SiebelPropertySet child = new SiebelPropertySet();
	    dup(child, ps.getChild(i));
	    ret.addChild(child);
	}
	ret.setByteValue(ps.getByteValue());
	ret.setFileReference(ps.getFileReference());
    }

    public void fromPropertySet(SiebelPropertySet ps)
    throws CSSException { 
	dup(this, ps);
    }

    public CSSPropertySetEx toCSSPropertySetEx() {
	return getUnderlyingObject();
    }

    public String getRecordName() {
	return m_recordName;
    }

    public String getRecordShortDescription() {
	return m_recordShortDescription;
    }

    public void setRecordName(String recordName) {
	m_recordName = recordName;
    }

    public void setRecordShortDescription(String recordShortDescription) {
	m_recordShortDescription = recordShortDescription;
    }

    /**
     * Hash and equality use only record name and short description, so properties, document and
     * row id are ignored. With the defaults, any two records compare equal.
     */
    public int hashCode() { return (m_recordName + m_recordShortDescription).hashCode(); }

    public boolean equals(Object obj) {
        if (obj == null) { return false; }
        // Requires an exact class match, so an instance of a subclass never equals an instance of
        // this class.
        if (obj.getClass() != this.getClass()) { return false; }
        final SiebelPropertySetRecord other = (SiebelPropertySetRecord) obj;
        if (this.m_recordName == null) { if (other.m_recordName != null) { return false; }
        } else if (!this.m_recordName.equals(other.m_recordName)) { return false; }
        if (this.m_recordShortDescription == null) { if (other.m_recordShortDescription != null) { return false; }
        } else if (!this.m_recordShortDescription.equals(other.m_recordShortDescription)) { return false; }
        return true;
    }

    public Object clone() {
	SiebelPropertySetRecord clone = null;
	try {
	    // If the superclass refuses to clone, null is returned instead of an exception.
	    clone = (SiebelPropertySetRecord)super.clone();
	} catch (CloneNotSupportedException unexpected) { return null; }
	return clone;
    }

    public void setDocument(Object document) {
	this.document = document;
    }

    public Object getDocument() {
	return document;
    }

    public String getRowID() {
	return rowID;
    }

    public void setRowID(String rowId) {
	rowID = rowId;
    }

    /**
     * Returns this object itself, not a copy.
     */
    public SiebelPropertySet toPropertySet() {
	return this;
    }

}
