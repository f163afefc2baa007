/*
 * Turns a property-set tree describing a repository integration object into an XSDObject and
 * writes it out as an XSD file. BuildXSDComponent reads the target file name and repository object
 * name from the input, has GetXSDObject walk the tree, and passes the result to
 * XSDGenerator.WriteXSD. GetXSDObject goes down three first-child levels to the object node. From
 * each of its child lists it builds components with their fields, keys and user properties, and it
 * also collects object-level user properties. Entries whose Inactive property is Y are skipped,
 * ignoring case and surrounding spaces.
 */
package com.garbeno.integration.xsdcreator;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.integration.common.XSDCompField;
import com.garbeno.integration.common.XSDCompKey;
import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;

import java.util.Properties;
import java.util.Vector;

public class GenerateXsdObject {
	private XSDObject m_xsdObject = null;
	private Vector<XSDComponent> m_xsdComps = null;
	private XSDComponent m_compForField = null;
	private XSDCompField m_fieldForUP = null;
	
	
	
	/**
	 * The output property set is not written to; the result goes only to the file.
	 */
	public void getXsdObject(SiebelPropertySet input, SiebelPropertySet output) 
		throws SiebelBusinessServiceException
	{
		BuildXSDComponent(input);
	}
	
	public void BuildXSDComponent(SiebelPropertySet input)throws SiebelBusinessServiceException {
	
		try{
			String sFileName;
			String sRepIO;
			sFileName = input.getProperty("FileName");
			sRepIO =input.getProperty("RepositoryObject"); 
			XSDGenerator gen = new XSDGenerator(sRepIO);
			XSDObject out = new XSDObject();
			out =this.GetXSDObject(input, out);
			gen.WriteXSD(out, sFileName);
			}catch(SiebelBusinessServiceException e){
				throw e;
			}
	}
	
	public XSDObject GetXSDObject(SiebelPropertySet input, XSDObject out)throws SiebelBusinessServiceException {
		try{
			SiebelPropertySet spOutput;
			// Needs the input to have at least three nested first children; a missing level
			// throws, and the catch below rewraps that exception.
			spOutput = input.getChild(0).getChild(0).getChild(0);
			out.setBaseXOName(spOutput.getProperty("External Name"));
			out.setXmlTag(spOutput.getProperty("XML Tag"));
			// One Properties object collects the user properties from every object-level user prop
			// list.
			Properties objUserProps = new Properties();
			SiebelPropertySet spParent = new SiebelPropertySet();
			SiebelPropertySet spChild = new SiebelPropertySet();
			SiebelPropertySet spChield1 = new SiebelPropertySet();
			SiebelPropertySet spChield2 = new SiebelPropertySet();
			SiebelPropertySet spChield3 = new SiebelPropertySet();
			SiebelPropertySet spChield4 = new SiebelPropertySet();
			for( int i = 0; i < spOutput.getChildCount(); i++)
			{
				spParent = spOutput.getChild(i);
				// Type names are compared ignoring case; a child list of any other type is
				// ignored.
				if( spParent.getType().equalsIgnoreCase("ListOfRepository Integration Component"))
				{
					for( int j =0; j< spParent.getChildCount(); j++)
					{
						spChild = spParent.getChild(j);
						// One component per child of the list. It is added to out after its inner
						// lists are read, in input order, even when it has no field list, in which
						// case setXcFields is never called.
						XSDComponent objXsdComp = new XSDComponent();
						objXsdComp.setXcName(spChild.getProperty("Name"));
						objXsdComp.setXmlTag(spChild.getProperty("XML Tag"));
						objXsdComp.setParentXCName(spChild.getProperty("Parent Integration Component"));
						objXsdComp.setCardinality(spChild.getProperty("Cardinality"));
						objXsdComp.setXcExternalName(spChild.getProperty("External Name"));
						
						
						for( int k = 0; k < spChild.getChildCount(); k++)
						{
							spChield1 = spChild.getChild(k);
							if( spChield1.getType().equalsIgnoreCase("ListOfRepository Integration Component Field"))
							{
								Vector<XSDCompField> fields = new Vector<XSDCompField>();
								for( int k1 = 0; k1 < spChield1.getChildCount(); k1++)
								{
									spChield2 = spChield1.getChild(k1);
									// Kept when Inactive is absent or not Y after trimming, e.g. "
									// y " is skipped and "N" is kept.
									if((spChield2.getProperty("Inactive") == null) || 
									   !spChield2.getProperty("Inactive").trim().equalsIgnoreCase("Y"))
									{
										XSDCompField objXsdField = new XSDCompField();
										Properties objUserPropsFields = new Properties();
										objXsdField.setFieldName(spChield2.getProperty("Name"));
										objXsdField.setDataType(spChield2.getProperty("Physical Data Type"));
										objXsdField.setExtName(spChield2.getProperty("External Name"));
										objXsdField.setFieldType(spChield2.getProperty("Field Type"));
										// A field with no XML Style is written as an element.
										if( spChield2.getProperty("XML Style") != null)
										{
											objXsdField.setXmlStyle(spChield2.getProperty("XML Style"));
										}
										else
										{
											objXsdField.setXmlStyle("Element");
										}
										objXsdField.setXmlTag(spChield2.getProperty("XML Tag"));
										
										// Only Y or y marks the field as required; an absent or
										// other value gives false.
										if(spChield2.getProperty("Required") != null && spChield2.getProperty("Required").equalsIgnoreCase("Y"))
										{
											objXsdField.setRequired(true);
										}
										else
										{
											objXsdField.setRequired(false);
										}
										
										// The Name/Value pairs from every child list under this
										// field go into one Properties object, so a later
										// duplicate name overwrites an earlier one; a pair missing
										// either part is dropped.
										for(int f1 = 0; f1<spChield1.getChild(k1).getChildCount();f1++)
										{
											spChield3 = spChield1.getChild(k1).getChild(f1);
											for( int f2 = 0; f2 < spChield3.getChildCount(); f2++)
											{
												if( spChield3.getChild(f2).getProperty("Name") != null && spChield3.getChild(f2).getProperty("Value") != null)
												{
												objUserPropsFields.setProperty(spChield3.getChild(f2).getProperty("Name"),
										                 spChield3.getChild(f2).getProperty("Value"));
												}
												objXsdField.setFieldUserProps(objUserPropsFields);
											}
										}
										fields.add(objXsdField);
									}//end of Inactive
								}//end of k1
								objXsdComp.setXcFields(fields);
							}//end of internal loop of repository_integration_component_fields
							
							else if( spChield1.getType().equalsIgnoreCase("ListOfRepository Integration Component Key"))
							{
								for( int f1 = 0; f1 < spChield1.getChildCount(); f1++)
								{
									System.out.println("Repository Integration Component Key");
									spChield2 = spChield1.getChild(f1);
									if((spChield2.getProperty("Inactive") == null) || !spChield2.getProperty("Inactive").trim().equalsIgnoreCase("Y"))
									{
										// The key keeps its name, sequence number and type, and
										// each of its key fields carries only the field name.
										XSDCompKey objXsdKey = new XSDCompKey();
										objXsdKey.setKeyName(spChield2.getProperty("Name"));
										objXsdKey.setKeySequence(spChield2.getProperty("Key Sequence Number"));
										objXsdKey.setKeyType(spChield2.getProperty("Key Type"));
									
										for( int f2 = 0; f2 < spChield1.getChild(f1).getChildCount(); f2++)
										{
											System.out.println("ListOfRepository Integration Component Key Field");
											spChield3 = spChield1.getChild(f1).getChild(f2);
											for( int f3 = 0; f3 < spChield3.getChildCount(); f3++)
											{
												System.out.println("Repository Integration Component Key Field");
												if((spChield3.getChild(f3).getProperty("Inactive") == null) || !spChield3.getChild(f3).getProperty("Inactive").trim().equalsIgnoreCase("Y"))
												{
													XSDCompField objXsdCompField = new XSDCompField();
													objXsdCompField.setFieldName(spChield3.getChild(f3).getProperty("Field Name"));
													objXsdKey.addKeyField(objXsdCompField);
												}
											}
										}
										// only keys with at least one active field are kept
										if(objXsdKey.getKeyFields() != null && !objXsdKey.getKeyFields().isEmpty())
											objXsdComp.addXCKey(objXsdKey);
									}
								}
							}
							else if( spChield1.getType().equalsIgnoreCase("ListOfRepository Integration Component User Prop"))
							{
								// Set on the component even when no entry qualifies, leaving it
								// with an empty Properties object.
								Properties objUserPropsComp = new Properties();
								for( int z = 0; z < spChield1.getChildCount(); z++)
								{
									System.out.println("Repository Integration Component User Prop");
									spChield2 = spChield1.getChild(z);
									 if((spChield2.getProperty("Inactive") == null) || !spChield2.getProperty("Inactive").trim().equalsIgnoreCase("Y"))
									 {								
								        if (spChield2.getProperty("Name") != null && spChield2.getProperty("Value") != null)
								        objUserPropsComp.setProperty(spChield2.getProperty("Name"),
								                                     spChield2.getProperty("Value"));
									 }
								}
								objXsdComp.setXcUserProps(objUserPropsComp);
							}
						}//end of k - loop within the integration component
						out.addXSDComponent(objXsdComp);
				    }//end of j-loop 
                }//end of integration component
				// A separate if rather than an else; the two type names differ, so a child list is
				// handled by at most one branch.
				if( spParent.getType().equalsIgnoreCase("ListOfRepository Integration Object User Prop"))
				{
					for( int x1 = 0; x1 < spParent.getChildCount(); x1++)
					{
						SiebelPropertySet object = spParent.getChild(x1);
						
						if((object.getProperty("Inactive") == null) || !object.getProperty("Inactive").trim().equalsIgnoreCase("Y"))
						{
							if (object.getProperty("Name") != null && object.getProperty("Value") != null){
								objUserProps.setProperty(object.getProperty("Name"),object.getProperty("Value") );
								// Called only once a pair with both Name and Value is found, so an
								// object without one never has user properties set; each call
								// passes the same shared Properties object.
								out.setXoUserProps(objUserProps);
							}
						}
					}//end of x1=loop for parent's child
				}//end of if of repos obj user props
			}
			return out;
		}catch(Exception e){
			// Every exception is rewrapped with code "1", the caught exception's message and its
			// cause, including a SiebelBusinessServiceException thrown inside the try.
			throw new SiebelBusinessServiceException(e.getCause(), "1", e.getMessage());
		}
	}
	
}
