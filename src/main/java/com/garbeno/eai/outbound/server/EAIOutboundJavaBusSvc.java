/*
 * Forwards a request property set to an application server, either over JMS through
 * JMSBusinessService or over RMI through a DispatcherSessionRemote bean found by JNDI.
 * doInvokeMethod picks the path from TRANSPORT_TYPE. Both paths first call buildInitialContext,
 * which moves SSL and server-type settings (and, for RMI, the JNDI connection settings) out of the
 * inputs into the instance's htInitContext table. The JMS reply is filtered by
 * buildOutputPropertySet to drop JMS header properties. Failures are traced, written to an Error
 * property on the outputs and thrown as SiebelBusinessServiceException, and wrapDoInvokeMethod
 * offers a boolean-returning form.
 */
package com.garbeno.eai.outbound.server;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessService;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.eai.jms.JMSBusinessService;
import com.garbeno.eai.outbound.dispatcher.DispatcherSessionRemote;
import com.garbeno.eai.outbound.util.FaultSiebelPropertySet;
import com.garbeno.integration.util.SiebelTrace;
import com.sun.xml.ws.client.ClientTransportException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class EAIOutboundJavaBusSvc extends SiebelBusinessService {
	
	/**
	 * Values of the static fields of com.garbeno.eai.jms.SiebelJMSProperties. They are filled once
	 * by retrieveProperties and shared by all instances, and property names found here are removed
	 * from JMS replies.
	 */
	private static Vector<String> m_jmsProperties = new Vector<String>();
	/**
	 * Remote dispatcher bean used by the latest RMI call, set from the locator's cache or from a
	 * fresh JNDI lookup just before invoke.
	 */
	private DispatcherSessionRemote m_objectRemote=null;
	/**
	 * JNDI environment built up by buildInitialContext and handed to the service locator for RMI.
	 * It is never cleared here, so entries from earlier calls on this instance remain.
	 */
	private Hashtable<String, String> htInitContext = new Hashtable<String, String>();
	/**
	 * Locator created in the constructor; it supplies the initial context for lookups and a cache
	 * of remote beans keyed by JNDI name.
	 */
	private EAIOutboundServiceLocator objServiceLocator = null;
	/**
	 * Full path of this instance's log file, passed on to JMSBusinessService so the JMS path
	 * writes to the same file.
	 */
	private String m_logFileName =null;
	/**
	 * Context text for the last failure in invokeRMIConnector, which doInvokeMethod puts in front
	 * of the exception message in the Error property. It is only assigned on failure paths and
	 * otherwise keeps its previous value.
	 */
	private String strErrMsg = "";
	/*EAIOutboundJavaBusSvc() creates file with name EAIOutboundJavaBusinessService_Random.log*/		
	EAIOutboundJavaBusSvc()
	{
		// The random suffix keeps the log files of separate instances apart; nextInt can be
		// negative, giving a name such as EAIOutboundJavaBusinessService_-42.log.
		Random random = new Random(); 
		/*Get log file name from system property . If system property not set then by default file name would be EAIOutboundJavaBusinessService_Random.log*/
		String logFileName =  System.getProperty("EAIOutboundlogFile");
		// The EAIOutboundlogFile system property supplies only the base name; the directory and
		// the _<random>.log suffix are always added.
		if(logFileName == null)
		logFileName = "EAIOutboundJavaBusinessService";
		
		/*Creating fully qualified log file name*/
		String fullLogFileName = getLogPath()+EAIOutboundConstant.SYSTEM_LINE_SEP+logFileName+"_"+random.nextInt()+".log";
		m_logFileName = fullLogFileName;
		/*Get logLevel from system proerty. default value is ERROR*/
		String logLevel =  System.getProperty("EAIOutboundlogLevel");
		if(logLevel == null)
				logLevel = "ERROR";
		objServiceLocator=new EAIOutboundServiceLocator();
		// Trace setup happens before any tracing, so the two trace lines that follow already go to
		// this file at this level.
		SiebelTrace.getInstance().setLogfile(fullLogFileName);
		SiebelTrace.getInstance().setLogLevel(logLevel);
		SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService", " Executing EAI Outbound using CLASSPATH :"+System.getProperty("java.class.path"));
		SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", " Executing EAI Outbound using log file :"+fullLogFileName+" and Log level :"+logLevel);
	}
	
	/*Returns the log directory path. If log directory does not exist then it creates it*/
	private String getLogPath()
	{
		// The directory is EAIOutboundConstant.SYSTEM_USER_DIR followed by .. and log, joined with
		// SYSTEM_LINE_SEP, so it sits one level above that base directory.
		String logPath = EAIOutboundConstant.SYSTEM_USER_DIR + EAIOutboundConstant.SYSTEM_LINE_SEP +".." +EAIOutboundConstant.SYSTEM_LINE_SEP+"log" ;
		System.out.println("Path : "+logPath);
		File f1 = new File(logPath);
		boolean exists = f1.exists();
		if (f1.isDirectory() && exists) 
		{
			System.out.println("Log directory exist");
		}else
		{
			System.out.println("Log directory does not exist");
			// mkdirs also creates missing parent directories. If it returns false, only the
			// earlier message is printed, and the path is returned either way.
			if(new File(logPath).mkdirs())
			System.out.println("Directories: "+ logPath + " created");
		}
	  return logPath;
	}
	
	/**
	 * Boolean form of doInvokeMethod: a SiebelBusinessServiceException is not rethrown but becomes
	 * false plus exceptionCode and exceptionMessage on outputs. Because doInvokeMethod wraps the
	 * other Exceptions it catches into that type, failures normally reach the caller this way
	 * rather than as a throw.
	 */
	public boolean wrapDoInvokeMethod(String methodName, SiebelPropertySet inputs, SiebelPropertySet outputs) {
		SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService", " Executing EAI Outbound using wrapDoInvoke..");
		
		boolean ret = true;
		try {			
			doInvokeMethod(methodName, inputs, outputs);			
		} catch (SiebelBusinessServiceException e) {
			ret = false;
			outputs.setProperty("exceptionCode", e.getErrorCode());
			outputs.setProperty("exceptionMessage", e.getErrorMessage());
		}
		return ret;
	}
	
	/**
	 * Moves connection settings from the request into htInitContext and returns the same inputs
	 * object with them removed, so they are not passed on as payload. For JMS the four JNDI values
	 * stay in inputs; for RMI they are removed and stored under the javax.naming.Context keys the
	 * locator uses.
	 */
	private SiebelPropertySet buildInitialContext(SiebelPropertySet inputs, boolean isJms)
	{
    	String contextFactory = inputs.getProperty("CONTEXTFACTORY");		
		SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService", " Context Factory set as :"+contextFactory);
		String providerurl = inputs.getProperty("PROVIDER_URL");
		SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService", " Provider URL set as : "+providerurl);
		String userName = inputs.getProperty("SECURITY_PRINCIPAL");		
		SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService", " User Name set as : "+userName);
		String password = inputs.getProperty("SECURITY_CREDENTIALS");		
		// The password is read here, but the trace shows only a fixed mask.
		SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService", " Password set as : xxxxxx");
		
		// Only the value True, in any letter case, moves the SSL settings; otherwise they stay in
		// inputs and travel on with the request.
		if(inputs.getProperty("EAISSLEnabled").equalsIgnoreCase("True"))
		{
		 UpdateHashTable("EAISSLCertFile",inputs);
		 UpdateHashTable("EAISSLKeyFile",inputs);
		 UpdateHashTable("EAISSLTrustStore",inputs);
		 UpdateHashTable("EAISSLHostVerification",inputs);
		 	// Unlike UpdateHashTable, which traces each value, these lines move the trust-store
		 	// password without writing it to the trace.
		 	String trustKey=inputs.getProperty("EAISSLTrustStorePass");
			htInitContext.put("EAISSLTrustStorePass",trustKey );
			inputs.removeProperty("EAISSLTrustStorePass");
		}
		// These two keys are moved on every call, whether SSL is enabled or not.
		UpdateHashTable("EAISSLEnabled", inputs);	
		UpdateHashTable("EAIOutboundSrvrType", inputs);
		if(!isJms)
		{
			inputs.removeProperty("CONTEXTFACTORY");
			inputs.removeProperty("PROVIDER_URL");
			inputs.removeProperty("SECURITY_PRINCIPAL");
			inputs.removeProperty("SECURITY_CREDENTIALS");
			// Stored under the standard JNDI environment keys; the locator receives the whole
			// table, so the SSL and server-type entries go with it.
			htInitContext.put(Context.INITIAL_CONTEXT_FACTORY,contextFactory);
			htInitContext.put(Context.PROVIDER_URL,providerurl);
			htInitContext.put(Context.SECURITY_PRINCIPAL,userName);
			htInitContext.put(Context.SECURITY_CREDENTIALS,password);
			objServiceLocator.sethtInitContext(htInitContext);
		}
		return inputs;
	}
	
    /**
     * Entry point that routes by TRANSPORT_TYPE, compared without case, to the JMS or RMI
     * connector. A failure sets Error on outputs to "Exception:" + strErrMsg + " : " + message and
     * reaches the caller as SiebelBusinessServiceException; other exception types are wrapped in a
     * new one.
     */
    @Override
    public void doInvokeMethod(String methodName, SiebelPropertySet inputs, SiebelPropertySet outputs)throws SiebelBusinessServiceException 
    {    	
		SiebelTrace.getInstance().trace(null, 5, "EAIOutboundJavaBusinessService","Inside EAIOutboundJavaBusSvc::doInvokeMethod");
 
		new FaultSiebelPropertySet();
    	
		
		SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", " ------------------------------");
		// Sets the JVM-wide file.encoding system property on every call, which is visible to all
		// code in the process that reads it afterwards.
		System.setProperty("file.encoding", "utf8");
		SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService",  " Executing EAI Outbound invoke-method using UTF-8 encoding" );
		SiebelPropertySet 	 SPSError;
		String pTransportType = inputs.getProperty("TRANSPORT_TYPE");
		try
		{
			// A missing TRANSPORT_TYPE and an unknown one each raise an exception whose text is
			// looked up by code from CSSMsgMgr; both land in the catch below.
			if(pTransportType == null)
				throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService",CSSMsgMgr.get(8718490));
			if(pTransportType.equalsIgnoreCase("JMS"))
				 invokeJMSConnector(methodName, inputs, outputs);
			else if(pTransportType.equalsIgnoreCase("RMI"))
				invokeRMIConnector(methodName, inputs, outputs);
			else
				throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService",CSSMsgMgr.get(8718491));
		}
		catch (SiebelBusinessServiceException e)
		{
			// outputs doubles as the error carrier. Any Error already set by invokeRMIConnector is
			// replaced by this combined text, and the original exception is rethrown unchanged.
			SPSError = outputs;
			SPSError.setProperty("Error","Exception:"+strErrMsg+" : "+ e.getErrorMessage());
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService",  " Error: "+ e.getErrorMessage() );			
			throw e;
		}		
		catch (Exception e)
		{
			// Everything else, including runtime exceptions from the JMS path, is wrapped; a null
			// message becomes an empty string in Error and in the new exception's text.
			SPSError = outputs;
			String errMesage = (e.getMessage() == null)?"":e.getMessage();
			SPSError.setProperty("Error", "Exception:"+strErrMsg+" : "+ errMesage);			
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService",  " Error: "+ e.getMessage() );
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService","Exception occurred while trying to get response from Weblogic Server: "+strErrMsg+" : "+(e.getMessage() != null ?e.getMessage():""));
		}		
		finally
		{
			// Runs on success and on failure, so the final outputs, including any Error property,
			// are traced.
			SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService","Property values from Output property set"+ outputs.toString());
		}
    }
	
   /* This method will be called when JMS transport type is selected   */
	public void invokeJMSConnector(String methodName, SiebelPropertySet inputs, SiebelPropertySet outputs)
			throws SiebelBusinessServiceException {
		 // ret receives the raw JMS reply; only its filtered copy reaches outputs.
		 SiebelPropertySet ret = new SiebelPropertySet();
		 // Passing isJms true keeps CONTEXTFACTORY, PROVIDER_URL and the credentials in inputs, so
		 // they are handed to JMSBusinessService with the request.
		 inputs = buildInitialContext(inputs, true);
		 inputs.removeProperty("WebServiceName");
		 inputs.setProperty("JMSConnector", "true");
		 inputs.setProperty("JMSType", "ObjectMessage");
	    	
    	 // A new processor is created per call, writing to this instance's log file at the trace's
    	 // current level; SendReceive is used whatever methodName holds.
    	 JMSBusinessService jmsProcessor = new JMSBusinessService(m_logFileName,SiebelTrace.getInstance().getLogLevel());
		 jmsProcessor.doInvokeMethod("SendReceive",inputs, ret);
		 SiebelTrace.getInstance().trace(null, 5,"EAIOutboundJavaBusSvc.invokeJMSConnector", "Output received from application server "+ret.toString());	 
		 // Drops JMS header properties from the reply before it becomes the caller's outputs.
		 buildOutputPropertySet(ret,outputs);
		 SiebelTrace.getInstance().trace(null, 5,"EAIOutboundJavaBusSvc.invokeJMSConnector","Output to Siebel "+outputs.toString());
		 // TimedOut is read and then removed, so it never appears in the caller's outputs; only
		 // the exact text true raises the timeout exception.
		 String timedOutMsg = outputs.getProperty("TimedOut");
		 outputs.removeProperty("TimedOut");
		 if(timedOutMsg.equals("true"))
			 throw new SiebelBusinessServiceException("PROXY_WS_EXCEPTION",CSSMsgMgr.get(8718489));
	}
	
	
	/* This method will be called when RMI transport type is selected. This method will call the application server.   */
	public void invokeRMIConnector(String methodName, SiebelPropertySet inputs, SiebelPropertySet outputs)
			throws SiebelBusinessServiceException 
	{
		// Used only to turn caught exceptions into stack-trace text for the Error property and the
		// trace.
		FaultSiebelPropertySet HelpDoLoadBusObj = new FaultSiebelPropertySet();

		try
		{			
			// Passing isJms false moves the JNDI settings into htInitContext and hands the table
			// to the locator before the lookup below.
			inputs = buildInitialContext(inputs,false);
			String WebEndPointName="";
			if(inputs.propertyExists("EndPointName"))		    	
		    		WebEndPointName = inputs.getProperty("EndPointName");
			
			// The three required names, EndPointName, RemoteJNDIName and WebMethodName, are
			// checked in this order, and each is removed from inputs once read so that only the
			// remaining properties reach the remote invoke. A missing or blank value sets
			// strErrMsg and throws, and the SiebelBusinessServiceException catch below rethrows
			// it.
			if(WebEndPointName.trim().equals(""))
			{
				strErrMsg =" Web end Point not set correctly.  Please give correct Web End Point ";
				SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg);
				throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg);
			}
			else
			{
				//Removing Web EndPoint name from Input Property Set
				inputs.removeProperty("EndPointName");
				SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", " Web end Point Name set as : "+WebEndPointName);
			}				
			String RemoteJNDIName="";
			if(inputs.propertyExists("RemoteJNDIName"))
				RemoteJNDIName = inputs.getProperty("RemoteJNDIName");
			if(RemoteJNDIName.trim().isEmpty())
			{
				strErrMsg =" Remote JNDI Name not set correctly.  Please give correct JNDI Name ";
				SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg );
				throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg);
			}else
			{
				//Removing Remote JNDI Name from Input Property Set
				inputs.removeProperty("RemoteJNDIName");
				SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", " Remote JNDI Name set as : "+RemoteJNDIName );
			}
			String WebMethodName="";
			if(inputs.propertyExists("WebMethodName"))
				WebMethodName = inputs.getProperty("WebMethodName");
			
			if(WebMethodName.trim().isEmpty())
			{
				strErrMsg =" Web Method Name not set correctly.  Please give correct Web Method ";
				SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg );
				throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg);
			}
			else
			{ 
				inputs.removeProperty("WebMethodName");
				SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", " Web Method Name set as : "+WebMethodName );
			}				
			//Removing JMS properties when connector type is RMI
			inputs.removeProperty("ConnectionFactory");
			// Queue settings and routing keys are removed so they are not passed to the remote
			// invoke as payload.
			inputs.removeProperty("SendQueue");
			inputs.removeProperty("ReceiveQueue" );
			inputs.removeProperty("ReceiveTimeout" );
			inputs.removeProperty("TRANSPORT_TYPE");
			inputs.removeProperty("WebServiceName");
			//Printing all other property set to Siebel Logger			
			SiebelTrace.getInstance().trace(null, 4, "EAIOutboundJavaBusinessService", "Property values from Input property set are : "+inputs.toString());
			
			// The cache key is the JNDI name alone; the provider URL is not part of it.
			if(objServiceLocator.getcacheContext().containsKey(RemoteJNDIName))
			{
				m_objectRemote = objServiceLocator.getcacheContext().get(RemoteJNDIName);
				SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", " Got DispatcherSessionRemote from cache Object.");
			}
			else
			{
				// Only a successful lookup and cast is cached. A failed lookup leaves the cache
				// unchanged and goes to the NamingException catch, and a failed cast goes to the
				// generic catch.
				m_objectRemote = (DispatcherSessionRemote) objServiceLocator.getinitialContext().lookup(RemoteJNDIName);
				objServiceLocator.getcacheContext().put(RemoteJNDIName, m_objectRemote);
				SiebelTrace.getInstance().trace(null, 3, "EAIOutboundJavaBusinessService", " Got DispatcherSessionRemote from Weblogic JNDI Context.");
			}
			// The endpoint and method names travel as arguments and inputs holds the rest; a null
			// result leaves outputs as they were.
			SiebelPropertySet SPSWebService = m_objectRemote.invoke(WebEndPointName, WebMethodName, inputs);			 
			if(SPSWebService != null)
				outputs.copy(SPSWebService);
		}catch(NamingException e)
		{
			// Each catch from here on follows one pattern: set strErrMsg to a text for the
			// exception type, append the stack trace, write it to Error on outputs, trace it, and
			// throw a new SiebelBusinessServiceException carrying the same text.
			String msg = HelpDoLoadBusObj.getStackTrace(e);
			strErrMsg =" Name could not be resolved while trying to get response from Weblogic Server : ";
			outputs.setProperty("Error",strErrMsg+msg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg+msg);
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+msg);
		}catch(IllegalArgumentException e)
		{
			String msg = HelpDoLoadBusObj.getStackTrace(e);
			strErrMsg =" IllegalArgumentException occured while trying to get response from Weblogic Server : ";
			outputs.setProperty("Error",strErrMsg+msg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg+msg);
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+msg);			
		}catch(TransformerException e)
		{
			String msg = HelpDoLoadBusObj.getStackTrace(e);
			strErrMsg =" Error while converting Element Data type to String which occurred while trying to get response from Weblogic Server : ";
			outputs.setProperty("Error",strErrMsg+msg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", strErrMsg+msg);
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+msg);
		}catch(ParseException e)
		{
			String msg = HelpDoLoadBusObj.getStackTrace(e);
			strErrMsg =" Error while parsing String to Date like data Type which occured while trying to get response from Weblogic Server : ";
			outputs.setProperty("Error",strErrMsg+msg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: "+msg);
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+msg);
		}catch(ParserConfigurationException e)
		{
			String msg = HelpDoLoadBusObj.getStackTrace(e);
			strErrMsg =" Error while converting String to Element which occured while trying to get response from Weblogic Server : ";
			outputs.setProperty("Error",strErrMsg+msg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: "+msg);
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+msg);
		}catch(SAXException e)
		{ 
			String msg = HelpDoLoadBusObj.getStackTrace(e);
			strErrMsg =" SAXException occured while trying to get response from Weblogic Server : ";
			outputs.setProperty("Error",strErrMsg+msg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: "+msg);
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+msg);
		}catch(IOException e)
		{
			String msg = HelpDoLoadBusObj.getStackTrace(e);
			strErrMsg =" IOException occured while trying to get response from Weblogic Server : ";
			outputs.setProperty("Error",strErrMsg+msg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: "+msg);
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+msg);
		}catch(DatatypeConfigurationException e)
		{
			String msg = HelpDoLoadBusObj.getStackTrace(e);
			strErrMsg =" Error while converting String to Date (XMLGregorianCalendar) which occured while trying to get response from Weblogic Server : ";
			outputs.setProperty("Error",strErrMsg+msg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: "+msg);
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+msg);
		}catch(ClientTransportException e)
		{
			String msg = HelpDoLoadBusObj.getStackTrace(e);
			strErrMsg =" ClientTransportException occured while trying to get response from Weblogic Server : " ;
			outputs.setProperty("Error",strErrMsg+msg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: "+msg);
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+msg);
		}catch (SiebelBusinessServiceException eAppsvr)
		{
			// Exceptions of this type, such as those from the checks above, are not wrapped:
			// outputs is typed Exception and given an exception property, and the same object is
			// rethrown.
			String msg = HelpDoLoadBusObj.getStackTrace(eAppsvr);
			strErrMsg = eAppsvr.getErrorMessage();
			outputs.setType("Exception");
			outputs.setProperty("exception", " There has some exception occured due to : "+strErrMsg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: "+msg);
		    throw eAppsvr;
		}catch(Exception e)
		{
			// Catch-all for anything not matched above, such as a ClassCastException from the
			// lookup; it has to stay after the more specific catches.
			String msg = HelpDoLoadBusObj.getStackTrace(e);
			strErrMsg =" Exception occured while trying to get response from Weblogic Server : " ;
			outputs.setProperty("Error",strErrMsg+msg);
			SiebelTrace.getInstance().trace(null, 1, "EAIOutboundJavaBusinessService", " Error: "+msg);
			throw new SiebelBusinessServiceException("EAIOutboundJavaBusinessService", strErrMsg+msg);
		}
	}
		
	/*This method will build Output property set*/
	
	private void buildOutputPropertySet(SiebelPropertySet inputs, SiebelPropertySet outputs) 
	{
		// Collects the reply's names starting with JMS or SIEBEL_JMS: through retrieveProperties.
		Vector<String> names = new Vector<String>();
		// outputs starts as a copy of the reply, and the loop then removes each name that is a
		// static SiebelJMSProperties value or carries a JMS prefix. For example, from a reply
		// holding JMSMessageID, SIEBEL_JMS:Priority and Result, only Result is kept, unless Result
		// is itself one of those static values.
		outputs.copy(inputs);
		// The loop walks the reply's names but removes from outputs, so the removals do not
		// disturb this enumeration.
		Enumeration iter = inputs.getPropertyNames();
		SiebelTrace.getInstance().trace(null, 3,"EAIOutboundJavaBusSvc.buildOutputPropertySet()"," retrieving properties");
		retrieveProperties(inputs,names);
		SiebelTrace.getInstance().trace(null, 3,"EAIOutboundJavaBusSvc.buildOutputPropertySet()"," retrieved properties");
		while(iter.hasMoreElements())
		{
			String curName = (String)iter.nextElement();
			if(m_jmsProperties.contains(curName))
			{
				outputs.removeProperty(curName);
			}
			else if(names.contains(curName))  
			{
				outputs.removeProperty(curName);    
			}
		}
	}
	
	/**
	 * Fills names with the reply's JMS-prefixed property names, and on first use fills the shared
	 * m_jmsProperties from SiebelJMSProperties by reflection. A reflection failure is only traced,
	 * and because it ends the try before the name loop, names stays empty and fewer properties are
	 * filtered.
	 */
	private void retrieveProperties(SiebelPropertySet inputs, Vector<String> names)
	{
		try{
		// The lock keeps the one-time fill to a single thread. An empty result, such as a class
		// with no static fields, leaves the vector empty, so the scan repeats on the next call.
		synchronized (m_jmsProperties) {
			if(m_jmsProperties.size() == 0)
			{
				// Collect the values of the static fields of SiebelJMSProperties
				Field[] fields = Class.forName("com.garbeno.eai.jms.SiebelJMSProperties").getDeclaredFields();
				for(int i = 0; i < fields.length; i++)
				{
					Field curField = fields[i];
					// Static fields are picked by searching the modifier text for static. Their
					// values are read with Field.get, which ignores its object argument for static
					// fields, and are cast to String.
					if(Modifier.toString(curField.getModifiers()).indexOf("static")>=0)
					{
						m_jmsProperties.add((String)curField.get(curField));	
					}
				}			
			}
		}//sync
		Enumeration iter = inputs.getPropertyNames();
		while(iter.hasMoreElements())
		{
			String curName = (String)iter.nextElement();
			// Both prefixes are matched with case-sensitive startsWith.
			if(curName.startsWith("JMS"))
				names.add(curName);
			else if(curName.startsWith("SIEBEL_JMS:"))
				names.add(curName);
		}
	}catch(ClassNotFoundException e)
	{
		SiebelTrace.getInstance().trace(null, 1,"EAIOutboundJavaBusSvc.retrieveProperties()", e.getMessage());
	}catch(IllegalAccessException e)
	{
		SiebelTrace.getInstance().trace(null, 1,"EAIOutboundJavaBusSvc.retrieveProperties()", e.getMessage());
	}
	}
	
	/**
	 * Moves one property from inputs into htInitContext under the same key and traces its value,
	 * using the key as the trace source.
	 */
	private void UpdateHashTable(String param1, SiebelPropertySet inputs)
	{
			htInitContext.put(param1,inputs.getProperty(param1));
			SiebelTrace.getInstance().trace(null, 4,param1,inputs.getProperty(param1));
			inputs.removeProperty(param1);
	}
}
