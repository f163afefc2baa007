/*
 * Renders a property set tree as indented text. print visits one set, then calls itself on each
 * child, using the level field to set the indentation and the depth limit. The id and level
 * counters live on the instance, so they carry over from one call to the next.
 */
package com.garbeno.integration.util;

import com.garbeno.data.SiebelPropertySet;

public class SiebelPropertySetPrint implements java.io.Serializable {

	private static String TAB_SPACING = "- ";

	/**
	 * id is never reset, so the numbering continues across repeated getText calls on the same
	 * instance.
	 */
	private int id = 0;
	private String text = null;
	/**
	 * Sets at a depth equal to or beyond this limit are left out together with all their
	 * descendants.
	 */
	private int levels = 100;
	private int level = 0;
	private SiebelPropertySet ps = null;


public SiebelPropertySetPrint(){
super();
}


public SiebelPropertySetPrint(int levs){
this.levels = levs;
}


public SiebelPropertySetPrint(SiebelPropertySet siebPropSet){
this.ps = siebPropSet;
}


public SiebelPropertySetPrint(SiebelPropertySet siebPropSet
							 ,int levs){
this.ps = siebPropSet;
this.levels = levs;
}

/**
 * getText methods
 *
 */
public String getText(){

	// Returns null when the instance was built without a set.
	if(ps != null)
		return print(ps);
	else
		return null;
}

/**
 * print methods
 *
 */
public String print(SiebelPropertySet ps){

    StringBuffer text = new StringBuffer();

	StringBuffer tabSpacing = new StringBuffer();

	// id is counted before the depth check, so sets that are cut off still use up numbers.
	id++;

	// The prefix repeats "- " once per level, so level 2 prints as "- - > ".
	for(int idx=0; idx<level; idx++){
		tabSpacing.append(TAB_SPACING);
	}
	tabSpacing.append("> ");

    if(level < levels){
	    text.append(tabSpacing.toString() + "Property Set #" + id + " (level #" + level);
		text.append(", Type:" + ps.getType() + ", ");
		text.append("Value:" + ps.getValue() + ")\n");

		String propName = ps.getFirstProperty();
		// The walk ends when the next property name comes back as null or "".
		while((propName != null) && (propName.equals("") == false)){
			text.append(tabSpacing.toString() + propName + ":\t" + ps.getProperty(propName) + "\n");
			propName = ps.getNextProperty();
		}

		// level is raised before the recursion into the children and lowered afterwards, which
		// restores it for the siblings that follow.
		level++;

		for(int idx=0; idx<ps.getChildCount(); idx++){
			text.append(print(ps.getChild(idx)));
		}

		level--;
    }

    return text.toString();
    }
}
