package com.garbeno.eai.outbound.util;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelTrace;

import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * This class will take the responsibility of adding header information to the request message.
 * Adds the header information and extract the header information from response header
 */

public class SyncSoapHeadersHandler implements SOAPHandler<SOAPMessageContext> {    
	/*
	 * role          : Handle various headers
	 * preconditions : Siebel property set, service qname.
	 */
	SiebelPropertySet spsHeader = null ;
    /**
     * Filled only by ProcessHeader on an inbound message that has a header. Otherwise it keeps
     * whatever value it already held.
     */
    SiebelPropertySet spsRespHeader = null ;
    QName             qnameService = null ;
    /**
     * Namespace for the top-level elements from AddRequestHeader and the nested ones from
     * AssignElementToHeader. It is an empty string when the service QName has no namespace.
     */
    String            strNameSpace = null ;
    
    /**
     * Constructor 
     * 
     * @param sps service level header stored in a property set
     * @param qname Instance of QName
     */
    
    public SyncSoapHeadersHandler(SiebelPropertySet sps, QName qname) { 
        // A null set leaves spsHeader null, so outbound messages pass through without added
        // headers.
        if(sps!=null) {
        	this.spsHeader = sps.copy();
        }
        this.qnameService = qname ;
        // The service QName must not be null, because it is dereferenced here.
        strNameSpace = qnameService.getNamespaceURI() != null ? qnameService.getNamespaceURI() : "";
    }
    
    /**
     * This will make call to the ProcessHeader method and add the header information
     * 
     * @param context Instance of SOAPMessageContext
     * @return boolean
     */
    
    public boolean handleMessage(SOAPMessageContext context)   {
        return ProcessHeader(context) ;
    } 
    
    /**
     * This is the major method which handles context message for header information 
     * 
     * @param context Instance of SOAPMessageContext
     * @return boolean
     */

    public boolean ProcessHeader(SOAPMessageContext context) {
        // True while the request goes out and false for the response. The cast unboxes, so the
        // property must be present in the context.
        boolean      outboundProperty = (Boolean)context.get (MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        
        // There is nothing to add on the way out. Inbound messages still continue, so that the
        // response header can be captured.
        if(spsHeader==null && outboundProperty) {
            return true ;
        }
            
        SOAPMessage  msg = null ;
        SOAPHeader   headerCtx = null ;
        try {
        		// Get the Message from the context
            msg = context.getMessage();
            // Retrieve the header of the message
            SOAPEnvelope soapEnv = msg.getSOAPPart().getEnvelope(); 
            headerCtx = soapEnv.getHeader()  ;
            // An inbound message without a header returns early and leaves spsRespHeader
            // untouched. An outbound one gets an empty header so elements can be added to it.
            if(headerCtx==null) {
                if(!outboundProperty) {
                    return true ;
                } 
                else {
                	headerCtx = soapEnv.addHeader() ;
                }
            }
        
        } 
        catch (SOAPException e) {
            SiebelTrace.getInstance().trace(null,0,"GeneratedWrapper","Exception occured during assignment of header : "+e.getMessage() );    
        } 
        
        // The inbound header elements are read into spsRespHeader and removed from the message.
        if(!outboundProperty) {
        	spsRespHeader = this.AddResponseHeader(headerCtx) ;
            return true ;
        }
        
        // Only a set typed SoapHeaderElement, in any case, is used. Any other set is dropped, so
        // later messages get no header.
        if(!spsHeader.getType().equalsIgnoreCase("SoapHeaderElement")) {
            SiebelTrace.getInstance().trace(null,3,"GeneratedWrapper","Input property set does not contain any  header part");    
            this.spsHeader = null  ;
            return true ;
        } 
        else {
            // CustomHeaderContext and OtherThirdPartyHeader children become plain header elements,
            // and SecurityHeaderContext becomes a Security header. Other types are ignored.
            // Matching ignores case, and a null type counts as empty.
            int   cntr = spsHeader.getChildCount() ;
            for (int j=0;j<cntr; j++) {
                String strChildType = spsHeader.getChild(j).getType() != null ? spsHeader.getChild(j).getType() :  "" ;
                if(strChildType.equalsIgnoreCase("CustomHeaderContext")  ||  strChildType.equalsIgnoreCase("OtherThirdPartyHeader")) {
                    this.AddRequestHeader(spsHeader.getChild(j), headerCtx) ;
                }    
                if(strChildType.equalsIgnoreCase("SecurityHeaderContext")) {
                    this.AddSecurityHeader(headerCtx, spsHeader.getChild(j)) ; 
                }
            }
            // Cleared after one use, so only the first outbound message through this handler
            // carries the headers.
            this.spsHeader = null  ;
            try {
            		// A failure here is only traced, and the message still goes on.
            		msg.saveChanges();
            } 
            catch (SOAPException e) {
                SiebelTrace.getInstance().trace(null,0,"GeneratedWrapper","Exception occured during assignment of header : "+e.getMessage() );
            }
        }
        // Always true, so the handler chain continues even after traced errors.
        return true;
    }

    /** 
     * Retrieve 'spsRespHeader' property set stored as member variable
     * 
     * @return SiebelPropertySet
     */
    
    public SiebelPropertySet getResponseHeader() {
        // Null until an inbound message with a header has been handled.
        return this.spsRespHeader ;
    }
    
    /**
     * Adds Security header information to the message 
     * 
     * @param headerCtx Instance of SOAPHeader
     * @param spsSecurity SiebelPropertySet
     */

    public void AddSecurityHeader(SOAPHeader headerCtx, SiebelPropertySet spsSecurity) {
    	
    	    String strSecurityNS= "http://schemas.xmlsoap.org/ws/2002/07/secext";
    	    SOAPElement soapHeaderElement = null;
    	    
        try {
            boolean userNameExists= spsSecurity.propertyExists("username");
            boolean pwdExists= spsSecurity.propertyExists("password");

            // Both username and password must exist. If either is missing, no Security element is
            // added at all.
            if( !(userNameExists && pwdExists) ) {
                return;
            }

            //Adds the Security tag
            QName securityHdr = new QName(strSecurityNS,"Security","wsse");
            soapHeaderElement = (headerCtx.addHeaderElement(securityHdr));

            //Adds the UsernameToken tag
            QName usernameTokenQName =  new QName(strSecurityNS,"wsse:UsernameToken");
            SOAPElement authTokenElement = soapHeaderElement.addChildElement(usernameTokenQName);

            //Adds the Username tag
            QName usernameTokenQName1 =  new QName(strSecurityNS,"wsse:Username");
            SOAPElement usernameElement = authTokenElement.addChildElement(usernameTokenQName1);

            String userNamePwdTxt = spsSecurity.getProperty("username");
            usernameElement.addTextNode(userNamePwdTxt);

            //Adds the Password tag
            QName usernameTokenQName2 =  new QName(strSecurityNS,"wsse:Password");
            SOAPElement passwordElement = authTokenElement.addChildElement(usernameTokenQName2);
            userNamePwdTxt = spsSecurity.getProperty("password");
            passwordElement.addTextNode(userNamePwdTxt);

        }
        catch (SOAPException soape) {
          SiebelTrace.getInstance().trace(null,0,"GeneratedWrapper","Exception occured during assignment of header : "+soape.getMessage() );
        }

    }
    
    /**
     * Adds the Request header information to the message 
     * 
     * @param sps SiebelPropertySet
     * @param headerCtx Instance of SOAPHeader
     */
    
    public void AddRequestHeader(SiebelPropertySet sps, SOAPHeader headerCtx) { 
        String   strHdr = null ;
        int      cntrStr = sps.getPropertyCount();
    		int      cntrHdr = sps.getChildCount() ;
        // Each property becomes its own header element, with the value as text. The first/next
        // calls walk the set's property cursor in order. A failed element is traced, and the rest
        // are still added.
        for (int i=0;i<cntrStr; i++) {
            strHdr = (i==0) ? sps.getFirstProperty() : sps.getNextProperty() ;
            if(strHdr!=null) {
                try {
                		// Adding a SOAP Header Element 
                    SOAPHeaderElement siebelHeader = headerCtx.addHeaderElement(new QName(strNameSpace, strHdr)) ;
                    // Add a text node to the SOAP Header element specifying the value of the same. 
                    siebelHeader.addTextNode(sps.getProperty(strHdr)) ;
                } 
                catch (SOAPException e) {
                    SiebelTrace.getInstance().trace(null,0,"GeneratedWrapper","Exception occured during assignment of header : "+e.getMessage() );    
                } 
            }
        }
        // Each child becomes a header element named after its type. An untyped child is named by
        // its index, e.g. the third child becomes CustomHeader_2, and a warning is traced.
        for (int i=0;i<cntrHdr; i++) {
            String strHeadType = (sps.getChild(i).getType()!=null) ? sps.getChild(i).getType() : "CustomHeader_"+i ;
            if(sps.getChild(i).getType()==null) {
                SiebelTrace.getInstance().trace(null,2,"GeneratedWrapper","Property set type not set at Level "+i+" under "+ sps.getType() + ".  Type set as "+ strHeadType);
            } 
            else {
                SiebelTrace.getInstance().trace(null,3,"GeneratedWrapper","Adding header for Property set at Level "+i+" under "+ sps.getType() + ".  Type set as "+ strHeadType);
            }
            try {
            		// Adding a SOAP Header Element using XML QName
                SOAPHeaderElement siebelHeader = headerCtx.addHeaderElement(new QName(strNameSpace, strHeadType)) ;
                // Call AssignElementToHeader method
                this.AssignElementToHeader(siebelHeader, sps.getChild(i)) ;
            } 
            catch (SOAPException e) {
                SiebelTrace.getInstance().trace(null,0,"GeneratedWrapper","Exception occured during assignment of header : "+e.getMessage() );    
            } 
        }
    }

    /**
     * This is a helper function that pulls information from the SOAPHeader into a SOAPPropertySet
     *
     * @param headerCtx Instance of SOAPHeader
     * @return SiebelPropertySet
     */

    public SiebelPropertySet AddResponseHeader(SOAPHeader headerCtx) {
        SiebelPropertySet sps = new SiebelPropertySet()  ;
        Node              headerNode = null ;
        int               cntrChild = 0 ;
        sps.setType ("SoapHeaderElement");
        if(headerCtx!=null) {
            // extractAllHeaderElements detaches each element from the header as it iterates.
            Iterator i = headerCtx.extractAllHeaderElements();
            while(i.hasNext()) {
            	    cntrChild = 0 ;
                headerNode = (Node)i.next() ;
                // If the child node have more than one child node, process them separately
                if(headerNode.hasChildNodes()) {
                    if(headerNode.getFirstChild() != null) {
                    	    // Set when the element has a child element. For <A>text</A>
                    	    // the count is 0, so A is stored as a property holding "text". For
                    	    // <A><B>x</B></A> the count is 1, so A becomes a nested property set.
                    	    cntrChild = hasElementChild(headerNode) ? 1 : 0 ;
                    } 
                }
                if(cntrChild > 0) {
                    sps.addChild(GetHeaderChildNodes(headerNode)) ;
                }
                else {
                    sps.setProperty(headerNode.getLocalName(),headerNode.getTextContent()) ;
                }
            }
            // The emptied header itself is removed, so later handlers see no header on the
            // message.
            headerCtx.detachNode(); //detach the context header from the message
        }    
        return sps;
    } 
    
    /**
     * This method pulls information from the XMLNode into a SOAPPropertySet
     *
     * @param parent Instance of Node
     * @return SiebelPropertySet
     */

    public SiebelPropertySet GetHeaderChildNodes(Node parent) {
    	    SiebelPropertySet sps = new SiebelPropertySet()  ;
        int               cntrChild = 0 ;
        Node              headerNode = null ;
        sps.setType(parent.getLocalName());
        NodeList nl = parent.getChildNodes();
        for (int i=0;i<nl.getLength(); i++) {
            headerNode = nl.item(i); 
            if(headerNode.getNodeType() != Node.ELEMENT_NODE) {
                continue ;
            }
            // Check children node have child nodes
            cntrChild = hasElementChild(headerNode) ? 1 : 0 ;
            if(cntrChild > 0) {
            	sps.addChild(GetHeaderChildNodes(nl.item(i))) ;
            }
            else {
            	sps.setProperty(headerNode.getLocalName(),headerNode.getTextContent()) ;
            }
        } 
        return sps ;
    } 
    
    private static boolean hasElementChild(Node node) {
        NodeList nl = node.getChildNodes();
        for (int k = 0; k < nl.getLength(); k++) {
            if (nl.item(k).getNodeType() == Node.ELEMENT_NODE) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method adds the properties and children of the property set as child elements of the given element
     *
     * @param element Instance of SOAPElement
     * @param sps SiebelPropertySet
     */

    public void AssignElementToHeader(SOAPElement element, SiebelPropertySet sps) {
        String   strHdr = null; 
        int      cntrStr = sps.getPropertyCount();
        int      cntrHdr = sps.getChildCount() ;
        SOAPElement siebelHeaderElement = null ;
        // Properties become child elements added by plain name with text content. Children below
        // are added in strNameSpace instead.
        for (int i=0; i<cntrStr;i++) {  
            strHdr = (i==0) ? sps.getFirstProperty() : sps.getNextProperty() ;
            if(strHdr!=null) {
                try {
                		// Adding a SOAP element having the header information
                    siebelHeaderElement = element.addChildElement(strHdr) ;
                    // Add a text node to the element using the property set having the header information
                    siebelHeaderElement.addTextNode(sps.getProperty(strHdr)) ;
                } 
                catch (SOAPException e) {
                    SiebelTrace.getInstance().trace(null,0,"GeneratedWrapper","Exception occured during assignment of header : "+e.getMessage() );    
                } 
            }
        }  
        // Each child set becomes a nested element named by its type (or CustomHeader_<index> when
        // untyped) and is filled recursively, so the element depth follows the set's depth.
        for (int i=0; i<cntrHdr;i++) {
            try {
                String strChildType = (sps.getChild(i).getType()!=null && sps.getChild(i).getType().length()>0) ? sps.getChild(i).getType() : "CustomHeader_"+i ;
                siebelHeaderElement = element.addChildElement(new QName(strNameSpace,strChildType)) ;
                this.AssignElementToHeader(siebelHeaderElement, sps.getChild(i)) ;
            } 
            catch (SOAPException e) {
                SiebelTrace.getInstance().trace(null,0,"GeneratedWrapper","Exception occured during assignment of header : "+e.getMessage() );    
            } 
        }
    }
    
    /**
     * Call to ProcessHeader in case of fault message
     *
     * @param context Instance of SOAPMessageContext
     */

    public boolean handleFault(SOAPMessageContext context) {
        // Faults take the same path, so the header of an inbound fault is also captured into
        // spsRespHeader.
        return this.ProcessHeader(context) ;
    }
    
    
    /**
     * Handle headers associated with the bindings
     *
     */

    public Set<QName> getHeaders() {
    	     return null ;
    }

    /**
     * Nothing to clean up
     *
     * @param context Instance of MessageContext
     */

    public void close(MessageContext context) {
    }
    
}
