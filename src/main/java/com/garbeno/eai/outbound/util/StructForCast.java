package com.garbeno.eai.outbound.util;

// Holds the input, output and type information of a data type conversion.
public class StructForCast {
	public Object		objInputValue,objOutputValue;
	public String		strInputValue,strOutputValue;
	public Class		clsFromStrToObj,clsToStrFromObj,clsEnumType;
	/**
	 * A null here fails when ConvertDataType unboxes it to choose a direction.
	 */
	public Boolean		isCastToObj = true;
	public String		strXMLHierarchy = "";	
}
