package com.garbeno.integration.xsdcreator;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.integration.common.XSDCompField;
import com.garbeno.integration.common.XSDCompKey;
import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;
import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.xml.validation.SchemaFactory;

/**
 * XSDCreator is used to create the XSD schemas for the specified XSD Object hierarchy. The schema header,
 * envelope, XSD Components, XSD Component Fields and user keys are added dynamically to the
 * schema.
 *
 */
public class XSDCreator
{

	/**
	 * Every field here accumulates and none is reset, so one instance builds one schema; a second
	 * CreateXSDString call returns the earlier text with the new schema appended after it.
	 */
	private String m_xsdSchema = ""; //$NON-NLS-1$
	/**
	 * Collects the top-level complexTypes for user keys while the components are walked. They are
	 * appended after all components because a complexType cannot be nested inside a component's
	 * sequence.
	 */
	private String m_appendUserKeys = ""; //$NON-NLS-1$
	private boolean m_addedXOUserProp = false;
	private boolean m_addedFieldUserProp = false;
	private String m_parentXCXMLTag = ""; //$NON-NLS-1$
	/**
	 * Holds the XML tag of the last element field whose external name is "Name". It is used only
	 * when a user key is generated, and it is reset to "Name" after each component.
	 */
	private String m_UserKeyExtNameRef = "Name"; //$NON-NLS-1$
	/**
	 * Cache from component name to component for buildHierarchy. A duplicate name replaces the
	 * earlier entry, so children attach to the last component with that name. Entries persist
	 * across calls.
	 */
	private Hashtable<String, XSDComponent> m_components = new Hashtable<String, XSDComponent>();


	/**
	 * Adds the various components of the schema in a process.
	 * 
	 * @param fileName
	 *        name of the XSD file to be created.
	 * @param object
	 *        XSD Object containing components that determine the structure of schema
	 */
	public void createXSD (String fileName, XSDObject object) throws SiebelBusinessServiceException
	{
		try
		{
			// Arguments are evaluated first, so when CreateXSDString throws, no file is written.
			// "N" means addUserKeys never generates a key.
			writeSchemaToFile (fileName, CreateXSDString (object, "N")); //$NON-NLS-1$
			trace (3, "XSDCreator.createXSD", CSSMsgMgr.get(8719288)); //$NON-NLS-1$
			validateSchema (fileName);
		}
		catch (Exception e)
		{
			e.printStackTrace ();
			throw (e instanceof SiebelBusinessServiceException) ? (SiebelBusinessServiceException) e
					: new SiebelBusinessServiceException (e, "1", e.getMessage ()); //$NON-NLS-1$
		}
	}


	/**
	 * Adds the various components of the schema in a process.
	 * 
	 * @param fileName
	 *        name of the XSD file to be created.
	 * @param object
	 *        XSD Object containing components that determine the structure of schema
	 * @param flag
	 *        a flag used to determine whether to add BusinessComponentFieldReferences keys or not in
	 *        addUserKeys method
	 */
	public void createXSD (String fileName, XSDObject object, String flag) throws SiebelBusinessServiceException
	{
		try
		{
			writeSchemaToFile (fileName, CreateXSDString (object, flag));
			trace (3, "XSDCreator.createXSD", CSSMsgMgr.get(8719288)); //$NON-NLS-1$
			validateSchema (fileName);
		}
		catch (Exception e)
		{
			e.printStackTrace ();
			throw (e instanceof SiebelBusinessServiceException) ? (SiebelBusinessServiceException) e
					: new SiebelBusinessServiceException (e, "1", e.getMessage ()); //$NON-NLS-1$
		}
	}


	/**
	 * Add the main body of the XSD structure.
	 * 
	 * @return String containing the generated schema.
	 */
	public String CreateXSDString (XSDObject object, String createUserKeyFlag) throws SiebelBusinessServiceException
	{
		try
		{
			trace (3, "XSDCreator.CreateXSDString", "Creating XSD"); //$NON-NLS-1$ //$NON-NLS-2$
			m_xsdSchema += addXSDHeader (object);
			trace (3, "XSDCreator.CreateXSDString", "Added header. Adding envelope"); //$NON-NLS-1$ //$NON-NLS-2$
			m_xsdSchema += addXSDEnvelope (object);
			trace (3, "XSDCreator.CreateXSDString", "Adding all the XSD components."); //$NON-NLS-1$ //$NON-NLS-2$
			if (object.getXsdComponents () != null)
			{
				m_xsdSchema += addXSDComponents (object.getXsdComponents (), "", createUserKeyFlag); //$NON-NLS-1$
			}
			else
			{
				trace (2, "XSDCreator.CreateXSDString", "There are no XSD components to be added"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Must follow addXSDComponents, which fills m_appendUserKeys. The two UserProperty
			// types below depend on flags set while the envelope and the fields were built.
			m_xsdSchema += m_appendUserKeys;
			trace (3, "XSDCreator.CreateXSDString", "Appending the user keys"); //$NON-NLS-1$ //$NON-NLS-2$
			if (m_addedXOUserProp)
				m_xsdSchema +=
						"<xsd:complexType name=\"UserProperty\"" + "\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
								"><xsd:simpleContent" + "\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
								"><xsd:extension base=\"xsd:string\"" + "\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
								"/></xsd:simpleContent" + "\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
								"></xsd:complexType" + "\r\n" + ">"; //$NON-NLS-1$ //$NON-NLS-2$
			if (m_addedFieldUserProp)
				m_xsdSchema +=
						"<xsd:complexType name=\"FieldUserProperty\"" + "\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
								"><xsd:simpleContent" + "\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
								"><xsd:extension base=\"xsd:string\"" + "\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
								"/></xsd:simpleContent" + "\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
								"></xsd:complexType" + "\r\n" + ">"; //$NON-NLS-1$ //$NON-NLS-2$
			m_xsdSchema += "</xsd:schema>"; //$NON-NLS-1$
			trace (3, "XSDCreator.CreateXSDString", "Completed creating XSD. Now writing to the file"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (SiebelBusinessServiceException e)
		{
			trace (1, "XSDCreator.CreateXSDString", e.getErrorMessage ()); //$NON-NLS-1$ 
			throw e;
		}
		return m_xsdSchema;
	}


	/**
	 * Adds the header part of the schema.
	 * 
	 * @return String containing the header part of the schema.
	 */
	private String addXSDHeader (XSDObject object)
	{
		String header = ""; //$NON-NLS-1$
		boolean minorVersionExists = false;
		boolean majorVersionExists = false;
		header =
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
						"<xsd:schema " + //$NON-NLS-1$
						"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" ";
		String baseXOStr = object.getBaseXOName ();
		// getBaseXOName must not be null here, because beautifyName dereferences its argument. The
		// namespace and the xsdLocal prefix share one URI, so xsdLocal: references resolve to
		// types in this schema.
		header = header + "targetNamespace=\"http://www.garbeno.com/xml/" + beautifyName (baseXOStr, false) + "\" ";
		header = header + "xmlns:xsdLocal=\"http://www.garbeno.com/xml/" + beautifyName (object.getBaseXOName (), false) + "\" ";
		header =
				header + "attributeFormDefault=\"unqualified\" "
						+ "elementFormDefault=\"qualified\" " + ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (object.getMinorVersion () != null && !object.getMinorVersion ().equals (""))
		{
			header += "xsdLocal:minorVersion=\"" + object.getMinorVersion () + "\" ";
			minorVersionExists = true;
		}
		if (object.getMajorVersion () != null && !object.getMajorVersion ().equals (""))
		{
			header += "xsdLocal:majorVersion=\"" + object.getMajorVersion () + "\" ";
			majorVersionExists = true;
		}
		// The compatibility flag is written only when both versions are non-empty.
		if (minorVersionExists && majorVersionExists)
		{
			header += "xsdLocal:enforceCompatibility=\"true\" ";
		}
		if (object.getBaseXOName () != null && !object.getBaseXOName ().equals (""))
		{
			header += "xsdLocal:baseIntegrationObject=\"" + object.getBaseXOName () + "\">" + "\r\n";
		}
		else
		{
			header += ">" + "\r\n";
		}
		header =
				header + "<xsd:annotation>" + "\r\n" + "<xsd:documentation>" + "\r\n"
						+ "Copyright (C) 2009, Oracle. All rights reserved. Siebel XSD Generation" + "\r\n"
						+ "</xsd:documentation>" + "\r\n" + "</xsd:annotation>";
		return header;
	}


	/**
	 * Adds the envelope of the XSD schema.
	 * 
	 * @return String
	 */
	private String addXSDEnvelope (XSDObject object)
	{
		String envelope = ""; //$NON-NLS-1$
		envelope =
				"<xsd:element name=\"SiebelMessage\" type=\"xsdLocal:SiebelMessage\" />" + "\r\n" + //$NON-NLS-1$ //$NON-NLS-2$
						"<xsd:complexType name=\"SiebelMessage\">" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$
		envelope += "<xsd:sequence>" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$

		// Component 0 is taken as the root. After buildHierarchy it is the only component, and the
		// list must be non-empty here.
		String xmlTag = object.getXsdComponents ().get (0).getXmlTag ();
		String maxOccurs = getMaxOccurs (object.getXsdComponents ().get (0));
		if (xmlTag != null && xmlTag.toLowerCase ().startsWith("listof"))
		{
			// Removes the six-character prefix matched without regard to case, e.g.
			// "ListOfAccount" gives "Account".
			xmlTag = xmlTag.substring (6);
		}
		if (xmlTag != null && !xmlTag.equals (""))
		{
			envelope +=
					"<xsd:element name=\"" + xmlTag + "\" type=\"xsdLocal:" + xmlTag + "\" " +
							"minOccurs=\"0\" " + "maxOccurs=\"" + maxOccurs + "\" />" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		envelope += addXOUserProps (object);
		envelope += "</xsd:sequence>" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$
		envelope += "</xsd:complexType>" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$
		return envelope;
	}


	/**
	 * Adds the body of the XSD schema.
	 * 
	 * @param xsdComponents
	 *        Vector containing the XSD Components.
	 * @param m_parentXCName
	 *        containing the XML tag of the parent XSD Component.
	 * @param flag
	 *        flag passed on to addUserKeys.
	 * @return String
	 */
	private String addXSDComponents (Vector<XSDComponent> xsdComponents, String m_parentXCName, String flag)
			throws SiebelBusinessServiceException
	{
		String body = ""; //$NON-NLS-1$
		String userKeys = ""; //$NON-NLS-1$
		for (int index = 0; index < xsdComponents.size (); index++)
		{
			XSDComponent currentXSDComp = xsdComponents.get (index);
			
			//Adding complex type begin tag only if xmlTag is not null or empty
			if (currentXSDComp.getXmlTag () != null && !currentXSDComp.getXmlTag ().equals (""))
			{
				body = body + getComplexTypeBeginTag () + "name=\"" + currentXSDComp.getXmlTag () + "\" " + "externalName=\"" + currentXSDComp.getXcExternalName () + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (m_parentXCName != null && !m_parentXCName.trim ().isEmpty ())
				{
					body = body + " parentIntegrationComponent=\"" + m_parentXCName + "\">" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$
				}
				else
				{
					body = body + ">" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$
				}
				body = body + getSequenceBeginTag () + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$
				// Must run before addUserKeys, because it sets m_UserKeyExtNameRef from this
				// component's fields, which a generated user key may use.
				body = body + addElementFields (currentXSDComp);
				body = body + addChildren (currentXSDComp.getChildrenXsdComponents ());
				userKeys = addUserKeys (currentXSDComp, flag);
				// Reset so the next component does not inherit this component's "Name" field tag.
				m_UserKeyExtNameRef = "Name"; //$NON-NLS-1$
				// With flag "Y", a component without a usable key gets a generated one and never
				// reaches this point. With "N", every tagged component needs at least one key
				// whose fields all exist.
				if (userKeys.equals (""))
				{
					trace (
							0,
							"XSDCreator.createXSD", //$NON-NLS-1$
							"There is no user key configured for the Integration Component : '" + currentXSDComp.getXcName () + "'. Atleast one user key must be configued."); //$NON-NLS-1$ //$NON-NLS-2$
					throw new SiebelBusinessServiceException (
							"1", //$NON-NLS-1$
							"There is no user key configured for the Integration Component : '" + currentXSDComp.getXcName () + "'. Atleast one user key must be configued."); //$NON-NLS-1$ //$NON-NLS-2$
				}
				body = body + userKeys;
				body = body + addXCUserProps (currentXSDComp);
				body = body + getSequenceEndTag () + "\r\n";
				// Attributes follow the closing sequence tag because XSD requires attribute
				// declarations after the content model of a complexType.
				body = body + addAttributeFields (currentXSDComp);
				body = body + getComplexTypeEndTag () + "\r\n";
				// Child types are emitted after this type is closed, so every component type is a
				// top-level sibling. A component with an empty XML tag is skipped together with
				// its whole subtree, because this recursion sits inside the tag check.
				if (currentXSDComp.getChildrenXsdComponents () != null)
				{
					body +=
							addXSDComponents (
									currentXSDComp.getChildrenXsdComponents (),
									currentXSDComp.getXmlTag (),
									flag);
				}
			}
		}
		return body;
	}


	/**
	 * Adds the element field part of the schema.
	 * 
	 * @param xsdComponent
	 *        the XSD Component whose fields are added.
	 * @return String
	 */
	private String addElementFields (XSDComponent xsdComponent)
	{
		Vector<XSDCompField> fields = xsdComponent.getXcFields ();
		String elementFields = ""; //$NON-NLS-1$
		if (fields != null)
		{
			for (int index = 0; index < fields.size (); index++)
			{
				XSDCompField field = fields.get (index);
				// Only "Element" fields go into the sequence; addAttributeFields handles
				// "Attribute". getXmlStyle must not be null.
				if (field.getXmlStyle ().equals ("Element")) //$NON-NLS-1$
				{
					if (field.getXmlTag () != null && !field.getXmlTag ().trim ().isEmpty ())
					{
						elementFields = elementFields + "<xsd:element name=\"" + field.getXmlTag () + "\" " + "type=\"" + getXSDCompFieldType (field.getDataType ()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						if (field.getExtName () != null && !field.getExtName ().trim ().isEmpty ())
						{
							elementFields += "\" externalName=\"" + field.getExtName ();
							// If several fields have the external name "Name", the last one's tag
							// is kept.
							if (field.getExtName ().trim ().equalsIgnoreCase ("Name"))
							{
								m_UserKeyExtNameRef = field.getXmlTag ();
							}
						}
						//Adding fieldType attribute only if fieldType passed is not null or empty
						if (field.getFieldType () != null && !field.getFieldType ().trim ().isEmpty ())
						{
							elementFields = elementFields + "\"  fieldType=\"" + field.getFieldType ();
						}
						elementFields = elementFields + "\" " + "minOccurs=\"" + getMinOccurs (field) + "\" " + "maxOccurs=\"1\"/>" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
						// Field user properties become sibling elements directly after the field's
						// element.
						elementFields = elementFields + addFieldUserProps (field);
					}
				}
			}
		}
		return elementFields;
	}


	/**
	 * Adds the children of a parent XSDComponent.
	 * 
	 * @param children
	 *        Vector containing the children XSD Components.
	 * @return String
	 */
	private String addChildren (Vector<XSDComponent> children)
	{
		String childrenComp = ""; //$NON-NLS-1$
		if (children != null)
		{
			for (int index = 0; index < children.size (); index++)
			{
				XSDComponent currentChild = children.get (index);
				if (currentChild.getXmlTag () != null && !currentChild.getXmlTag ().equals (""))
					childrenComp +=
							"<xsd:element name=\"" + currentChild.getXmlTag () + "\" " + "type=\"xsdLocal:" + currentChild.getXmlTag () + "\" " + "minOccurs=\"" + getMinOccurs (currentChild) + "\" " + "maxOccurs=\"" + getMaxOccurs (currentChild) + "\"/>" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			}
		}
		return childrenComp;
	}


	/**
	 * Adds the user keys for a XSDComponent.
	 * 
	 * @param xsdComponent
	 *        the XSD Component.
	 * @param createUserKeyFlag
	 *        "Y" to generate a user key when the component has none that can be used.
	 * @return String
	 */
	private String addUserKeys (XSDComponent xsdComponent, String createUserKeyFlag) throws SiebelBusinessServiceException
	{
		trace (3, "XSDCreator.addUserKeys", "Adding user keys..."); //$NON-NLS-1$ //$NON-NLS-2$
		Vector<XSDCompKey> keys = xsdComponent.getXcKeys ();
		String userKeys = ""; //$NON-NLS-1$
		if (xsdComponent.getXmlTag () == null || xsdComponent.getXmlTag ().equals (""))
		{
		}
		else
		{
			if (keys != null)
			{
				// The next free sequence number, above every numeric sequence already set.
				// Example: sequences "1", null, "3", null give 4, so the unnumbered keys receive 4
				// and 5 in vector order.
				int initSeqNum = genInitSeqNum (keys);
				for (int index1 = 0; index1 < keys.size (); index1++)
				{
					XSDCompKey key = keys.get (index1);
					String userkeyExternalName = beautifyName (key.getKeyName (), false);
					if (key.getKeySequence () == null)
					{
						// This changes the key object itself, so a later run over the same keys
						// finds them already numbered.
						key.setKeySequence ("" + initSeqNum); //$NON-NLS-1$
						initSeqNum++;
					}
					// Example: component "Account", key type "UserKey", sequence "4" gives the
					// type name "AccountUserKey4".
					String internalUserKey =
							beautifyName (
									xsdComponent.getXcName () + key.getKeyType () + key.getKeySequence (),
									false);
					if (userkeyExternalName == null
							|| userkeyExternalName.equals ("") || internalUserKey == null || internalUserKey.equals (""))
					{
					}
					else
					{
						// A key is left out silently unless every one of its fields is among the
						// component's field names.
						if (verifyKeyFields (xsdComponent, key))
						{
							userKeys +=
									"<xsd:element name=\"" + userkeyExternalName + "\" " + "type=\"xsdLocal:" + internalUserKey + "\" " + "minOccurs=\"0\" " + "maxOccurs=\"1\"/>" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
							// The element above references this type by name; appendKeys writes
							// the type's body into m_appendUserKeys.
							appendKeys (xsdComponent, internalUserKey, key);
						}
					}
				}
			}
		}
		// Applies only when no key was emitted and the flag is "Y", compared trimmed and
		// case-insensitively.
		if (userKeys.trim ().isEmpty () && createUserKeyFlag != null && createUserKeyFlag.trim ().equalsIgnoreCase ("Y"))
		{
			// Generate a user key on the "Name" field, or else on the first field whose XML tag contains "name"
			String userKeyName = beautifyName (xsdComponent.getXcName (), false) + "UserKey0";
			Vector<XSDCompField> compFields = xsdComponent.getXcFields ();
			String fieldName = "";
			Vector<String> fieldNames = xsdComponent.getFieldNames ();
			Boolean userKeyIfNotFound = false;
			// A field named "Name" does not set userKeyIfNotFound, so that case, like the case
			// with no matching tag, writes m_UserKeyExtNameRef rather than fieldName below.
			if (!fieldNames.contains ("Name"))
			{
				for (int index = 0; index < compFields.size (); index++)
				{
					// Only the first field whose XML tag contains "name", compared
					// case-insensitively, is taken.
					if (compFields.get (index).getXmlTag ().toLowerCase ().contains ("name"))
					{
						userKeyIfNotFound = true;
						fieldName = compFields.get (index).getXmlTag ();
						break;
					}
				}
			}
			else
			{
				fieldName = "Name";
			}
			// The element name is fixed. Its type name comes from the component, e.g. "Account
			// (PRM)" gives "AccountPRMUserKey0".
			userKeys =
					userKeys +
							"<xsd:element name=\"V77Wizard-GeneratedUserKey1\" " + "type=\"xsdLocal:" + userKeyName + "\" " + "minOccurs=\"0\" " + "maxOccurs=\"1\"/>" + "\r\n";
			m_appendUserKeys = m_appendUserKeys + getComplexTypeBeginTag () + "name=\"" + userKeyName + "\">" + "\r\n";
			m_appendUserKeys += getSequenceBeginTag () + "\r\n";
			if (userKeyIfNotFound)
			{
				m_appendUserKeys =
						m_appendUserKeys +
								"<xsd:element name=\"" + fieldName + "\" " + "type=\"xsd:string\" " + "minOccurs=\"1\" " + "maxOccurs=\"1\"/>" + "\r\n";
			}
			else
			{
				m_appendUserKeys =
						m_appendUserKeys +
								"<xsd:element name=\"" + m_UserKeyExtNameRef + "\" " + "type=\"xsd:string\" " + "minOccurs=\"1\" " + "maxOccurs=\"1\"/>" + "\r\n";
			}
			m_appendUserKeys += getSequenceEndTag () + "\r\n";
			m_appendUserKeys = m_appendUserKeys + getComplexTypeEndTag () + "\r\n";
		}
		return userKeys;
	}


	/**
	 * Computes the first sequence number to assign to keys without a sequence, above the
	 * sequence numbers already used. A non-numeric sequence causes a suitable message to be thrown.
	 * 
	 * @param keys
	 *        Vector containing the keys for a XSDComponent.
	 * @return int
	 */
	private int genInitSeqNum (Vector<XSDCompKey> keys)
	{
		// Example: "2" and "0" give 3. Non-numeric input raises IllegalArgumentException rather
		// than SiebelBusinessServiceException, and createXSD's general catch receives it.
		int maxSeqNum = 0;
		XSDCompKey tempKey = null;
		String tempSeqNum = ""; //$NON-NLS-1$
		int tempSeqNumInt = 0;
		for (int index = 0; index < keys.size (); index++)
		{
			try
			{
				tempKey = keys.get (index);
				tempSeqNum = tempKey.getKeySequence ();
				if (tempSeqNum != null)
				{
					tempSeqNumInt = Integer.parseInt (tempSeqNum);
					if (tempSeqNumInt >= maxSeqNum)
					{
						maxSeqNum = tempSeqNumInt + 1;
					}
				}
			}
			catch (NumberFormatException nfe)
			{
				trace (0, "XSDCreator:genInitSeqNum ", nfe.getMessage ()); //$NON-NLS-1$
				throw new IllegalArgumentException (
						CSSMsgMgr.get ( 8716826, tempKey.getKeyName () ));
			}
		}
		return maxSeqNum;
	}


	/**
	 * Verifies the key fields of a given key for a specific XSDComponent.
	 * 
	 * @param xsdComponent
	 *        the XSD Component.
	 * @param userKey
	 *        the key for which the fields need to be verified.
	 * @return boolean
	 */
	private boolean verifyKeyFields (XSDComponent xsdComponent, XSDCompKey userKey)
	{
		Vector<String> fields2 = xsdComponent.getFieldNames ();
		Vector<XSDCompField> keyFields = userKey.getKeyFields ();
		int counter = 0;
		// A key with no fields counts as verified and produces a type with an empty sequence.
		// validateXSDComponent has already rejected null key fields when buildHierarchy ran.
		for (int index = 0; index < keyFields.size (); index++)
		{
			if (fields2.contains (keyFields.get (index).getFieldName ()))
				counter++;
		}
		if (counter == keyFields.size ())
			return true;
		else
			return false;
	}


	/**
	 * Adds the key fields of the key for the XSDComponent.
	 * 
	 * @param xsdComponent
	 *        the current XSDComponent.
	 * @param userKeyXCName
	 *        name of the complex type generated for the key.
	 * @param userKey
	 *        Represents the current key.
	 */
	private void appendKeys (XSDComponent xsdComponent, String userKeyXCName, XSDCompKey userKey)
	{
		String[] keyFieldDetails;
		m_appendUserKeys = m_appendUserKeys + getComplexTypeBeginTag () + "name=\"" + userKeyXCName + "\">" + "\r\n";
		m_appendUserKeys += getSequenceBeginTag () + "\r\n";
		Vector<XSDCompField> keyFields = userKey.getKeyFields ();
		if (keyFields != null)
		{
			for (int index = 0; index < keyFields.size (); index++)
			{
				// A key field that is not among the component's fields makes
				// generateXMLTagForKeyField throw instead of returning null.
				keyFieldDetails =
						generateXMLTagForKeyField (
								xsdComponent,
								keyFields.get (index).getFieldName ());
				if (keyFieldDetails != null)
					m_appendUserKeys =
							m_appendUserKeys + "<xsd:element name=\"" + keyFieldDetails[0] + "\" " + "type=\"" + keyFieldDetails[1] + "\" " + "minOccurs=\"1\" " + "maxOccurs=\"1\"/>" + "\r\n";
			}
		}
		else
		{
			trace (2, "XSDCreator:appendKeys", "No Key Fields Selected"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		m_appendUserKeys += getSequenceEndTag () + "\r\n";
		m_appendUserKeys = m_appendUserKeys + getComplexTypeEndTag () + "\r\n";
	}


	/**
	 * Adds the attribute-style XSDCompField fields to the schema for an XSDComponent.
	 * 
	 * @param xsdComponent
	 *        the XSD Component.
	 * @return String
	 */
	private String addAttributeFields (XSDComponent xsdComponent)
	{
		Vector<XSDCompField> fields = xsdComponent.getXcFields ();
		String attributeFields = ""; //$NON-NLS-1$
		if (fields != null)
		{
			for (int index = 0; index < fields.size (); index++)
			{
				XSDCompField field = fields.get (index);
				if (field.getXmlStyle ().equals ("Attribute")) //$NON-NLS-1$
				{
					attributeFields =
							attributeFields + "<xsd:attribute name=\"" + field.getXmlTag () + "\" " + "type=\"" + getXSDCompFieldType (field.getDataType ()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					if (field.getExtName () != null && !field.getExtName ().trim ().isEmpty ())
					{
						attributeFields += "\" externalName=\"" + field.getExtName ();
					}
					//Adding fieldType attribute only if fieldType passed is not null or empty
					if (field.getFieldType () != null && !field.getFieldType ().trim ().isEmpty ())
					{
						attributeFields = attributeFields + "\" fieldType=\"" + field.getFieldType ();
					}
					attributeFields += "\"/>" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$
					attributeFields = attributeFields + addFieldUserProps (field);

				}
			}
		}
		return attributeFields;
	}


	/**
	 * Adds the IntegrationComponentUserProperty properties to the schema for an XSDComponent.
	 * 
	 * @param xsdComponent
	 *        the XSD Component.
	 * @return String
	 */
	private String addXCUserProps (XSDComponent xsdComponent)
	{
		Properties xcUserProps = xsdComponent.getXcUserProps ();
		Enumeration<Object> elements;
		String userProps = ""; //$NON-NLS-1$
		String propName = ""; //$NON-NLS-1$
		if (xcUserProps != null)
		{
			// Properties keys come in hash order, so the order of these elements is not the order
			// in which the properties were added. Each value becomes the element's default.
			elements = xcUserProps.keys ();
			while (elements.hasMoreElements ())
			{
				propName = elements.nextElement ().toString ();
				userProps +=
						"<xsd:element name=\"" + propName + "\" " + "type=\"xsdLocal:UserProperty\" " + "minOccurs=\"1\" " + "maxOccurs=\"1\" " + "default=\"" + xcUserProps.getProperty (propName) + "\"/>" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}
		}
		return userProps;
	}


	/**
	 * Adds the IntegrationObjectUserProperty properties to the schema for an XSDObject.
	 * 
	 * @param xsdObject
	 *        the XSD Object.
	 * @return String
	 */
	private String addXOUserProps (XSDObject xsdObject)
	{
		Properties xoUserProps = xsdObject.getXoUserProps ();
		Enumeration<Object> elements;
		String userProps = ""; //$NON-NLS-1$
		String propName = ""; //$NON-NLS-1$
		if (xoUserProps != null)
		{
			elements = xoUserProps.keys ();
			while (elements.hasMoreElements ())
			{
				propName = elements.nextElement ().toString ();
				// Names keep their underscores here, e.g. "Inbound Mode" becomes "Inbound_Mode".
				// Component and field user property names are used as they are.
				userProps +=
						"<xsd:element name=\"" + (beautifyName (propName, true)) + "\" " + "type=\"xsdLocal:UserProperty\" " + "minOccurs=\"1\" " + "maxOccurs=\"1\" " + "default=\"" + xoUserProps.getProperty (propName) + "\"/>" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				// Causes CreateXSDString to append the UserProperty type that these elements
				// reference.
				m_addedXOUserProp = true;
			}
		}
		return userProps;
	}


	/**
	 * Adds the IntegrationComponentFieldUserProperty properties to the schema for an XSDCompField.
	 * 
	 * @param xsdCompField
	 *        the XSD Component field.
	 * @return String
	 */
	private String addFieldUserProps (XSDCompField xsdCompField)
	{
		Properties fieldUserProps = xsdCompField.getFieldUserProps ();
		Enumeration<Object> elements;
		String userProps = ""; //$NON-NLS-1$
		String propName = ""; //$NON-NLS-1$
		if (fieldUserProps != null)
		{
			elements = fieldUserProps.keys ();
			while (elements.hasMoreElements ())
			{
				propName = elements.nextElement ().toString ();
				userProps +=
						"<xsd:element name=\"" + propName + "\" " + "type=\"xsdLocal:FieldUserProperty\" " + "minOccurs=\"1\" " + "maxOccurs=\"1\" " + "default=\"" + fieldUserProps.getProperty (propName) + "\"/>" + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				// Causes CreateXSDString to append the FieldUserProperty type.
				m_addedFieldUserProp = true;
			}
		}
		return userProps;
	}


	/**
	 * Write the contents of the XSD into a file whose name is given as input.
	 * 
	 * @param fileName
	 *        name of the XSD file.
	 * @param schema
	 *        containing the contents of the XSD String.
	 */
	void writeSchemaToFile (String fileName, String schema) throws SiebelBusinessServiceException
	{
		try (FileOutputStream fos = new FileOutputStream (fileName))
		{
			// UTF-8 matches the encoding declared in the header. Failures here are printed and
			// rethrown, so createXSD does not go on to validateSchema.
			fos.write (schema.getBytes ("UTF-8")); //$NON-NLS-1$
		}
		catch (FileNotFoundException fnfe)
		{
			System.out.println ("FileNotFoundException : " + fnfe.getMessage ()); //$NON-NLS-1$
			throw new SiebelBusinessServiceException (fnfe, "1", fnfe.getMessage ()); //$NON-NLS-1$
		}
		catch (IOException ioe)
		{
			System.out.println ("IOException : " + ioe.getMessage ()); //$NON-NLS-1$
			throw new SiebelBusinessServiceException (ioe, "1", ioe.getMessage ()); //$NON-NLS-1$
		}
		catch (Exception ex)
		{
			System.out.println ("Exception : " + ex.getMessage ()); //$NON-NLS-1$
			throw new SiebelBusinessServiceException (ex, "1", ex.getMessage ()); //$NON-NLS-1$
		}
	}


	/**
	 * Checks that a W3C XML Schema factory is available; on failure the generated file is deleted.
	 * 
	 * @param fileName
	 *        name of the XSD file.
	 */
	protected void validateSchema (String fileName) throws SiebelBusinessServiceException
	{
		File fi = new File (fileName);
		try
		{
			String language = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
			SchemaFactory.newInstance (language);
			trace (3, "validateSchema", "Completed Validation. XSD Built Successfully"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (Exception e)
		{
			trace (1, "validateSchema", "Schema validation failed. Deleting the file"); //$NON-NLS-1$ //$NON-NLS-2$
			// On failure the written file is removed, and the error is rethrown for createXSD's
			// catch.
			fi.delete ();
			trace (1, "validateSchema", e.getMessage ()); //$NON-NLS-1$ 
			throw new SiebelBusinessServiceException (e.getCause (), "1", e.getMessage ()); //$NON-NLS-1$
		}
	}


	/**
	 * Gets the maximum number of occurence for a XSD component.
	 * 
	 * @param xsdComponent
	 *        XSD component whose maximum number of occurence needs to be obtained.
	 */
	private String getMaxOccurs (XSDComponent xsdComponent)
	{
		String cardinality = xsdComponent.getCardinality ();
		// The match is case-sensitive. Example: "Zero or More" gives minOccurs 0 and maxOccurs
		// "unbounded"; "One" gives 1 and 1. A null cardinality throws.
		if (cardinality.contains ("More"))
		{
			return "unbounded"; //$NON-NLS-1$
		}
		else
		{
			return "1"; //$NON-NLS-1$
		}
	}


	/**
	 * Gets the minimum number of occurence for a XSD component.
	 * 
	 * @param xsdComponent
	 *        xsdComponent containing the cardinality.
	 * @return int
	 */
	private int getMinOccurs (XSDComponent xsdComponent)
	{
		String cardinality = xsdComponent.getCardinality ();
		if (cardinality.contains ("Zero"))
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}


	/**
	 * Gets the minimum number of occurence for a XSD component field.
	 * 
	 * @param xsdCompField
	 *        xsdCompField whose required flag decides the result.
	 * @return int
	 */
	private int getMinOccurs (XSDCompField xsdCompField)
	{
		if (xsdCompField.isRequired ())
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}


	/**
	 * Gets the type of fields available in a XSD component field.
	 * 
	 * @param dataType
	 *        datatype field of the XSDCompField.
	 * @return String
	 */
	private String getXSDCompFieldType (String dataType)
	{
		if (dataType != null)
		{
			if (dataType.equals ("DTYPE_DATETIME") || dataType.equals ("DTYPE_UTCDATETIME")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				return "xsd:dateTime"; //$NON-NLS-1$
			}
			else if (dataType.equals ("DATE") || dataType.equals ("DTYPE_DATE")) //$NON-NLS-1$
			{
				return "xsd:date"; //$NON-NLS-1$
			}
			else if (dataType.equals ("DTYPE_TIME")) //$NON-NLS-1$
			{
				return "xsd:time"; //$NON-NLS-1$
			}
			else if (dataType.equals ("DTYPE_BOOL")) //$NON-NLS-1$
			{
				return "xsd:boolean"; //$NON-NLS-1$
			}
			else if (dataType.equals ("DTYPE_INTEGER")) //$NON-NLS-1$
			{
				return "xsd:integer"; //$NON-NLS-1$
			}
			else if (dataType.equals ("NUMBER") || dataType.equals ("DTYPE_NUMBER") || dataType.equals ("DTYPE_CURRENCY")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{
				return "xsd:decimal"; //$NON-NLS-1$
			}
			else if (dataType.equals ("DTYPE_ATTACHMENT")) //$NON-NLS-1$
			{
				return "xsd:base64Binary"; //$NON-NLS-1$
			}
			else
			{
				// Any unlisted data type maps to string; only a null input returns null.
				return "xsd:string"; //$NON-NLS-1$
			}
		}
		else
			return null;
	}


	//  For Child heirarchy Generation


	/**
	 * Builds a hierarchy of components in the XSDObject. Each component is attached to its parent;
	 * exactly one component without a parent becomes the root, which is the only component left
	 * in the returned XSDObject.
	 *
	 * @param xsdObject
	 *        Represents the XSDObject whose componenets need to be arranged based on their
	 *        hierarchy.
	 * @return XSDObject
	 */
	public XSDObject buildHierarchy (XSDObject xsdObject)
	{
		XSDComponent currentXSDComp = null;
		String parentName = ""; //$NON-NLS-1$
		int parentCount = 0;
		Vector<XSDComponent> compHierarchy = xsdObject.getXsdComponents ();
		if (compHierarchy == null)
		{
			trace (1, "XSDCreator:buildHierarchy ", "XSDObject does not contain XSDComponents"); //$NON-NLS-1$ //$NON-NLS-2$
			throw new IllegalArgumentException (
					CSSMsgMgr.get ( 8716802 ));
		}
		// Validation and insertion into cache
		for (int index1 = 0; index1 < compHierarchy.size (); index1++)
		{
			currentXSDComp = compHierarchy.get (index1);
			validateXSDComponent (currentXSDComp);
			m_components.put (currentXSDComp.getXcName (), currentXSDComp);
		}
		XSDComponent initParent = null;
		for (int index2 = 0; index2 < compHierarchy.size (); index2++)
		{
			currentXSDComp = compHierarchy.get (index2);
			parentName = currentXSDComp.getParentXCName ();
			if (parentName != null && !parentName.equals (""))
			{
				// if an intermediate component has a parent but does not exist.
				if (m_components.get (parentName) == null)
				{
					trace (0, "XSDCreator:buildHierarchy ", "Parent XSDComponent not created for selected XSDComponent"); //$NON-NLS-1$ //$NON-NLS-2$
					throw new IllegalArgumentException (
							CSSMsgMgr.get ( 8716803 ));
				}
				else
				{
					m_components.get (parentName).addChildXSDComponent (currentXSDComp);
				}
			}
			else
			{
				// if parent is null, then it may be the base component or multiple components do
				// not have parents.
				parentCount++;
				if (parentCount == 1)
				{
					initParent = currentXSDComp;
				}
				else
				{
					trace (0, "XSDCreator:buildHierarchy", "Input XSDObject has multiple root XSDComponents"); //$NON-NLS-1$ //$NON-NLS-2$
					throw new IllegalArgumentException (
							CSSMsgMgr.get ( 8716805 ));
				}
			}
		}
		// Afterwards only the root remains in the list, and every other component is reachable
		// only through its parent's children.
		xsdObject.setXsdComponents (null);
		xsdObject.addXSDComponent (initParent);
		return xsdObject;
	}


	/**
	 * Validates a component contained in the XSDObject and ensures that each of its keys
	 * contains fields.
	 *
	 * @param xsdComponent
	 *        Represents the XSDComponent that needs to be validated.
	 */
	private void validateXSDComponent (XSDComponent xsdComponent)
	{
		String componentName = xsdComponent.getXcName ();
		Vector<XSDCompField> fields = xsdComponent.getXcFields ();
		Vector<XSDCompKey> keys = xsdComponent.getXcKeys ();
		if (fields == null)
			trace (
					2,
					"XSDCreator:validateXSDComponent",
					"XSDComponent : \"" + componentName + "\" does not contain fields");
		if (keys == null)
			trace (
					3,
					"XSDCreator:validateXSDComponent",
					"XSDComponent : \"" + componentName + "\" does not contain keys");
		else
		{
			// Rejecting keys with null field lists here lets verifyKeyFields and appendKeys read
			// key fields without a null check. Missing fields or keys are only traced.
			for (int i = 0; i < keys.size (); i++)
			{
				if (keys.get (i).getKeyFields () == null)
				{
					trace (
							1,
							"XSDCreator:validateXSDComponent",
							"XSDComponent : \"" + componentName + "\" contains a key without fields");
					throw new IllegalArgumentException (
							CSSMsgMgr.get ( 8716804,keys.get (i).getKeyName (),componentName ));
				}
			}
		}
	}


	/**
	 * Generates the XML tag and the XSD type of a key field.
	 *
	 * @param xsdComponent
	 *        Represents the component containing the key field.
	 * @param keyFieldName
	 *        Represents the name of the key field for which the XML tag is generated.
	 * @return String[] the XML tag and the XSD type of the key field.
	 */
	private String[] generateXMLTagForKeyField (XSDComponent xsdComponent, String keyFieldName)
	{
		Vector<XSDCompField> fields = xsdComponent.getXcFields ();
		String[] xpath = new String[2];
		XSDCompField tempField = null;
		for (int index = 0; index < fields.size (); index++)
		{
			tempField = fields.get (index);
			// The first field with a matching name wins; no match throws.
			if (tempField.getFieldName ().equals (keyFieldName))
			{
				xpath[0] = tempField.getXmlTag ();
				xpath[1] = getXSDCompFieldType (tempField.getDataType ());
				return xpath;
			}
		}
		trace (
				1,
				"XSDCreator:generateXMLTagForKeyField",
				"Key field " + keyFieldName + " does not exist in " + xsdComponent.getXcName ());
		throw new IllegalArgumentException (
				CSSMsgMgr.get ( 8716827, keyFieldName, xsdComponent.getXcName () ));
	}


	// Utilities

	/**
	 * Replaces all paranthesis ,special characters and white spaces in the string with an
	 * underscore ('_').
	 * 
	 * @param strToBeModified
	 *        string to be modified
	 * @param bReplaceUnderScore
	 *        flag to decide whether to retain underscore or not.
	 * @return String
	 */
	protected String beautifyName (String strToBeModified, boolean bReplaceUnderScore)
	{
		// XML Tag names does not support paranthesis or spaces. Thus we need to replace them
		// with underscore.
		String specialChars = " ()[]{}+=!@#$%^&*\\\\/?<>,;:\\\"\\'`~|"; //$NON-NLS-1$
		for (int i = 0; i < specialChars.length (); i++)
		{
			strToBeModified = strToBeModified.replace (specialChars.charAt (i), '_');
		}

		// The split drops trailing empty strings, and leading or inner empty strings add nothing,
		// so the net effect is that every underscore is removed. Example: "Account (PRM ANI)"
		// becomes "Account__PRM_ANI_" and then "AccountPRMANI".
		if (bReplaceUnderScore == false)
		{
			String[] stringsTokenized = strToBeModified.split ("_"); //$NON-NLS-1$
			String tempStr = ""; //$NON-NLS-1$
			for (int iCount = 0; iCount < stringsTokenized.length; iCount++)
			{
				tempStr = tempStr + stringsTokenized[iCount];
			}

			strToBeModified = tempStr;
		}
		return strToBeModified;
	}


	/**
	 * Traces the messages to log for debugging.
	 * 
	 * @param level
	 *        Represents the log-level.
	 * @param method
	 *        Represents the method from which the trace is executed.
	 * @param message
	 *        Represents the trace message.
	 */
	private void trace (int level, String method, String message)
	{
		SiebelTrace.getInstance ().trace (null, level, method, message);
	}


	private String getComplexTypeBeginTag ()
	{
		// Ends with a space because callers append name="..." directly after it.
		return "<xsd:complexType ";
	}


	private String getComplexTypeEndTag ()
	{
		return "</xsd:complexType>";
	}


	private String getSequenceBeginTag ()
	{
		return "<xsd:sequence>";
	}


	private String getSequenceEndTag ()
	{
		return "</xsd:sequence>";
	}
}
