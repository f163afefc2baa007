package com.garbeno.data;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySetEx;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;

/*
 * The <b>SiebelPropertySet</b> serves as the basic mechanism for passing
 * arguments and receiving return values to and from Siebel methods, as well as
 * passing data to and from Integration Objects.
 * <p>
 * This property set stores data as name/value pairs called properties. In
 * addition, a property set can also store one or more child property sets.
 * Taken together, the properties and property sets that a particular object
 * stores constitute the hierarchical data structure for that object.
 */

public class SiebelPropertySet
    implements Serializable
{
    /**
     * All data lives in the wrapped CSSPropertySetEx. This class only forwards calls, and adds the
     * streamed flag and the property cursor.
     */
    private CSSPropertySetEx m_propertySet = null;
    /**
     * Transient, so the property cursor is not serialized. After deserialization it is null, and
     * getNextProperty starts again from the first property.
     */
    private transient Enumeration m_enum = null;
	/**
	 * Set only by setStreamed and never cleared. It is not passed to the wrapped set, and copy()
	 * does not carry it over.
	 */
	private boolean m_streamedData = false;
	/**
	 * The platform line separator used by toString, so the dump differs between systems.
	 */
	private static final String newline = System.getProperty("line.separator");

    /**
     * Constructs a Siebel Property Set.
     */
    public SiebelPropertySet()
    {
        this.m_propertySet = new CSSPropertySetEx();
    }

    /**
     * Constructs a <b>SiebelPropertySet</b> that wraps the specified
     * <b>CSSPropertySetEx</b> object.
     *
     * @param  propertySet       The <b>CSSPropertySetEx</b> object to wrap.
     */
    public SiebelPropertySet(CSSPropertySetEx propertySet)
    {
        // The given object is wrapped as is, so changes made through either reference are seen
        // through both.
        m_propertySet = propertySet;
    }

	/**
     * Constructs a <b>SiebelPropertySet</b> with a new <b>CSSPropertySetEx</b>
     * object that is a copy of the specified <b>SiebelPropertySet</b>.
     *
     * @exception            SiebelException
     * If <em>propertySet</em> is <b>null</b>.
     */
    public SiebelPropertySet(SiebelPropertySet propertySet) throws SiebelException
    {
        if (propertySet == null)
        {
            throw(new SiebelException(new CSSException(8716496,
                "SiebelPropertySet")));
        }
        // A null argument is rejected above; otherwise this wraps whatever copy() returns for the
        // other set.
        m_propertySet = propertySet.getUnderlyingObject().copy();
    }

    /**
	 * Constructs a SiebelPropertySet object by decoding a string that was
	 * produced by the <b>encodeAsString</b> method.
     *
     * @param  inStr             The encoded string to decode.
     */
    public SiebelPropertySet(String inStr)
    {
		CSSPropertySetEx propertySet = new CSSPropertySetEx();
        // Decodes into a local set first and assigns the field only afterward.
        propertySet.decodeFromString(inStr);
		m_propertySet = propertySet;
    }

	/**
     * Gets the value of the <b>File Reference</b> attached to this property
     * set.
     *
     * @return               The file reference value.
     */
    public String  getFileRef()
    {
        return (m_propertySet.getFileRef());
    }

    /**
     * Sets the value of the <b>File Reference</b> property.
     *
     * @param  newVal            The string describing the file reference.
     *
     * @return               true
     */
    public boolean  setFileRef(String newVal)
    {
        // Always returns true; the outcome of the wrapped call is not reported.
        m_propertySet.setFileRef(newVal);
        return (true);
    }

    /**
     * Determines if the property is streamed or not.
     *
     * @return               true - property is streamed
     * @return               false - property is not streamed
     */
    public boolean isStreamed() {
		return m_streamedData;
	}

	/**
     * Marks the property as streamed.
     */
	public void setStreamed() {
		m_streamedData = true;
	}


    /**
     * Adds a child to this SiebelPropertySet object.
     *
     * @param  child             The child <b>PropertySet</b> object to be added.
     *
     * @return               The value returned by the underlying property set.
     */
    public int  addChild(SiebelPropertySet child)
    {
        // child must be non-null; only its wrapped object is handed on.
        CSSPropertySetEx ps = child.getUnderlyingObject();
        return (m_propertySet.addChild(ps));
    }

    /**
     * Creates a new <b>SiebelPropertySet</b> with a new <b>CSSPropertySetEx
     * </b> object that is a copy of the current <b>SiebelPropertySet</b>
     * object.
     *
     * @return               A new copy of the <b>SiebelPropertySet</b> object.
     *
     * @see                  SiebelPropertySet.copy
     */
    public SiebelPropertySet  copy()
    {
        CSSPropertySetEx inner = m_propertySet.copy();
        return(new SiebelPropertySet(inner));
    }

    /**
     * Copies the contents of the specified <b>SiebelPropertySet</b> object into
     * the current <b>SiebelPropertySet</b> object.
     *
     * @param  propertySet       The property set to be copied into the current
     *               property set.
     */
    public void  copy(SiebelPropertySet propertySet)
    {
        CSSPropertySetEx ps = propertySet.getUnderlyingObject();
        m_propertySet.copy(ps);
    }

    /**
     * Creates a new <b>SiebelPropertySet</b> that encapsulates the specified,
     * existing child property set.
     *
     * @param  index             The index for the child <b>PropertySet</b> object.
     *
     * @return               A new property set that can be used to access a child
     * property set.
     */
    public SiebelPropertySet  getChild(int index)
    {
		// Wraps whatever the wrapped set returns for this index; index checking is left to it.
		CSSPropertySetEx result = m_propertySet.getChild(index);
        return(new SiebelPropertySet(result));
    }

    /**
     * Gets the number of child property sets for the current property set.
     *
     * @return               The number of child property sets.
     */
    public int  getChildCount()
    {
        return (m_propertySet.getChildCount(null));
    }

    /**
     * Retrieves the name of the first property within the property set.
     *
     * @return               The name of the first property.
     */
    public String  getFirstProperty()
    {
        // Always restarts the cursor, which also resets any iteration already in progress on this
        // instance.
        this.m_enum = this.m_propertySet.enumProperties();
        return(this.getNextProperty());
    }

    /**
     * Goes to the next property in the property set.
     *
     * @return               The name of the next property within the property set,
     *               or an empty <b>String</b> when there are no more properties.
     *               <p>
     *               To get the value of a property, pass the property name
     *               to the <b>getProperty</b> method.
     */
    public String  getNextProperty()
    {
        // Without an earlier getFirstProperty, the cursor starts at the first property.
        if (this.m_enum == null)
        {
            this.m_enum = this.m_propertySet.enumProperties();
        }

        if( this.m_enum.hasMoreElements() )
        {
           return( (String) this.m_enum.nextElement() );
        }

        // The end is signalled by an empty string, not null, so a property whose name is empty
        // looks like the end.
        return "";
    }

    /**
     * Gets the value of a named property.
     *
     * @param  name              The name of the property.
     *
     * @return               The value of the property.
     */
    public String  getProperty(String name)
    {
        return (m_propertySet.getProperty(name));
    }

    /**
     * Gets the number of properties in the property set.
     *
     * @return               The number of properties in the property set.
     */
    public int  getPropertyCount()
    {
        return (m_propertySet.getPropertyCount());
    }

    /**
     * Gets the type descriptor of this property set.
     *
     * @return               The type descriptor of this property set.
     */
    public String  getType()
    {
        return (m_propertySet.getType());
    }

    /**
     * Gets the value of this property set.
     *
     * @return               The value of the current property set.
     */
    public String  getValue()
    {
        return (m_propertySet.getValue());
    }

    /**
     * Checks the property set to determine whether its data is in string format
     * (<b>true</b>) or binary format (<b>false</b>).
     * <p>
     * If this method returns <b>true</b>, use the <b>getValue</b> method to
     * retrieve the value of the property set. If this method returns <b>false
     * </b>, use the <b>getByteValue</b> method to retrieve the value of the
     * property set.
     *
     * @return               <b>true</b> if the value is a string.
     *
     * @see                  SiebelPropertySet.getByteValue
     */
    public boolean  isStringValue()
    {
        return (m_propertySet.isStringValue());
    }

    /**
     * Returns whether a file reference is attached to this property set.
     *
     * @return               <b>true</b> if a file reference is attached to the
     * property set; otherwise returns <b>false</b>.
     */
    public boolean  isFileRef()
    {
        return (m_propertySet.isFileRef() );
    }

    /**
     * Retrieves whether the current property set is a file reference (<b>true
     * </b>) or not (<b>false</b>).
     *
     * @return               true if the property set is a file reference.
     */
    public boolean  isFileReference()
    {
        return (m_propertySet.isFileReference());
    }

    /**
     * Retrieves the value of this property. This method can be used instead
     * of the <b>getValue</b> method, if the type of property is a byte array.
     *
     * @return               A byte array of the property's value.
     */
    public byte[] getByteValue()
    {
        return (m_propertySet.getByteValue());
    }

    /**
     * Retrieves the file reference of this property set.
     *
     * @return               The file reference of this property.
     */
    public String  getFileReference()
    {
        return (m_propertySet.getFileReference());
    }

    /**
     * Returns the stack trace of the given throwable as a string.
     *
     * @param  getStackExc       The throwable whose stack trace is returned.
     *
     * @return               The stack trace.
     */
    public String  getStackTrace(Throwable getStackExc)
    {
        return (m_propertySet.getStackTrace(getStackExc));
    }

    /**
     * Inserts the specified child property set at the specified index on the
     * current property set.
     *
     * @param  propertyset       The child property set to insert.
     * @param  index             The index at which to insert the child property set.
     *
     * @return               true
     */
    public boolean  insertChildAt(SiebelPropertySet propertyset, int index)
    {
        CSSPropertySetEx ps = propertyset.getUnderlyingObject();
        m_propertySet.insertChildAt(ps, index);
        return (true);
    }

    /**
     * Checks whether a property with the specified name exists in the current
     *  property set.
     *
     * @param  name              The name of the property.
     *
     * @return               true     A property with the specified name exists in the
     *               property set.
     * @return               false    A property with the specified name does not exist
     *               in the property set.
     */
    public boolean  propertyExists(String name)
    {
        // True exactly when getProperty returns a non-null value.
        return (getProperty(name) != null);
    }

    /**
     * Removes the child property set at the specified index.
     *
     * @param  propertyset       The index for the child property set.
     *
     * @return               true    If the method is successful at removing the given child.
     */
    public boolean  removeChild(int propertyset)
    {
        // The argument is a child index, passed straight through.
        return (m_propertySet.removeChild(propertyset));
    }

    /**
     * Removes the specified property from the property set.
     *
     * @param  name              The name of the property.
     *
     * @return               true     If the specified property was successfully removed.
     */
    public boolean  removeProperty(String name)
    {
        return (m_propertySet.removeProperty(name));
    }

    /**
     * Clears all properties and property sets from this property set.
     *
     * @return               true
     */
    public boolean  reset()
    {
        m_propertySet.reset();
        return (true);
    }

    /**
     * Sets the value of a property in the current property set.
     *
     * @param  name              The name of the property.
     * @param  value             The value of the property.
     *
     * @return               true
     */
    public boolean  setProperty(String name, String value)
    {
        m_propertySet.setProperty(name, value);
        return (true);
    }

    /**
     * Sets the value of the type descriptor for the property set.
     *
     * @param  newVal            The value of the type descriptor for the property
     *               set.
     *
     * @return               true
     */
    public boolean  setType(String newVal)
    {
        m_propertySet.setType(newVal);
        return (true);
    }

    /**
     * Sets the value of the property set.
     *
     * @param  newVal            The new value for the property as a <b>String</b>
     *               object.
     *
     * @return               true
     */
    public boolean  setValue(String newVal)
    {
        m_propertySet.setValue(newVal);
        return (true);
    }

    /**
     * Sets the file reference of this property.
     *
     * @param  fileRef           The file reference of this property.
     *
     */
    public void  setFileReference(String fileRef)
    {
        m_propertySet.setFileReference(fileRef);
    }

    /**
     * Sets the binary value of this property.
     *
     * @param  value             A byte array of the property's value.
     *
     */
    public void setByteValue(byte[] value)
    {
        m_propertySet.setByteValue(value);
    }

    /**
     * Retrieves the <b>CSSPropertySetEx</b> object wrapped by this
     *  SiebelPropertySet object.
     *
     * @return               The underlying property set object.
     */
    protected CSSPropertySetEx getUnderlyingObject()
    {
        return (m_propertySet);
    }

	/**
     * Retrieves the names of the properties within the property set.
     *
     * @return enumeration      Enumeration of the property names
     */
	public Enumeration getPropertyNames()
	{
		// This fetches a separate enumeration and does not touch m_enum, unlike getFirstProperty.
		Enumeration result = m_propertySet.enumProperties();

	  return (result);
	}

    /**
     *  Returns a readable dump of this property set and its children.
     *
     * @return               A string describing the property set.
     */
    public String toString()
    {
		// This walks the properties through getFirstProperty and getNextProperty, so it leaves the
		// shared cursor exhausted for any caller that is iterating this set.
		return( toString(0, 0) );
	}

	private String toString(int level, int childNumber) {
		String debugString = "", levelPrefix = "", levelIndicator = "";

		// Level 2 gives the prefix "- - > "; level 0 gives just "> ".
		for (int l = 0; l < level; l++)
			levelIndicator += "- ";
		levelPrefix = levelIndicator + "> ";

		// Nesting deeper than 100 levels is not dumped
		if (level < 100)
		{
			// Only children get a header. childNumber is zero-based and printed from 1, so the
			// first child shows as #1.
			if (level > 0)
				debugString = levelPrefix + "Child property set #" + (childNumber + 1) + " at level " + level + ":" + newline;

			if (isStringValue())
			{
				debugString += levelPrefix + "Value = " + getValue() + newline;
			}
			else
			{
				// Bytes print as signed Java values from -128 to 127, and only the first 50 are
				// shown. Three bytes print like [1, -2, 3].
				debugString += levelPrefix + "Value (first 50 bytes) = [";
				byte[] bytes = getByteValue();
				for (int b = 0; b < Math.min(50, bytes.length); b++)
				{
					if (b > 0)
						debugString += ", ";

					debugString += (int)bytes[b];
				}
				debugString += "]" + newline;
			}

			debugString += levelPrefix + "Type = " + getType() + newline;

			// Get all the property values
			String prop = getFirstProperty();
			// The loop stops at the empty string that getNextProperty returns at the end.
			while (prop != null && !prop.equals(""))
			{
				debugString += levelPrefix + prop + " = " + getProperty(prop) + newline;
				prop = getNextProperty();
			}

			// Get all children in the list
			for (int c = 0; c < getChildCount(); c++)
				debugString += getChild(c).toString(level + 1, c);
		}

		// Subtrees at level 100 or deeper add an empty string, which bounds the recursion.
		return debugString;
	}

	/**
     * Encodes this property set as a string.
     *
     * @returns              The encoded property set, or an empty <b>String</b>.
     */
	public String encodeAsString()
	{
		// Gives an empty string when there is no wrapped set.
		String tmpStr = "";

		if (m_propertySet != null)
			tmpStr = m_propertySet.encodeAsString();

		return(tmpStr);
	}

    /**
     * Encodes the session token of this property set as a string.
     *
     * @returns              The encoded session token, or an empty <b>String</b>.
     */
	public String encodeSessionTokenAsString()
	{
		String tmpStr = "";

		if (m_propertySet != null)
			tmpStr = m_propertySet.encodeSessionTokenAsString();

		return(tmpStr);
	}

	/**
	 * Returns false without decoding when there is no wrapped set; otherwise returns the wrapped
	 * set's result.
	 */
	public boolean decodeSessionTokenFromString(String encodedStr)
	{
		boolean result = false;

		if (m_propertySet != null)
			result = m_propertySet.decodeSessionTokenFromString( encodedStr );

		return(result);
	}

    /**
     * Encodes this SiebelPropertySet into the specified file.
     *
     * @param  newVal            The file for this SiebelPropertySet.
     *
     * @return               The result of the encoding.
     *
     * @exception            java.io.IOException
     */
	public boolean  encodeToFile(File newVal) throws IOException
	{
		// The file is passed on unchecked, and I/O errors propagate as IOException.
		return m_propertySet.encodeToFile( newVal );
	}

    /**
     * Decodes the specified file into this PropertySet.
     *
     * @param  newVal            The file for this PropertySet.
     *
     * @return               The result of the decoding.
     *
     * @exception            java.io.IOException
     */
	public boolean  decodeFromFile(File newVal) throws IOException
	{
		return m_propertySet.decodeFromFile( newVal );
	}
}
