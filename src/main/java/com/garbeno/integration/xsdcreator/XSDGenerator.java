package com.garbeno.integration.xsdcreator;

import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.integration.common.XSDObject;

/**
 * Writes the XSD of an integration object, given as an XSDObject, with XSDCreator.
 */
public class XSDGenerator {
	private String m_repositoryObject;

	/**
	 * @param repositoryObject name of the integration object in the repository; it names the
	 *        schema when the object carries no name of its own.
	 */
	public XSDGenerator(String repositoryObject){
		m_repositoryObject = repositoryObject;
	}

	/**
	 * Arranges the components of the object as a hierarchy and writes its XSD into the file.
	 * A component without an existing parent, several root components, a key without fields
	 * and the creator's errors (a component without a user key) are reported as
	 * SiebelBusinessServiceException; then no file is written.
	 */
	public void WriteXSD(XSDObject xsdObject, String fileName) throws SiebelBusinessServiceException {
		if(xsdObject.getBaseXOName() == null || xsdObject.getBaseXOName().equals(""))
			xsdObject.setBaseXOName(m_repositoryObject);
		XSDCreator creator = new XSDCreator();
		try{
			// the steps of createXSD; an IllegalArgumentException (hierarchy, key sequence) is reported as SiebelBusinessServiceException
			creator.writeSchemaToFile(fileName, creator.CreateXSDString(creator.buildHierarchy(xsdObject), "N"));
			creator.validateSchema(fileName);
		}catch(IllegalArgumentException e){
			throw new SiebelBusinessServiceException(e, "1", e.getMessage());
		}
	}
}
