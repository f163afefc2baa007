package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <b>UpdateOutput</b> integration object generated for the <i>EAI Siebel Adapter</i> business service.
 * 
 * <p>
 * This class is used as a data transfer class for the <i>Update</i> integration service.
 * 
 */
@XmlType(name = "UpdateOutput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class UpdateOutput implements Serializable, Cloneable, SiebelHierarchy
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
	/** The property <code>"UpdateOutput"</code> is of PropertySet and specifies the name of this class  **/
	public static final String CLASS_PROPERTY = "UpdateOutput";

	/*
	 * The names of the properties and child property sets of the integration object.
	 */
	protected static final String FERRORCODE_PROPERTY = "ErrorCode";
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	protected String fErrorCode = null;
	protected String fErrorContextIntComp = null;
	protected String fErrorContextSearchSpec = null;
	protected String fErrorSymbol = null;
	protected String fOMErrorCode = null;
	protected String fOMErrorSymbol = null;
	protected String fPrimaryRowId = null;
	/** The property <code>"SiebelMessage"</code> is of PropertySet Type **/
	protected SiebelHierarchy fSiebelMessage = null;


	/*
	 * Default constructor
	 */
	public UpdateOutput()
		{
			super();
		}

	/*
	 * Constructor used when constructing class members
	 */
	public UpdateOutput(SiebelPropertySet integrationObject) throws SiebelException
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
			// Null fields are skipped entirely rather than counted as zero, so the *51 step only
			// separates non-null fields. Example: ErrorCode hash 2 and ErrorContextIntComp hash 3
			// give 2*51+3 = 105; with ErrorCode null the result is just 3. Int overflow wraps
			// silently.
			int result = 0;
			if (fErrorCode != null)
				{
					result += fErrorCode.hashCode();
				}
			if (fErrorContextIntComp != null)
				{
					result = result*51 + fErrorContextIntComp.hashCode();
				}
			if (fErrorContextSearchSpec != null)
				{
					result = result*51 + fErrorContextSearchSpec.hashCode();
				}
			if (fErrorSymbol != null)
				{
					result = result*51 + fErrorSymbol.hashCode();
				}
			if (fOMErrorCode != null)
				{
					result = result*51 + fOMErrorCode.hashCode();
				}
			if (fOMErrorSymbol != null)
				{
					result = result*51 + fOMErrorSymbol.hashCode();
				}
			if (fPrimaryRowId != null)
				{
					result = result*51 + fPrimaryRowId.hashCode();
				}
			if (fSiebelMessage != null)
				{
					result = result*51 + fSiebelMessage.hashCode();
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
			// Exact class match, so a subclass instance is never equal to an UpdateOutput even
			// with the same values; this keeps equals symmetric.
			if (obj.getClass()!=this.getClass())
				{
					return(false);
				}
			UpdateOutput objectCast = (UpdateOutput) obj;
			// A field matches when both sides are null or both are equal. These are the same eight
			// fields hashCode uses, which keeps the two consistent.
			if (fErrorCode==null)
				{
					if (objectCast.fErrorCode!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fErrorCode.equals(objectCast.fErrorCode))
						{
							return(false);
						}
				}
			if (fErrorContextIntComp==null)
				{
					if (objectCast.fErrorContextIntComp!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fErrorContextIntComp.equals(objectCast.fErrorContextIntComp))
						{
							return(false);
						}
				}
			if (fErrorContextSearchSpec==null)
				{
					if (objectCast.fErrorContextSearchSpec!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fErrorContextSearchSpec.equals(objectCast.fErrorContextSearchSpec))
						{
							return(false);
						}
				}
			if (fErrorSymbol==null)
				{
					if (objectCast.fErrorSymbol!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fErrorSymbol.equals(objectCast.fErrorSymbol))
						{
							return(false);
						}
				}
			if (fOMErrorCode==null)
				{
					if (objectCast.fOMErrorCode!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fOMErrorCode.equals(objectCast.fOMErrorCode))
						{
							return(false);
						}
				}
			if (fOMErrorSymbol==null)
				{
					if (objectCast.fOMErrorSymbol!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fOMErrorSymbol.equals(objectCast.fOMErrorSymbol))
						{
							return(false);
						}
				}
			if (fPrimaryRowId==null)
				{
					if (objectCast.fPrimaryRowId!=null)
						{
							return(false);
						}
				}
			else 
				{
					if (!fPrimaryRowId.equals(objectCast.fPrimaryRowId))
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
			return(true);
		}

	/*
	 * Returns a clone of the object
	 */
	public Object clone()
		{
			try
				{
					// Object.clone copies each field reference. The strings are immutable and can
					// be shared, but the message hierarchy is cloned below so the copy does not
					// hold the original's reference.
					UpdateOutput clonedObject = (UpdateOutput) super.clone();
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
			// fromPropertySet never checks this type, so it accepts a set of any type.
			propertySet.setType(CLASS_PROPERTY);
			// Null fields are left out of the set rather than written as properties.
			if (this.fErrorCode!=null)
				{
					propertySet.setProperty(FERRORCODE_PROPERTY, this.fErrorCode);
				}
			if (this.fErrorContextIntComp!=null)
				{
					propertySet.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, this.fErrorContextIntComp);
				}
			if (this.fErrorContextSearchSpec!=null)
				{
					propertySet.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, this.fErrorContextSearchSpec);
				}
			if (this.fErrorSymbol!=null)
				{
					propertySet.setProperty(FERRORSYMBOL_PROPERTY, this.fErrorSymbol);
				}
			if (this.fOMErrorCode!=null)
				{
					propertySet.setProperty(FOMERRORCODE_PROPERTY, this.fOMErrorCode);
				}
			if (this.fOMErrorSymbol!=null)
				{
					propertySet.setProperty(FOMERRORSYMBOL_PROPERTY, this.fOMErrorSymbol);
				}
			if (this.fPrimaryRowId!=null)
				{
					propertySet.setProperty(FPRIMARYROWID_PROPERTY, this.fPrimaryRowId);
				}
			if (this.fSiebelMessage!=null)
				{
					// The message goes in as a child, not a property; fromPropertySet finds it
					// again only if that child's type is "SiebelMessage".
					propertySet.addChild(this.fSiebelMessage.toPropertySet());
				}
			return(propertySet);
		}

	/*
	 * Converts a SiebelPropertySet to a SiebelHierarchy  
	 */
	public void fromPropertySet(SiebelPropertySet integrationObject) throws SiebelException
		{
			// Every scalar field is overwritten with whatever getProperty returns, so reusing an
			// object keeps no earlier strings.
			this.fErrorCode = integrationObject.getProperty(FERRORCODE_PROPERTY);
			this.fErrorContextIntComp = integrationObject.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
			this.fErrorContextSearchSpec = integrationObject.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
			this.fErrorSymbol = integrationObject.getProperty(FERRORSYMBOL_PROPERTY);
			this.fOMErrorCode = integrationObject.getProperty(FOMERRORCODE_PROPERTY);
			this.fOMErrorSymbol = integrationObject.getProperty(FOMERRORSYMBOL_PROPERTY);
			this.fPrimaryRowId = integrationObject.getProperty(FPRIMARYROWID_PROPERTY);
			// Unlike the scalar fields, fSiebelMessage is assigned only when a matching child
			// exists, so an earlier value survives a set without one. With several SiebelMessage
			// children the last one wins.
			for (int i=0;i<integrationObject.getChildCount();i++)
				{
					if (integrationObject.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
						{
							this.fSiebelMessage = new SiebelHierarchyImpl(integrationObject.getChild(i));
						}
				}
		}

	/*
	 * Gets the value for the property <code>"ErrorCode"</code>.
	 */
	@XmlElement(name = "ErrorCode", namespace = "")
	public String getfErrorCode()
		{
			return(fErrorCode);
		}

	/*
	 * Sets the value for the property <code>"ErrorCode"</code>.
	 *
	 * @parm errorCode
	 */
	public void setfErrorCode(String errorCode)
		{
			fErrorCode = errorCode;
		}

	/*
	 * Gets the value for the property <code>"ErrorContextIntComp"</code>.
	 */
	@XmlElement(name = "ErrorContextIntComp", namespace = "")
	public String getfErrorContextIntComp()
		{
			return(fErrorContextIntComp);
		}

	/*
	 * Sets the value for the property <code>"ErrorContextIntComp"</code>.
	 *
	 * @parm errorContextIntComp
	 */
	public void setfErrorContextIntComp(String errorContextIntComp)
		{
			fErrorContextIntComp = errorContextIntComp;
		}

	/*
	 * Gets the value for the property <code>"ErrorContextSearchSpec"</code>.
	 */
	@XmlElement(name = "ErrorContextSearchSpec", namespace = "")
	public String getfErrorContextSearchSpec()
		{
			return(fErrorContextSearchSpec);
		}

	/*
	 * Sets the value for the property <code>"ErrorContextSearchSpec"</code>.
	 *
	 * @parm errorContextSearchSpec
	 */
	public void setfErrorContextSearchSpec(String errorContextSearchSpec)
		{
			fErrorContextSearchSpec = errorContextSearchSpec;
		}

	/*
	 * Gets the value for the property <code>"ErrorSymbol"</code>.
	 */
	@XmlElement(name = "ErrorSymbol", namespace = "")
	public String getfErrorSymbol()
		{
			return(fErrorSymbol);
		}

	/*
	 * Sets the value for the property <code>"ErrorSymbol"</code>.
	 *
	 * @parm errorSymbol
	 */
	public void setfErrorSymbol(String errorSymbol)
		{
			fErrorSymbol = errorSymbol;
		}

	/*
	 * Gets the value for the property <code>"OMErrorCode"</code>.
	 */
	@XmlElement(name = "OMErrorCode", namespace = "")
	public String getfOMErrorCode()
		{
			return(fOMErrorCode);
		}

	/*
	 * Sets the value for the property <code>"OMErrorCode"</code>.
	 *
	 * @parm errorCode
	 */
	public void setfOMErrorCode(String errorCode)
		{
			fOMErrorCode = errorCode;
		}

	/*
	 * Gets the value for the property <code>"OMErrorSymbol"</code>.
	 */
	@XmlElement(name = "OMErrorSymbol", namespace = "")
	public String getfOMErrorSymbol()
		{
			return(fOMErrorSymbol);
		}

	/*
	 * Sets the value for the property <code>"OMErrorSymbol"</code>.
	 *
	 * @parm errorSymbol
	 */
	public void setfOMErrorSymbol(String errorSymbol)
		{
			fOMErrorSymbol = errorSymbol;
		}

	/*
	 * Gets the value for the property <code>"PrimaryRowId"</code>.
	 */
	@XmlElement(name = "PrimaryRowId", namespace = "")
	public String getfPrimaryRowId()
		{
			return(fPrimaryRowId);
		}

	/*
	 * Sets the value for the property <code>"PrimaryRowId"</code>.
	 *
	 * @parm primaryRowId
	 */
	public void setfPrimaryRowId(String primaryRowId)
		{
			fPrimaryRowId = primaryRowId;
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

	} // End of class UpdateOutput
