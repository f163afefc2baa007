package com.garbeno.eai.outbound.util;

import com.garbeno.data.SiebelPropertySet;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.soap.Detail;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.soap.SOAPFaultException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// This class has various methods responsible for creating the Fault Property Set based on Exception. 
// This class also has methods which retrieves Stack Trace from an Exception. 
public class FaultSiebelPropertySet {
	
	// The Stack Trace from an Exception is retrieved using this method
	public String getStackTrace(Throwable t) {
		// The text holds the whole printed trace, including any "Caused by" sections.
		StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
	}

	// Any Fault Exception is enclosed in a Siebel Property Set by this method 
	public SiebelPropertySet makesoapFaultException(SOAPFaultException soapfExp) {						
		
		// The type is set even when the exception is null. A null argument gives an empty
		// "SOAPFaultException" set.
		SiebelPropertySet ps_faultDetail = new SiebelPropertySet();
		ps_faultDetail.setType("SOAPFaultException");
		if (soapfExp != null) {
			SOAPFault fault = soapfExp.getFault();
			String faultNamespace = fault.getNamespaceURI();
			if(faultNamespace == null) faultNamespace = ""; 
			ps_faultDetail.setProperty("namespace", faultNamespace);
			
			String faultcode = fault.getFaultCode();
			if(faultcode == null) faultcode = "";
			ps_faultDetail.setProperty("faultcode", faultcode);
			// Soap Version is 1.1
			if(faultNamespace != null && faultNamespace.equals("http://schemas.xmlsoap.org/soap/envelope/")) {
				String faultstring = fault.getFaultString();
				if(faultstring == null) faultstring = "";
				ps_faultDetail.setProperty("faultstring", faultstring);
				String faultActor = fault.getFaultActor();
				if(faultActor == null) faultActor = "";
				ps_faultDetail.setProperty("faultactor", faultActor);
			// Soap Version is 1.2
			} else {
				String localname = fault.getLocalName();
				if(localname == null) localname = "";
				ps_faultDetail.setProperty("localname", localname);
				// Each reason text is followed by a space. For example, the texts "a" and "b" give
				// "a b ".
				String ftReasonTexts = "";
				try {
					Iterator faultReason = fault.getFaultReasonTexts();
					while(faultReason.hasNext())
						ftReasonTexts += faultReason.next() + " ";					
				} catch (SOAPException e) {
					// On failure the property holds this message instead, so the rest of the fault
					// is still recorded.
					ftReasonTexts = "Not able to create fault reason text "+e.getMessage();
				}
				ps_faultDetail.setProperty("faultreasontexts", ftReasonTexts);
				String faultnode = fault.getFaultNode();
				if(faultnode == null) faultnode = "";
				ps_faultDetail.setProperty("faultnode", faultnode);
				String faultrole = fault.getFaultRole();
				if(faultrole == null) faultrole = "";
				ps_faultDetail.setProperty("faultrole", faultrole);
			}
			if(fault.hasDetail()){
				Detail faultDetail = fault.getDetail();
				SiebelPropertySet dps_detail = new SiebelPropertySet();
				dps_detail.setType("Detail");
				Node childFaultDetail;
				for(Iterator detailNodes = faultDetail.getDetailEntries(); detailNodes.hasNext() ; ) {
					// This is reset for each entry so a count from an earlier entry is not carried
					// over.
					int numofChildNodes = 0;
					// Possible Detail nodes should be added as child property set
					childFaultDetail = (Node) detailNodes.next();
					if (hasNestedChild(childFaultDetail))
						// A nested first element child means the entry has further levels of nodes
						numofChildNodes = childFaultDetail.getChildNodes().getLength();
					if(numofChildNodes > 0 ){
						dps_detail.addChild(GetHeaderChildNodes(childFaultDetail));
					} else
						dps_detail.setProperty(childFaultDetail.getLocalName() ,childFaultDetail.getTextContent() );
				}
				ps_faultDetail.addChild(dps_detail);
			}
		}
		return ps_faultDetail;
	}
	
	// A sub-routine to above function makesoapFaultException(SOAPFaultException soapfExp)
	// Builds a property set from the child nodes of a node, recursively
	public SiebelPropertySet GetHeaderChildNodes(Node childFaultDetail) {
		SiebelPropertySet refChildPS = new SiebelPropertySet();
		refChildPS.setType(childFaultDetail.getLocalName());
		NodeList innerNodes  = childFaultDetail.getChildNodes();
		for(int j = 0; j < innerNodes.getLength(); j++){
			Node grandChild = innerNodes.item(j);
			if (grandChild.getNodeType() != Node.ELEMENT_NODE)
				continue;
			// This uses the same test as makesoapFaultException. The recursion goes as deep as the
			// XML nesting.
			if(hasNestedChild(grandChild)) {
				refChildPS.addChild(GetHeaderChildNodes(innerNodes.item(j)));
			} else {
				refChildPS.setProperty(grandChild.getLocalName(), grandChild.getTextContent());
			}
		}
		return refChildPS;
	}

	// True when the first element child of the node has child nodes of its own
	private boolean hasNestedChild(Node node) {
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return n.getChildNodes().getLength() > 0;
		return false;
	}
	
}
