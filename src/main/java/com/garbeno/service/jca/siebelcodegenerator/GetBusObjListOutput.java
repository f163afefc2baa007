/*
 * Holds the result of a GetBusObjList call as one optional hierarchy and converts it to and from a
 * Siebel property set. The constructor that takes a property set fills the field through
 * fromPropertySet. toPropertySet writes the field back as the single child of a set typed with
 * CLASS_PROPERTY. equals, hashCode and clone look only at that field, so two outputs match when
 * both lists are null or both lists are equal.
 */
package com.garbeno.service.jca.siebelcodegenerator;

import java.io.Serializable;

public class GetBusObjListOutput implements Serializable, Cloneable, com.garbeno.integration.util.SiebelHierarchy 
{
	public GetBusObjListOutput()
	{
	}
	
	public GetBusObjListOutput( com.garbeno.data.SiebelPropertySet ps ) throws com.garbeno.data.SiebelException
	{
		fromPropertySet( ps );
	}

	/**
	 * Returns 0 when the list is null and otherwise the list's own hash code, which keeps it
	 * consistent with equals: two outputs that are equal always give the same value.
	 */
	public int hashCode()
	{
		int lHashCode = 0;
		if ( fOutputBusinessObjectList != null )
		{
			lHashCode += fOutputBusinessObjectList.hashCode();
		}
		return lHashCode;
	}
	
	public boolean equals( Object obj )
	{
		if ( this == obj )
		{
			return true;
		}
		if ( obj == null )
		{
			return false;
		}
		if ( obj.getClass() != getClass() )
		{
			return false;
		}
		GetBusObjListOutput lObj = ( GetBusObjListOutput )obj;
		// When both lists are non-null they are compared by value; when exactly one is null the
		// outputs are unequal; when both are null the method falls through to true.
		if ( ( fOutputBusinessObjectList != null ) && ( lObj.fOutputBusinessObjectList != null ) )
		{
			if( !fOutputBusinessObjectList.equals( lObj.fOutputBusinessObjectList ) )
			{
				return false;
			}
		}
		else if ( !( fOutputBusinessObjectList == null ) || !( lObj.fOutputBusinessObjectList == null ) )
		{
			return false;
		}
		return true;
	}
	
	public Object clone()
	{
		try 
		{
			// super.clone copies the field reference, so the list is then replaced with the
			// hierarchy's own clone rather than left shared with this object.
			GetBusObjListOutput lObj = ( GetBusObjListOutput )super.clone();
			if( fOutputBusinessObjectList != null )
			{
				lObj.fOutputBusinessObjectList = ( com.garbeno.integration.util.SiebelHierarchy )fOutputBusinessObjectList.clone();
			}
			return lObj;
		}
		catch( CloneNotSupportedException lExc )
		{
			return null;
		}
	}
	
	public com.garbeno.data.SiebelPropertySet toPropertySet()
	{
		com.garbeno.data.SiebelPropertySet lRetValue = new com.garbeno.data.SiebelPropertySet();
		lRetValue.setType( CLASS_PROPERTY );
		// A null list is left out, which gives a parent set with no children; fromPropertySet
		// reads such a set back without changing the field.
		if ( fOutputBusinessObjectList != null ) lRetValue.addChild( fOutputBusinessObjectList.toPropertySet() );
		return lRetValue;
	}

	public void fromPropertySet( com.garbeno.data.SiebelPropertySet ps ) throws com.garbeno.data.SiebelException
	{
		// Scans every child. A child whose type matches replaces the field, so with several
		// matches the last one wins, and with none the field keeps whatever value it had before.
		for ( int i = 0; i < ps.getChildCount(); i++ )
		{
			if ( ps.getChild( i ).getType().equals( FOUTPUTBUSINESSOBJECTLIST_PROPERTY ) ) fOutputBusinessObjectList = new com.garbeno.integration.util.SiebelHierarchyImpl( ps.getChild( i ) );
		}
	}

	protected com.garbeno.integration.util.SiebelHierarchy fOutputBusinessObjectList = null;
	public com.garbeno.integration.util.SiebelHierarchy getfOutputBusinessObjectList()
	{
		return fOutputBusinessObjectList;
	}
	public void setfOutputBusinessObjectList( com.garbeno.integration.util.SiebelHierarchy newValue )
	{
		fOutputBusinessObjectList = newValue;
	}

	
	public static final String CLASS_PROPERTY = "GetBusObjListOutput";
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final boolean PS_TYPE_REQUIRED = false;
	protected static final String FOUTPUTBUSINESSOBJECTLIST_PROPERTY = "OutputBusinessObjectList";
	public static final boolean USING_LIST = true;
}
