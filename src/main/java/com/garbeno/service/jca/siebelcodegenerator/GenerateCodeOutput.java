/*
 * Wraps a single optional nested hierarchy, the generated code list, and moves it in and out of a
 * SiebelPropertySet as a child set. toPropertySet appends the hierarchy's own set as a child of a
 * set typed "GenerateCodeOutput". fromPropertySet looks for a child typed
 * "OutputCodeGeneratedList" and wraps it in a SiebelHierarchyImpl. equals, hashCode and clone all
 * act on that one field.
 */
package com.garbeno.service.jca.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class GenerateCodeOutput implements Serializable, Cloneable, SiebelHierarchy {
	public static final String CLASS_PROPERTY = "GenerateCodeOutput";

	protected static final String FOUTPUTCODEGENERATEDLIST_PROPERTY = "OutputCodeGeneratedList";

	public static final boolean USING_LIST = true;
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final boolean PS_TYPE_REQUIRED = false;

	protected SiebelHierarchy fOutputCodeGeneratedList;

	public GenerateCodeOutput() {
		fOutputCodeGeneratedList = null;
	}

	public GenerateCodeOutput(SiebelPropertySet ps) throws SiebelException {
		fromPropertySet(ps);
	}

	public int hashCode() {
		int hc = 0;

		// A null list gives 0; otherwise the result is the list's own hash.
		hc += fOutputCodeGeneratedList != null ? fOutputCodeGeneratedList.hashCode() : 0;
		return hc;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (obj.getClass() != getClass())
			return false;

		GenerateCodeOutput rhs = (GenerateCodeOutput) obj;
		if (fOutputCodeGeneratedList == null) {
			if (rhs.fOutputCodeGeneratedList != null)
				return false;
		} else if (!fOutputCodeGeneratedList.equals(rhs.fOutputCodeGeneratedList))
			return false;

		return true;
	}

	public Object clone() {
		try {
			GenerateCodeOutput cp = (GenerateCodeOutput) super.clone();
			// The list is cloned so the copy can be changed without touching the original.
			cp.fOutputCodeGeneratedList = fOutputCodeGeneratedList != null
					? (SiebelHierarchy) (fOutputCodeGeneratedList.clone()) : null;

			return cp;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet us_ps = new SiebelPropertySet();
		us_ps.setType(CLASS_PROPERTY);

		if (fOutputCodeGeneratedList != null) {
			// The child keeps whatever type its own toPropertySet gives it. Only a child typed
			// OutputCodeGeneratedList is picked up again by fromPropertySet.
			us_ps.addChild(fOutputCodeGeneratedList.toPropertySet());
		}

		return us_ps;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		// The last matching child wins; with no match, the field is left as it was.
		for (int i = 0; i < ps.getChildCount(); i++) {
			if (ps.getChild(i).getType().equals(FOUTPUTCODEGENERATEDLIST_PROPERTY))
				fOutputCodeGeneratedList = new SiebelHierarchyImpl(ps.getChild(i));
		}

	}

	public SiebelHierarchy getfOutputCodeGeneratedList() {
		return fOutputCodeGeneratedList;
	}

	/**
	 * Stores the reference itself, not a copy.
	 */
	public void setfOutputCodeGeneratedList(SiebelHierarchy rd) {
		fOutputCodeGeneratedList = rd;
	}

}
