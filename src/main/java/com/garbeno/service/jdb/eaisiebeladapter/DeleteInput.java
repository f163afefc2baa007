/*
 * Carries the arguments of a delete request: eight optional strings and an optional SiebelMessage
 * hierarchy, each with a getter and a setter. toPropertySet writes each non-null string as a named
 * property, and the hierarchy as a child, of a set typed CLASS_PROPERTY. fromPropertySet reads
 * them back under the same names, and the property-set constructor just calls it. equals and
 * hashCode cover all nine fields and treat null as a value of its own.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import java.io.Serializable;

public class DeleteInput implements Serializable, Cloneable, com.garbeno.integration.util.SiebelHierarchy 
{
	public DeleteInput()
	{
	}
	
	public DeleteInput( com.garbeno.data.SiebelPropertySet ps ) throws com.garbeno.data.SiebelException
	{
		fromPropertySet( ps );
	}

	/**
	 * Combines the non-null fields in declaration order. Null fields are skipped without the
	 * multiply, so the result depends on which fields are set. For example, with fBusObjCacheSize
	 * "a" (hash 97) and fIntObjectName "a", it is 97 * 51 + 97 = 5044; with only fIntObjectName
	 * "a", it is 0 * 51 + 97 = 97.
	 */
	public int hashCode()
	{
		int lHashCode = 0;
		if ( fBusObjCacheSize != null )
		{
			lHashCode += fBusObjCacheSize.hashCode();
		}
		if ( fDeleteByUserKey != null )
		{
			// Each later field first shifts the running value by 51, so moving the same value from
			// one field to another usually changes the hash.
			lHashCode *= 51;
			lHashCode += fDeleteByUserKey.hashCode();
		}
		if ( fErrorOnNonExistingDelete != null )
		{
			lHashCode *= 51;
			lHashCode += fErrorOnNonExistingDelete.hashCode();
		}
		if ( fIntObjectName != null )
		{
			lHashCode *= 51;
			lHashCode += fIntObjectName.hashCode();
		}
		if ( fMessageId != null )
		{
			lHashCode *= 51;
			lHashCode += fMessageId.hashCode();
		}
		if ( fPrimaryRowId != null )
		{
			lHashCode *= 51;
			lHashCode += fPrimaryRowId.hashCode();
		}
		if ( fSearchSpec != null )
		{
			lHashCode *= 51;
			lHashCode += fSearchSpec.hashCode();
		}
		if ( fSiebelMessage != null )
		{
			lHashCode *= 51;
			lHashCode += fSiebelMessage.hashCode();
		}
		if ( fStatusObject != null )
		{
			lHashCode *= 51;
			lHashCode += fStatusObject.hashCode();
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
		DeleteInput lObj = ( DeleteInput )obj;
		// Every field follows the same rule. When both values are non-null they are compared by
		// value; when exactly one is null the method returns false; when both are null it moves on
		// to the next field. The first mismatch returns false at once.
		if ( ( fBusObjCacheSize != null ) && ( lObj.fBusObjCacheSize != null ) )
		{
			if( !fBusObjCacheSize.equals( lObj.fBusObjCacheSize ) )
			{
				return false;
			}
		}
		else if ( !( fBusObjCacheSize == null ) || !( lObj.fBusObjCacheSize == null ) )
		{
			return false;
		}
		if ( ( fDeleteByUserKey != null ) && ( lObj.fDeleteByUserKey != null ) )
		{
			if( !fDeleteByUserKey.equals( lObj.fDeleteByUserKey ) )
			{
				return false;
			}
		}
		else if ( !( fDeleteByUserKey == null ) || !( lObj.fDeleteByUserKey == null ) )
		{
			return false;
		}
		if ( ( fErrorOnNonExistingDelete != null ) && ( lObj.fErrorOnNonExistingDelete != null ) )
		{
			if( !fErrorOnNonExistingDelete.equals( lObj.fErrorOnNonExistingDelete ) )
			{
				return false;
			}
		}
		else if ( !( fErrorOnNonExistingDelete == null ) || !( lObj.fErrorOnNonExistingDelete == null ) )
		{
			return false;
		}
		if ( ( fIntObjectName != null ) && ( lObj.fIntObjectName != null ) )
		{
			if( !fIntObjectName.equals( lObj.fIntObjectName ) )
			{
				return false;
			}
		}
		else if ( !( fIntObjectName == null ) || !( lObj.fIntObjectName == null ) )
		{
			return false;
		}
		if ( ( fMessageId != null ) && ( lObj.fMessageId != null ) )
		{
			if( !fMessageId.equals( lObj.fMessageId ) )
			{
				return false;
			}
		}
		else if ( !( fMessageId == null ) || !( lObj.fMessageId == null ) )
		{
			return false;
		}
		if ( ( fPrimaryRowId != null ) && ( lObj.fPrimaryRowId != null ) )
		{
			if( !fPrimaryRowId.equals( lObj.fPrimaryRowId ) )
			{
				return false;
			}
		}
		else if ( !( fPrimaryRowId == null ) || !( lObj.fPrimaryRowId == null ) )
		{
			return false;
		}
		if ( ( fSearchSpec != null ) && ( lObj.fSearchSpec != null ) )
		{
			if( !fSearchSpec.equals( lObj.fSearchSpec ) )
			{
				return false;
			}
		}
		else if ( !( fSearchSpec == null ) || !( lObj.fSearchSpec == null ) )
		{
			return false;
		}
		if ( ( fSiebelMessage != null ) && ( lObj.fSiebelMessage != null ) )
		{
			if( !fSiebelMessage.equals( lObj.fSiebelMessage ) )
			{
				return false;
			}
		}
		else if ( !( fSiebelMessage == null ) || !( lObj.fSiebelMessage == null ) )
		{
			return false;
		}
		if ( ( fStatusObject != null ) && ( lObj.fStatusObject != null ) )
		{
			if( !fStatusObject.equals( lObj.fStatusObject ) )
			{
				return false;
			}
		}
		else if ( !( fStatusObject == null ) || !( lObj.fStatusObject == null ) )
		{
			return false;
		}
		return true;
	}
	
	public Object clone()
	{
		try 
		{
			// The shallow copy shares the strings, which cannot change. Only the hierarchy is
			// replaced with its own clone, so the copy does not hold the same hierarchy reference.
			DeleteInput lObj = ( DeleteInput )super.clone();
			if( fSiebelMessage != null )
			{
				lObj.fSiebelMessage = ( com.garbeno.integration.util.SiebelHierarchy )fSiebelMessage.clone();
			}
			return lObj;
		}
		catch( CloneNotSupportedException lExc )
		{
			return null;
		}
	}
	
	/**
	 * Null fields are left out rather than written as empty properties, so a field that is null is
	 * simply absent from the result. The hierarchy goes in as a child set, not as a property.
	 */
	public com.garbeno.data.SiebelPropertySet toPropertySet()
	{
		com.garbeno.data.SiebelPropertySet lRetValue = new com.garbeno.data.SiebelPropertySet();
		lRetValue.setType( CLASS_PROPERTY );
		if ( fBusObjCacheSize != null ) lRetValue.setProperty( FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize );
		if ( fDeleteByUserKey != null ) lRetValue.setProperty( FDELETEBYUSERKEY_PROPERTY, fDeleteByUserKey );
		if ( fErrorOnNonExistingDelete != null ) lRetValue.setProperty( FERRORONNONEXISTINGDELETE_PROPERTY, fErrorOnNonExistingDelete );
		if ( fIntObjectName != null ) lRetValue.setProperty( FINTOBJECTNAME_PROPERTY, fIntObjectName );
		if ( fMessageId != null ) lRetValue.setProperty( FMESSAGEID_PROPERTY, fMessageId );
		if ( fPrimaryRowId != null ) lRetValue.setProperty( FPRIMARYROWID_PROPERTY, fPrimaryRowId );
		if ( fSearchSpec != null ) lRetValue.setProperty( FSEARCHSPEC_PROPERTY, fSearchSpec );
		// fromPropertySet only picks up a child whose type equals FSIEBELMESSAGE_PROPERTY, so this
		// child is read back only if the hierarchy's own property set carries that type.
		if ( fSiebelMessage != null ) lRetValue.addChild( fSiebelMessage.toPropertySet() );
		if ( fStatusObject != null ) lRetValue.setProperty( FSTATUSOBJECT_PROPERTY, fStatusObject );
		return lRetValue;
	}

	/**
	 * Each string field is overwritten with whatever getProperty returns for its name, so values
	 * set earlier do not survive the call. fSiebelMessage changes only when a matching child is
	 * found.
	 */
	public void fromPropertySet( com.garbeno.data.SiebelPropertySet ps ) throws com.garbeno.data.SiebelException
	{
		fBusObjCacheSize = ps.getProperty( FBUSOBJCACHESIZE_PROPERTY );
		fDeleteByUserKey = ps.getProperty( FDELETEBYUSERKEY_PROPERTY );
		fErrorOnNonExistingDelete = ps.getProperty( FERRORONNONEXISTINGDELETE_PROPERTY );
		fIntObjectName = ps.getProperty( FINTOBJECTNAME_PROPERTY );
		fMessageId = ps.getProperty( FMESSAGEID_PROPERTY );
		fPrimaryRowId = ps.getProperty( FPRIMARYROWID_PROPERTY );
		fSearchSpec = ps.getProperty( FSEARCHSPEC_PROPERTY );
		// Scans all children. With several matching children the last one wins; with none, the
		// hierarchy keeps its previous value.
		for ( int i = 0; i < ps.getChildCount(); i++ )
		{
			if ( ps.getChild( i ).getType().equals( FSIEBELMESSAGE_PROPERTY ) ) fSiebelMessage = new com.garbeno.integration.util.SiebelHierarchyImpl( ps.getChild( i ) );
		}
		fStatusObject = ps.getProperty( FSTATUSOBJECT_PROPERTY );
	}

	/**
	 * Held as text exactly as set or read; this class does no parsing or range check, so a value
	 * such as the cache size passes through unchanged.
	 */
	protected String fBusObjCacheSize = null;
	public String getfBusObjCacheSize()
	{
		return fBusObjCacheSize;
	}
	public void setfBusObjCacheSize( String newValue )
	{
		fBusObjCacheSize = newValue;
	}

	protected String fDeleteByUserKey = null;
	public String getfDeleteByUserKey()
	{
		return fDeleteByUserKey;
	}
	public void setfDeleteByUserKey( String newValue )
	{
		fDeleteByUserKey = newValue;
	}

	protected String fErrorOnNonExistingDelete = null;
	public String getfErrorOnNonExistingDelete()
	{
		return fErrorOnNonExistingDelete;
	}
	public void setfErrorOnNonExistingDelete( String newValue )
	{
		fErrorOnNonExistingDelete = newValue;
	}

	protected String fIntObjectName = null;
	public String getfIntObjectName()
	{
		return fIntObjectName;
	}
	public void setfIntObjectName( String newValue )
	{
		fIntObjectName = newValue;
	}

	protected String fMessageId = null;
	public String getfMessageId()
	{
		return fMessageId;
	}
	public void setfMessageId( String newValue )
	{
		fMessageId = newValue;
	}

	protected String fPrimaryRowId = null;
	public String getfPrimaryRowId()
	{
		return fPrimaryRowId;
	}
	public void setfPrimaryRowId( String newValue )
	{
		fPrimaryRowId = newValue;
	}

	protected String fSearchSpec = null;
	public String getfSearchSpec()
	{
		return fSearchSpec;
	}
	public void setfSearchSpec( String newValue )
	{
		fSearchSpec = newValue;
	}

	/**
	 * The only non-string field. It travels as a child property set rather than a property, and it
	 * is the only field that clone copies separately.
	 */
	protected com.garbeno.integration.util.SiebelHierarchy fSiebelMessage = null;
	public com.garbeno.integration.util.SiebelHierarchy getfSiebelMessage()
	{
		return fSiebelMessage;
	}
	public void setfSiebelMessage( com.garbeno.integration.util.SiebelHierarchy newValue )
	{
		fSiebelMessage = newValue;
	}

	protected String fStatusObject = null;
	public String getfStatusObject()
	{
		return fStatusObject;
	}
	public void setfStatusObject( String newValue )
	{
		fStatusObject = newValue;
	}

	
	public static final String CLASS_PROPERTY = "DeleteInput";
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final boolean PS_TYPE_REQUIRED = false;
	/**
	 * Each of these names is used by both toPropertySet and fromPropertySet. Renaming one changes
	 * the property name in both directions, so sets built under the old name will no longer be
	 * read into that field.
	 */
	protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
	protected static final String FDELETEBYUSERKEY_PROPERTY = "DeleteByUserKey";
	protected static final String FERRORONNONEXISTINGDELETE_PROPERTY = "ErrorOnNonExistingDelete";
	protected static final String FINTOBJECTNAME_PROPERTY = "IntObjectName";
	protected static final String FMESSAGEID_PROPERTY = "MessageId";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";
	public static final boolean USING_LIST = true;
}
