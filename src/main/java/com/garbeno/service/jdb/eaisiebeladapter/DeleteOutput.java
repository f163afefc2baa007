package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * <p>
 * Wrapper class for the fields passed as Outputs to the Delete method.  
 * <p>
 * <p>
 * An object of this class is constructed using a <code>SiebelPropertySet</code> containing
 * the output of the Delete method
 */

public class DeleteOutput implements Serializable, Cloneable, SiebelHierarchy {

	/**
	 * Property set type for this Business Object.
	 */
	public static final  String CLASS_PROPERTY = "DeleteOutput";

	/**
    * Property name reference for ErrorCode field.
    */
   protected static final  String FERRORCODE_PROPERTY = "ErrorCode";
	/**
    * Property name reference for ErrorContextIntComp field.
    */
   protected static final  String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	/**
    * Property name reference for ErrorContextSearchSpec field.
    */
   protected static final  String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	/**
    * Property name reference for ErrorSymbol field.
    */
   protected static final  String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	/**
    * Property name reference for OMErrorCode field.
    */
   protected static final  String FOMERRORCODE_PROPERTY = "OMErrorCode";
	/**
    * Property name reference for OMErrorSymbol field.
    */
   protected static final  String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	/**
    * Property name reference for SiebelMessage field.
    */
   protected static final  String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	/**
	 * PropertySet type required for this object.
	 */
	public static final  boolean PS_TYPE_REQUIRED = false;
	/**
	 * Repository to which this Business Object belongs
	 */
	public static final  String SIEBEL_REPOSITORY = "Siebel Repository";
	/**
	 * Version of the Business Object
	 */
	public static final  String SIEBEL_VERSION = "";
	/**
	 * Indicates whether a property list is used.
	 */
	public static final  boolean USING_LIST = true;

	/**
	 * Null means the field is absent: toPropertySet omits null fields, and equals treats two nulls
	 * as matching.
	 */
	protected String fErrorCode = null;
	protected String fErrorContextIntComp = null;
	protected String fErrorContextSearchSpec = null;
	protected String fErrorSymbol = null;
	protected String fOMErrorCode = null;
	protected String fOMErrorSymbol = null;
	protected SiebelHierarchy fSiebelMessage = null;

	public DeleteOutput() {
		super();
	}

	/**
	 * in must not be null, and any SiebelException from fromPropertySet propagates, so no partly
	 * filled object reaches the caller.
	 */
	public DeleteOutput(SiebelPropertySet in) throws SiebelException {
		this();
		fromPropertySet(in);
	}

	/**
	* Returns the hash code for this object.
	* @return the hash code for this object.
	*/
	public int hashCode() {
		// Null fields add nothing, and each later non-null field multiplies the running total by
		// 51 before adding its own hash. Int overflow wraps silently. Example: with only ErrorCode
		// (hash 3) and ErrorSymbol (hash 5) set, the result is 3 * 51 + 5 = 158. Equal objects
		// have the same null fields, so this stays consistent with equals.
		int retVal = 0;
		if(fErrorCode != null)
			retVal += fErrorCode.hashCode();
		if(fErrorContextIntComp != null)
			retVal = retVal * 51 + fErrorContextIntComp.hashCode();
		if(fErrorContextSearchSpec != null)
			retVal = retVal * 51 + fErrorContextSearchSpec.hashCode();
		if(fErrorSymbol != null)
			retVal = retVal * 51 + fErrorSymbol.hashCode();
		if(fOMErrorCode != null)
			retVal = retVal * 51 + fOMErrorCode.hashCode();
		if(fOMErrorSymbol != null)
			retVal = retVal * 51 + fOMErrorSymbol.hashCode();
		if(fSiebelMessage != null)
			retVal = retVal * 51 + fSiebelMessage.hashCode();
		return retVal;
	}

	/**
	* Compares this object with another object to determine whether they are equal.
	*
	* @param compare the object to compare this to
	* @return true if the object is equivalent to this one, false otherwise.
	*/
	public boolean equals(Object compare) {
		if(this == compare) {
			return true;
		}
		if(compare == null) {
			return false;
		}
		// This needs an exact class match rather than instanceof, so an instance of a subclass
		// never equals a DeleteOutput, which keeps equals symmetric.
		if(compare.getClass() != this.getClass()) {
			return false;
		}

		DeleteOutput compObj = (DeleteOutput)compare;
		if(fErrorCode == null) {
			if(compObj.fErrorCode != null) {
				return false;
			}
		} else {
			if(!fErrorCode.equals(compObj.fErrorCode)) {
				return false;
			}
		}
		if(fErrorContextIntComp == null) {
			if(compObj.fErrorContextIntComp != null) {
				return false;
			}
		} else {
			if(!fErrorContextIntComp.equals(compObj.fErrorContextIntComp)) {
				return false;
			}
		}
		if(fErrorContextSearchSpec == null) {
			if(compObj.fErrorContextSearchSpec != null) {
				return false;
			}
		} else {
			if(!fErrorContextSearchSpec.equals(compObj.fErrorContextSearchSpec)) {
				return false;
			}
		}
		if(fErrorSymbol == null) {
			if(compObj.fErrorSymbol != null) {
				return false;
			}
		} else {
			if(!fErrorSymbol.equals(compObj.fErrorSymbol)) {
				return false;
			}
		}
		if(fOMErrorCode == null) {
			if(compObj.fOMErrorCode != null) {
				return false;
			}
		} else {
			if(!fOMErrorCode.equals(compObj.fOMErrorCode)) {
				return false;
			}
		}
		if(fOMErrorSymbol == null) {
			if(compObj.fOMErrorSymbol != null) {
				return false;
			}
		} else {
			if(!fOMErrorSymbol.equals(compObj.fOMErrorSymbol)) {
				return false;
			}
		}
		if(fSiebelMessage == null) {
			if(compObj.fSiebelMessage != null) {
				return false;
			}
		} else {
			// This delegates to the equals of the held SiebelHierarchy, so the message comparison
			// is only as strict as that implementation.
			if(!fSiebelMessage.equals(compObj.fSiebelMessage)) {
				return false;
			}
		}
		return true;
	}

	public Object clone() {
		try {
			// The shallow copy shares the String fields, which are immutable. The message
			// hierarchy is cloned separately rather than shared by reference.
			DeleteOutput obj = (DeleteOutput)super.clone();
			if(fSiebelMessage != null) {
				obj.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();
			}
			return obj;
		} catch(CloneNotSupportedException e) {
			// The class implements Cloneable, so Object.clone does not throw here and this null is
			// not expected in practice.
			return null;
		}
	}

	/**
	 * This method converts the object into a property set
	 *
	 * @return SiebelPropertySet representing this object
	 */
	public SiebelPropertySet toPropertySet() {
		// The set's type is DeleteOutput. Only non-null fields become properties, and the message
		// is added as a child set.
		SiebelPropertySet out = new SiebelPropertySet();
		out.setType(CLASS_PROPERTY);
		if(this.fErrorCode != null) {
			out.setProperty(FERRORCODE_PROPERTY, this.fErrorCode);
		}
		if(this.fErrorContextIntComp != null) {
			out.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, this.fErrorContextIntComp);
		}
		if(this.fErrorContextSearchSpec != null) {
			out.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, this.fErrorContextSearchSpec);
		}
		if(this.fErrorSymbol != null) {
			out.setProperty(FERRORSYMBOL_PROPERTY, this.fErrorSymbol);
		}
		if(this.fOMErrorCode != null) {
			out.setProperty(FOMERRORCODE_PROPERTY, this.fOMErrorCode);
		}
		if(this.fOMErrorSymbol != null) {
			out.setProperty(FOMERRORSYMBOL_PROPERTY, this.fOMErrorSymbol);
		}
		if(this.fSiebelMessage != null) {
			out.addChild(fSiebelMessage.toPropertySet());
		}
		return out;
	}

	/**
	 * This method accepts a property set and sets this object
	 *
	 * @param in Property Set used to set values in this object
	 */
	public void fromPropertySet(SiebelPropertySet in) throws SiebelException {
		// Every scalar field is overwritten from in, whether or not that property is present.
		this.fErrorCode = in.getProperty(FERRORCODE_PROPERTY);
		this.fErrorContextIntComp = in.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		this.fErrorContextSearchSpec = in.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		this.fErrorSymbol = in.getProperty(FERRORSYMBOL_PROPERTY);
		this.fOMErrorCode = in.getProperty(FOMERRORCODE_PROPERTY);
		this.fOMErrorSymbol = in.getProperty(FOMERRORSYMBOL_PROPERTY);
		// Only children of type SiebelMessage are read and others are ignored. If several match,
		// the last one wins; if none match, the current message is kept. Each child must have a
		// non-null type.
		for(int i=0; i < in.getChildCount(); i++) {
			if(in.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
				this.fSiebelMessage = new SiebelHierarchyImpl(in.getChild(i));
			}
		}
	}

	/**
	 * This method retrieves value for ErrorCode field.
	 * @return ErrorCode field
	 */
	public String getfErrorCode() {
		return this.fErrorCode;
	}

	/**
	 * This method sets ErrorCode field.
	 * @param fErrorCode value for ErrorCode field
	 */
	public void setfErrorCode(String fErrorCode) {
		this.fErrorCode = fErrorCode;
	}

	/**
	 * This method retrieves value for ErrorContextIntComp field.
	 * @return ErrorContextIntComp field
	 */
	public String getfErrorContextIntComp() {
		return this.fErrorContextIntComp;
	}

	/**
	 * This method sets ErrorContextIntComp field.
	 * @param fErrorContextIntComp value for ErrorContextIntComp field
	 */
	public void setfErrorContextIntComp(String fErrorContextIntComp) {
		this.fErrorContextIntComp = fErrorContextIntComp;
	}

	/**
	 * This method retrieves value for ErrorContextSearchSpec field.
	 * @return ErrorContextSearchSpec field
	 */
	public String getfErrorContextSearchSpec() {
		return this.fErrorContextSearchSpec;
	}

	/**
	 * This method sets ErrorContextSearchSpec field.
	 * @param fErrorContextSearchSpec value for ErrorContextSearchSpec field
	 */
	public void setfErrorContextSearchSpec(String fErrorContextSearchSpec) {
		this.fErrorContextSearchSpec = fErrorContextSearchSpec;
	}

	/**
	 * This method retrieves value for ErrorSymbol field.
	 * @return ErrorSymbol field
	 */
	public String getfErrorSymbol() {
		return this.fErrorSymbol;
	}

	/**
	 * This method sets ErrorSymbol field.
	 * @param fErrorSymbol value for ErrorSymbol field
	 */
	public void setfErrorSymbol(String fErrorSymbol) {
		this.fErrorSymbol = fErrorSymbol;
	}

	/**
	 * This method retrieves value for OMErrorCode field.
	 * @return OMErrorCode field
	 */
	public String getfOMErrorCode() {
		return this.fOMErrorCode;
	}

	/**
	 * This method sets OMErrorCode field.
	 * @param fOMErrorCode value for OMErrorCode field
	 */
	public void setfOMErrorCode(String fOMErrorCode) {
		this.fOMErrorCode = fOMErrorCode;
	}

	/**
	 * This method retrieves value for OMErrorSymbol field.
	 * @return OMErrorSymbol field
	 */
	public String getfOMErrorSymbol() {
		return this.fOMErrorSymbol;
	}

	/**
	 * This method sets OMErrorSymbol field.
	 * @param fOMErrorSymbol value for OMErrorSymbol field
	 */
	public void setfOMErrorSymbol(String fOMErrorSymbol) {
		this.fOMErrorSymbol = fOMErrorSymbol;
	}

	/**
	 * This method retrieves value for SiebelMessage field.
	 * @return SiebelMessage field
	 */
	public SiebelHierarchy getfSiebelMessage() {
		// This returns the held hierarchy itself, so changes made through it affect this object.
		return this.fSiebelMessage;
	}

	/**
	 * This method sets SiebelMessage field.
	 * @param fSiebelMessage value for SiebelMessage field
	 */
	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		// The reference is stored as given; null leaves the message out of toPropertySet output.
		this.fSiebelMessage = fSiebelMessage;
	}
}
