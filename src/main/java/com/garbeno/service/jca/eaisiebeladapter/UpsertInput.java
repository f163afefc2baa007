package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <b>UpsertInput</b> integration object generated for the <i>EAI Siebel Adapter</i> business service.
 * 
 * <p>
 * This class is used as a data transfer class for the <i>Upsert</i> integration service.
 * 
 */
@XmlType(name = "UpsertInput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class UpsertInput implements Serializable, Cloneable, SiebelHierarchy
	{

	/**
	 * Auto-generated Constants
	 */

	/** A boolean flag to indicate the Getters need to carry 'PropertySetCollection' annotations. **/
	public static final boolean USING_LIST = true;
	/** The Siebel repository for which the adapter was generated. **/
	public static final String SIEBEL_REPOSITORY = "null";
	/** The Siebel eai Version **/
	public static final String SIEBEL_VERSION = "null";
	/** A boolean flag to indicate whether a 'Type' is required for creating a PropertySet for this class  **/
	public static final boolean PS_TYPE_REQUIRED = false;
	/** The property <code>"UpsertInput"</code> is of PropertySet and specifies the name of this class  **/
	public static final String CLASS_PROPERTY = "UpsertInput";

	/*
	 * The names of the properties and child property sets of the integration object.
	 */
	protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
	protected static final String FMESSAGEID_PROPERTY = "MessageId";
	protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY = "ObjectLevelTransactions";
	protected static final String FSETMINIMALRETURNS_PROPERTY = "SetMinimalReturns";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";
	protected BigDecimal fBusObjCacheSize = null;
	protected String fMessageId = null;
	protected String fObjectLevelTransactions = null;
	protected String fSetMinimalReturns = null;
	/** The property <code>"SiebelMessage"</code> is of PropertySet Type **/
	protected SiebelHierarchy fSiebelMessage = null;
	protected String fStatusObject = null;


	/*
	 * Default constructor
	 */
	public UpsertInput()
		{
			super();
		}

	/*
	 * Constructor used when constructing class members
	 */
	public UpsertInput(SiebelPropertySet integrationObject) throws SiebelException
		{
			super();
			// Construction just runs fromPropertySet, so fSiebelMessage stays null unless the
			// given set has a child of type SiebelMessage.
			fromPropertySet(integrationObject);
		}

	/*
	 * Code to return the hash code of the object.
	 */
	public int hashCode()
		{
			// Null fields are skipped. The first non-null value is added as is and each later one
			// is folded in as result*51 + hash; int overflow wraps silently.
			int result = 0;
			if (fBusObjCacheSize != null)
				{
					// BigDecimal hashes by value and scale, which matches equals below: a size of
					// 1.0 and one of 1.00 compare and hash differently.
					result += fBusObjCacheSize.hashCode();
				}
			if (fMessageId != null)
				{
					result = result*51 + fMessageId.hashCode();
				}
			if (fObjectLevelTransactions != null)
				{
					result = result*51 + fObjectLevelTransactions.hashCode();
				}
			if (fSetMinimalReturns != null)
				{
					result = result*51 + fSetMinimalReturns.hashCode();
				}
			if (fSiebelMessage != null)
				{
					result = result*51 + fSiebelMessage.hashCode();
				}
			if (fStatusObject != null)
				{
					result = result*51 + fStatusObject.hashCode();
				}
			return(result);
		}

	/*
	 * Code to return 'true' if the compared objects are both null or if they are equals.
	 */
	public boolean equals(Object obj)
		{
			if (this==obj)
				{
					return(true);
				}
			if (obj==null)
				{
					return(false);
				}
			// Exact class match, so a subclass instance is never equal to an UpsertInput even with
			// the same values.
			if (obj.getClass()!=this.getClass())
				{
					return(false);
				}
			UpsertInput objectCast = (UpsertInput) obj;
			if (fBusObjCacheSize==null)
				{
					if (objectCast.fBusObjCacheSize!=null)
						{
							return(false);
						}
				}
			else 
				{
					// BigDecimal.equals also compares scale, so cache sizes 5 and 5.0 make two
					// otherwise identical objects unequal.
					if (!fBusObjCacheSize.equals(objectCast.fBusObjCacheSize))
						{
							return(false);
						}
				}
			if (fMessageId==null)
				{
					if (objectCast.fMessageId!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fMessageId.equals(objectCast.fMessageId))
						{
							return(false);
						}
				}
			if (fObjectLevelTransactions==null)
				{
					if (objectCast.fObjectLevelTransactions!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fObjectLevelTransactions.equals(objectCast.fObjectLevelTransactions))
						{
							return(false);
						}
				}
			if (fSetMinimalReturns==null)
				{
					if (objectCast.fSetMinimalReturns!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fSetMinimalReturns.equals(objectCast.fSetMinimalReturns))
						{
							return(false);
						}
				}
			if (fSiebelMessage==null)
				{
					if (objectCast.fSiebelMessage!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fSiebelMessage.equals(objectCast.fSiebelMessage))
						{
							return(false);
						}
				}
			if (fStatusObject==null)
				{
					if (objectCast.fStatusObject!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fStatusObject.equals(objectCast.fStatusObject))
						{
							return(false);
						}
				}
			return(true);
		}

	/*
	 * Returns a clone of the object
	 */
	public Object clone()
		{
			try
				{
					// The strings and the BigDecimal are immutable and can be shared; only the
					// message hierarchy is cloned so the copy does not hold the original's
					// reference.
					UpsertInput clonedObject = (UpsertInput) super.clone();
					if (fSiebelMessage!=null)
						{
							clonedObject.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone();
						}
					return(clonedObject);
				}
			catch (CloneNotSupportedException e)
				{	
					// Not reached while this class implements Cloneable; a caller would get null
					// here rather than an exception.
					return(null);
				}
		}

	/*
	 * Converts the SiebelHierarchy to a SiebelPropertySet  
	 */
	public SiebelPropertySet toPropertySet()
		{
			SiebelPropertySet propertySet = new SiebelPropertySet();
			propertySet.setType(CLASS_PROPERTY);
			if (this.fBusObjCacheSize!=null)
				{
					// toString keeps the scale, so a size read from "1.50" is written back as
					// "1.50", not "1.5".
					propertySet.setProperty(FBUSOBJCACHESIZE_PROPERTY, this.fBusObjCacheSize.toString());
				}
			if (this.fMessageId!=null)
				{
					propertySet.setProperty(FMESSAGEID_PROPERTY, this.fMessageId);
				}
			if (this.fObjectLevelTransactions!=null)
				{
					propertySet.setProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY, this.fObjectLevelTransactions);
				}
			if (this.fSetMinimalReturns!=null)
				{
					propertySet.setProperty(FSETMINIMALRETURNS_PROPERTY, this.fSetMinimalReturns);
				}
			if (this.fSiebelMessage!=null)
				{
					// The message goes in as a child, not a property; fromPropertySet finds it
					// again only if that child's type is "SiebelMessage".
					propertySet.addChild(this.fSiebelMessage.toPropertySet());
				}
			if (this.fStatusObject!=null)
				{
					propertySet.setProperty(FSTATUSOBJECT_PROPERTY, this.fStatusObject);
				}
			return(propertySet);
		}

	/*
	 * Converts a SiebelPropertySet to a SiebelHierarchy  
	 */
	public void fromPropertySet(SiebelPropertySet integrationObject) throws SiebelException
		{
			// A null or empty property leaves the size null. Any other text goes to the BigDecimal
			// constructor, which throws NumberFormatException rather than SiebelException for text
			// such as "abc" or " 5" with a leading space.
			if ((integrationObject.getProperty(FBUSOBJCACHESIZE_PROPERTY)!=null) && !(integrationObject.getProperty(FBUSOBJCACHESIZE_PROPERTY).equals("")))
				{
					this.fBusObjCacheSize = new BigDecimal(integrationObject.getProperty(FBUSOBJCACHESIZE_PROPERTY));
				}
			else 
				{
					this.fBusObjCacheSize = null;
				}
			this.fMessageId = integrationObject.getProperty(FMESSAGEID_PROPERTY);
			this.fObjectLevelTransactions = integrationObject.getProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY);
			this.fSetMinimalReturns = integrationObject.getProperty(FSETMINIMALRETURNS_PROPERTY);
			// fSiebelMessage is assigned only when a matching child exists, so an earlier value
			// survives a set without one. With several SiebelMessage children the last one wins.
			for (int i=0;i<integrationObject.getChildCount();i++)
				{
					if (integrationObject.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
						{
							this.fSiebelMessage = new SiebelHierarchyImpl(integrationObject.getChild(i));
						}
				}
			this.fStatusObject = integrationObject.getProperty(FSTATUSOBJECT_PROPERTY);
		}

	/*
	 * Gets the value for the property <code>"BusObjCacheSize"</code>.
	 */
	@XmlElement(name = "BusObjCacheSize", namespace = "")
	public BigDecimal getfBusObjCacheSize()
		{
			return(fBusObjCacheSize);
		}

	/*
	 * Sets the value for the property <code>"BusObjCacheSize"</code>.
	 *
	 * @parm busObjCacheSize
	 */
	public void setfBusObjCacheSize(BigDecimal busObjCacheSize)
		{
			fBusObjCacheSize = busObjCacheSize;
		}

	/*
	 * Gets the value for the property <code>"MessageId"</code>.
	 */
	@XmlElement(name = "MessageId", namespace = "")
	public String getfMessageId()
		{
			return(fMessageId);
		}

	/*
	 * Sets the value for the property <code>"MessageId"</code>.
	 *
	 * @parm messageId
	 */
	public void setfMessageId(String messageId)
		{
			fMessageId = messageId;
		}

	/*
	 * Gets the value for the property <code>"ObjectLevelTransactions"</code>.
	 */
	@XmlElement(name = "ObjectLevelTransactions", namespace = "")
	public String getfObjectLevelTransactions()
		{
			return(fObjectLevelTransactions);
		}

	/*
	 * Sets the value for the property <code>"ObjectLevelTransactions"</code>.
	 *
	 * @parm objectLevelTransactions
	 */
	public void setfObjectLevelTransactions(String objectLevelTransactions)
		{
			fObjectLevelTransactions = objectLevelTransactions;
		}

	/*
	 * Gets the value for the property <code>"SetMinimalReturns"</code>.
	 */
	@XmlElement(name = "SetMinimalReturns", namespace = "")
	public String getfSetMinimalReturns()
		{
			return(fSetMinimalReturns);
		}

	/*
	 * Sets the value for the property <code>"SetMinimalReturns"</code>.
	 *
	 * @parm setMinimalReturns
	 */
	public void setfSetMinimalReturns(String setMinimalReturns)
		{
			fSetMinimalReturns = setMinimalReturns;
		}

	/*
	 * Gets the value for the property <code>"SiebelMessage"</code>.
	 */
	@XmlElement(name = "SiebelMessage", namespace = "")
	public SiebelHierarchy getfSiebelMessage()
		{
			return(fSiebelMessage);
		}

	/*
	 * Sets the value for the property <code>"SiebelMessage"</code>.
	 *
	 * @parm siebelMessage
	 */
	public void setfSiebelMessage(SiebelHierarchy siebelMessage)
		{
			// The hierarchy is stored by reference, so later changes by the caller show up here
			// and in toPropertySet; use clone for a separate copy.
			fSiebelMessage = siebelMessage;
		}

	/*
	 * Gets the value for the property <code>"StatusObject"</code>.
	 */
	@XmlElement(name = "StatusObject", namespace = "")
	public String getfStatusObject()
		{
			return(fStatusObject);
		}

	/*
	 * Sets the value for the property <code>"StatusObject"</code>.
	 *
	 * @parm statusObject
	 */
	public void setfStatusObject(String statusObject)
		{
			fStatusObject = statusObject;
		}

	} // End of class UpsertInput
