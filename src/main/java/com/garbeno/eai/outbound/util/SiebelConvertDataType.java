/*
 * Converts values between their String form and Java objects of the registered types, with a
 * StructForCast carrying both the input and the result. ConvertDataType reads the direction flag,
 * finds the declared class in hm_javaclass to pick a SiebelSupportData constant, and passes it to
 * CastToString or CastToObj. Those switches write strOutputValue or objOutputValue into the same
 * struct and return it. The class map and the list of date formats are built in the constructor
 * and only read afterwards. The shared FaultSiebelPropertySet only turns parse exceptions into
 * stack-trace text for error messages.
 */
package com.garbeno.eai.outbound.util;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.util.Base64;
import com.garbeno.integration.util.SiebelTrace;
import com.sun.org.apache.xerces.internal.dom.ElementNSImpl;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.xml.bind.DatatypeConverter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

// Converts values between String and the supported Java data types.
public final class SiebelConvertDataType {
	
	/**
	 * Keys are compared with Class.equals, so only the exact class is found; a subclass such as a
	 * specific enum type is not matched unless the caller passes the registered class itself, for
	 * example Enum.class.
	 */
	private HashMap<Class, SiebelSupportData> hm_javaclass;
	/**
	 * Static and shared by all instances; it is used only to embed a stack trace in ParseException
	 * messages.
	 */
	private static FaultSiebelPropertySet objFltSPSet = new FaultSiebelPropertySet();
	// All the supported simple java data types are registered in this HashMap
	
	// Date and time formats tried, in order, when parsing an XMLGregorianCalendar
	private ArrayList<String> alDTFormats = new ArrayList<String>(); 
	
	// Constructor registers the supported data types and date formats, based on that the class takes decision
	public SiebelConvertDataType(){
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Initializing class which converts Data to and From String ");
		hm_javaclass = new HashMap<Class, SiebelSupportData>();		
		hm_javaclass.put(Boolean.class, SiebelSupportData.BOOLEAN);
		hm_javaclass.put(BigDecimal.class, SiebelSupportData.BIGDECIMAL);
		hm_javaclass.put(BigInteger.class, SiebelSupportData.BIGINTEGER);
		hm_javaclass.put(Integer.class, SiebelSupportData.INTEGER);
		hm_javaclass.put(GregorianCalendar.class, SiebelSupportData.GREGORIANCALENDAR);
		hm_javaclass.put(XMLGregorianCalendar.class, SiebelSupportData.XMLGREGORIANCALENDAR);
		hm_javaclass.put(Duration.class, SiebelSupportData.DURATION);
		hm_javaclass.put(Double.class, SiebelSupportData.DOUBLE);
		hm_javaclass.put(Short.class, SiebelSupportData.SHORT);
		hm_javaclass.put(Long.class, SiebelSupportData.LONG);
		hm_javaclass.put(Float.class, SiebelSupportData.FLOAT);
		hm_javaclass.put(Byte.class, SiebelSupportData.BYTE);
		hm_javaclass.put(Character.class, SiebelSupportData.CHARACTER);
		hm_javaclass.put(byte[].class, SiebelSupportData.BYTEARRAY);
		// Object is registered so that values declared as Object reach the OBJECT case, which
		// converts by runtime class when writing a String and passes the value through when
		// reading one.
		hm_javaclass.put(Object.class, SiebelSupportData.OBJECT);
		// QName
		hm_javaclass.put(QName.class, SiebelSupportData.QNAME);
		// Element needs XML-To-String and String-To-XML conversion
		hm_javaclass.put(Element.class, SiebelSupportData.ELEMENT);
		hm_javaclass.put(String.class, SiebelSupportData.STRING);
		// Enum types
		hm_javaclass.put(Enum.class, SiebelSupportData.ENUM);
		// Supported date and time formats
		alDTFormats.add("MM/dd/yyyy HH:mm:ss");
		// Order matters because SimpleDateFormat.parse(String) may stop before the end of the
		// text; trying the date-only pattern first would accept "01/02/2020 10:00:00" and drop the
		// time.
		alDTFormats.add("MM/dd/yyyy");
		// A time-only value such as "10:30:00" fails both earlier patterns at the first ':' and
		// parses here, taking the 1970-01-01 epoch date in the default time zone.
		alDTFormats.add("HH:mm:ss");
		
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Initialized class which converts Data to and From String ");				
		
	}
	
	// All the supported simple java data type can be used to convert to a particular type and also it can convert from the particular type 
	public StructForCast ConvertDataType(StructForCast objSfc) throws IllegalArgumentException, ParseException,
			DatatypeConfigurationException, ParserConfigurationException, SAXException, IOException, TransformerException {
		
		// The flag is a Boolean and is unboxed here, so a null flag throws NullPointerException;
		// the struct's default of true selects String-to-object.
		if(objSfc.isCastToObj) { // Casting String to Object.
			SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Converting data type from : String to : "+objSfc.clsFromStrToObj.getSimpleName());   			
			Class<? extends Object> javaclass = objSfc.clsFromStrToObj;
			// An unregistered class is rejected before any conversion, with the message text taken
			// from CSSMsgMgr.
			if (hm_javaclass.containsKey(javaclass) == false)
				throw new IllegalArgumentException(javaclass.toString()+" : "+CSSMsgMgr.get(8718306));			
			SiebelSupportData ds =  hm_javaclass.get(javaclass);
			String str = objSfc.strInputValue;
			SiebelTrace.getInstance().trace(null, 5, "GeneratedWrapper", " Converting String value \""+objSfc.strInputValue+"\" to : "+objSfc.clsFromStrToObj.getSimpleName());
			// Only strInputValue is read in this direction; CastToObj writes objOutputValue on the
			// same struct that is returned.
			objSfc = CastToObj(ds, objSfc.strInputValue,objSfc);
	    } else { 
	    	SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Converting data type from : "+objSfc.clsToStrFromObj.getSimpleName()+" to : String");
			Class<? extends Object> javaclass = objSfc.clsToStrFromObj;
			// In this direction the class to look up comes from clsToStrFromObj, which the caller
			// must set.
			if (hm_javaclass.containsKey(javaclass) == false)
				throw new IllegalArgumentException(javaclass.toString()+" : "+CSSMsgMgr.get(8718306)); 				
	    	SiebelSupportData ds =  hm_javaclass.get(javaclass);
	    	Object obj = objSfc.objInputValue;
	    	// objInputValue is the value printed; the output appears in strOutputValue.
	    	objSfc = CastToString(ds, objSfc.objInputValue,objSfc);
	    } 
		return objSfc;	
	}
	
	// Responsible conversion of Java Object Type to String
	public StructForCast CastToString(SiebelSupportData ds, Object objInputValue,
			StructForCast objSfc) throws IllegalArgumentException, ParseException,
			DatatypeConfigurationException, ParserConfigurationException, SAXException, IOException, TransformerException {
		
		switch(ds){
			case BOOLEAN:
				// Each cast and unboxing assumes the value matches the registered type; a null or
				// mismatched value throws NullPointerException or ClassCastException.
				objSfc.strOutputValue = DatatypeConverter.printBoolean(((Boolean)objInputValue).booleanValue());
				break;
			case BIGDECIMAL:
				objSfc.strOutputValue = DatatypeConverter.printDecimal((BigDecimal)objInputValue);
				break;			
			case BIGINTEGER:
				objSfc.strOutputValue = DatatypeConverter.printInteger((BigInteger)objInputValue);
				break;
			case INTEGER:
				objSfc.strOutputValue = DatatypeConverter.printInt(((Integer)objInputValue).intValue());
				break;
			case QNAME:
				objSfc.strOutputValue = ((QName)objInputValue).toString();
				break;
			case GREGORIANCALENDAR:
				// The text comes from Date.toString in the default time zone, not from a pattern
				// in alDTFormats.
				objSfc.strOutputValue = ((GregorianCalendar)objInputValue).getTime().toString();
				break;
			case XMLGREGORIANCALENDAR:
				objSfc.strOutputValue = ((XMLGregorianCalendar)objInputValue).toString();
				break;
			case DURATION:
				objSfc.strOutputValue = ((Duration)objInputValue).toString();
				break;
			case DOUBLE:
				objSfc.strOutputValue = DatatypeConverter.printDouble(((Double)objInputValue).doubleValue());
				break;
			case SHORT:
				objSfc.strOutputValue = DatatypeConverter.printShort(((Short)objInputValue).shortValue());
				break;	
			case LONG:
				objSfc.strOutputValue = DatatypeConverter.printLong(((Long)objInputValue).longValue());
				break;
			case FLOAT:
				objSfc.strOutputValue = DatatypeConverter.printFloat(((Float)objInputValue).floatValue());
				break;
			case BYTE:
				objSfc.strOutputValue = DatatypeConverter.printByte(((Byte)objInputValue).byteValue());
				break;
			case CHARACTER:
				objSfc.strOutputValue = ((Character)objInputValue).toString();
				break;
			case BYTEARRAY:
				objSfc.strOutputValue = Base64.encode((byte[])objInputValue);
				break;
			case OBJECT:
				// A registered runtime type is converted with its own conversion
				if (hm_javaclass.containsKey(objSfc.objInputValue.getClass()) && objSfc.objInputValue.getClass().equals(Object.class) == false ) {
					SiebelConvertDataType objCDT = new SiebelConvertDataType();
					objSfc.clsToStrFromObj = objSfc.objInputValue.getClass();
					objSfc = objCDT.ConvertDataType(objSfc);
				} else {
					// For an Xerces DOM element only the text of its first child is returned; an
					// element without children is rejected.
					if(objInputValue.getClass().equals(ElementNSImpl.class)) {
						ElementNSImpl xElem= (ElementNSImpl)objInputValue;
						if(xElem.getFirstChild()==null) 
							throw new IllegalArgumentException(objSfc.clsToStrFromObj.toString()+" : "+CSSMsgMgr.get(8718306));
						objSfc.strOutputValue = xElem.getFirstChild().getTextContent();
					} else 
					objSfc.strOutputValue = objInputValue.toString();
				}
				break;
			case STRING:
				objSfc.strOutputValue = (String)objInputValue;
				break;
			case ENUM:
				try {
					objSfc.strOutputValue = ((Enum)objInputValue).toString();
				} catch (Exception e) {
					// Reached when the value is not an Enum, because the cast throws
					// ClassCastException.
					throw new IllegalArgumentException(CSSMsgMgr.get(8718312)+" : "+objSfc.clsEnumType.toString()+" = "+objInputValue.toString());
				}
				break;
			case ELEMENT:
				StreamResult streamResult;
				StringWriter stringWriter = new StringWriter();
				streamResult = new StreamResult( stringWriter );

				try {
					TransformerFactory tf = TransformerFactory.newInstance();
					Transformer serializer;
					serializer = tf.newTransformer();
					// Omitting the XML declaration leaves only the element's markup in the output
					// string.
					serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
					serializer.transform(new DOMSource((Element)objInputValue), streamResult);
				} catch (TransformerException e) {
					throw new TransformerException(CSSMsgMgr.get(8718312)+" : Element-To-String  : Transformer Exception", e);
				}
				objSfc.strOutputValue = stringWriter.toString();
				// Only the ELEMENT case sets this marker; every other case leaves the struct's
				// default empty string.
				objSfc.strXMLHierarchy = "sfe_XMLHierarchy_";					
				break;
			default:
				throw new IllegalArgumentException(objSfc.clsToStrFromObj.toString()+" : "+CSSMsgMgr.get(8718306));				
		}
		// The reported class is clsToStrFromObj, which the OBJECT case may have replaced with the
		// runtime class.
		SiebelTrace.getInstance().trace(null, 5, "GeneratedWrapper", " Converted data from "+objSfc.clsToStrFromObj.getSimpleName()+" value to String value \""+objSfc.strOutputValue+"\"");
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Converted data type from : "+objSfc.clsToStrFromObj.getSimpleName()+" to : String");
		return objSfc;
	}
	
	// Responsible conversion of String to Java Object Type
	public StructForCast CastToObj(SiebelSupportData ds, Object objOutputValue,
			StructForCast objSfc) throws IllegalArgumentException, ParseException, 
			DatatypeConfigurationException, ParserConfigurationException, SAXException, IOException, TransformerException{
		
		switch(ds){
			case BOOLEAN:
				objSfc.objOutputValue = DatatypeConverter.parseBoolean((String)objOutputValue);
				break;
			case BIGDECIMAL:
				objSfc.objOutputValue = DatatypeConverter.parseDecimal((String)objOutputValue);
				break;			
			case BIGINTEGER:
				objSfc.objOutputValue = DatatypeConverter.parseInteger((String)objOutputValue);
				break;
			case INTEGER:
				objSfc.objOutputValue = DatatypeConverter.parseInt((String)objOutputValue);
				break;
			case QNAME:
				objSfc.objOutputValue = QName.valueOf((String)objOutputValue);
				break;
			case GREGORIANCALENDAR:
				// The no-argument SimpleDateFormat uses the default pattern of the default locale;
				// a failure is rethrown with the stack-trace text while keeping the error offset.
				DateFormat df = new SimpleDateFormat();
				GregorianCalendar gc = new GregorianCalendar();
				try {
					gc.setTime(df.parse((String)objOutputValue));
				} catch (ParseException e) {
					throw new ParseException(CSSMsgMgr.get(8718309)+" : "+objFltSPSet.getStackTrace(e), e.getErrorOffset());
				}
				objSfc.objOutputValue = gc;
				break;
			case XMLGREGORIANCALENDAR:
				// Each format is tried in turn until one parses
				boolean comp = true;
				GregorianCalendar gregCal = new GregorianCalendar();
				// Each pattern is tried in turn: a failure clears comp and moves on, a success
				// ends the loop, and a failure on the last pattern throws, so gregCal always holds
				// a parsed time after the loop.
				for (int p=0; p < alDTFormats.size(); p++) {				
					SimpleDateFormat sdf = new SimpleDateFormat(alDTFormats.get(p));
					comp = true;
					try {
						gregCal.setTime(sdf.parse((String)objOutputValue));						
					} catch (ParseException e) {
						if(p==(alDTFormats.size())-1) {
							throw new ParseException(
									"ParseException : "+CSSMsgMgr.get(8718310)+" : "+objFltSPSet.getStackTrace(e), e.getErrorOffset());
						}
						comp = false;
					}
					if(comp)
						break;
				}
				XMLGregorianCalendar xgc;
				try {
					// The XML calendar takes its fields, including the time zone offset, from the
					// GregorianCalendar.
					xgc = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregCal);
				} catch (DatatypeConfigurationException e) {
					throw new DatatypeConfigurationException("DatatypeConfigurationException : "+CSSMsgMgr.get(8718310)+" : ", e);
				}				
				objSfc.objOutputValue = xgc;
				break;
			case DURATION:
				// Expects the XML duration form, for example "P1DT2H" for one day and two hours.
				objSfc.objOutputValue = DatatypeFactory.newInstance().newDuration((String)objOutputValue);
				break;
			case DOUBLE:
				objSfc.objOutputValue = DatatypeConverter.parseDouble((String)objOutputValue);
				break;
			case SHORT:
				objSfc.objOutputValue = DatatypeConverter.parseShort((String)objOutputValue);
				break;	
			case LONG:
				objSfc.objOutputValue = DatatypeConverter.parseLong((String)objOutputValue);
				break;
			case FLOAT:
				objSfc.objOutputValue = DatatypeConverter.parseFloat((String)objOutputValue);
				break;
			case BYTE:
				objSfc.objOutputValue = DatatypeConverter.parseByte((String)objOutputValue);
				break;
			case CHARACTER:
				// Only the first character is kept, so "abc" gives 'a'; an empty string throws
				// StringIndexOutOfBoundsException.
				objSfc.objOutputValue = new Character( ((String)objOutputValue).charAt(0) );
				break;
			case BYTEARRAY:
				objSfc.objOutputValue = Base64.decode((String)objOutputValue);
				break;
			case OBJECT:
			case STRING:
				// Object and String values are passed through unchanged, so the value need not be
				// a String here.
				objSfc.objOutputValue = objOutputValue;
				break;
			case ENUM:
				try {
					// clsEnumType must be set by the caller; valueOf needs the exact constant
					// name, case included, and any failure is rethrown as
					// IllegalArgumentException.
					objSfc.objOutputValue = Enum.valueOf(objSfc.clsEnumType, (String)objOutputValue);
				} catch (Exception e) {
					throw new IllegalArgumentException(CSSMsgMgr.get(8718312)+" : "+objSfc.clsEnumType.toString()+" = "+objOutputValue.toString());
				}
				break;
			case ELEMENT:
				DocumentBuilderFactory dbf = null;
				dbf = DocumentBuilderFactory.newInstance();
				Document doc = null;
				try {
					// Document type declarations are refused, so no external entities are resolved
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					// The whole string must be one well-formed XML document; its root element
					// becomes the result.
					doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader((String)objOutputValue)));
				} catch (ParserConfigurationException e) {
					// ParserConfigurationException has no constructor that takes a cause, so the
					// cause is attached with initCause.
					throw (ParserConfigurationException) new ParserConfigurationException("ParserConfigurationException : "+e.getMessage()).initCause(e);
				}
				catch (SAXException e) {
					throw new SAXException("SAXException : "+e.getMessage(), e);
				}
				catch (IOException e) {
					// An IOException from the parse is reported as a
					// DatatypeConfigurationException, one of the method's declared exceptions.
					throw new DatatypeConfigurationException("IOException : "+e.getMessage(), e);
				}
				objSfc.objOutputValue = doc.getDocumentElement();
				break;
			default:
				// Every SiebelSupportData constant has a case above, so this is reached only if a
				// constant is added without a matching case.
				throw new IllegalArgumentException(objSfc.clsFromStrToObj.toString()+" : "+CSSMsgMgr.get(8718306));
		}
		SiebelTrace.getInstance().trace(null, 3, "GeneratedWrapper", " Converted data type from : String to : "+objSfc.clsFromStrToObj.getSimpleName());
		return objSfc;
	}
	
	
}
