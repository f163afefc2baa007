package com.garbeno.eai.outbound.dispatcher;

import com.garbeno.data.SiebelPropertySet;

import java.io.IOException;
import java.text.ParseException;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Business interface of the dispatcher session bean: calls webMethodName of the web service at
 * endPointName with the inputs and returns its reply as a property set.
 */
public interface DispatcherSession {
	public SiebelPropertySet invoke(String endPointName, String webMethodName, SiebelPropertySet inputs)
		throws TransformerException, ParseException, ParserConfigurationException, SAXException, IOException, DatatypeConfigurationException;
}
