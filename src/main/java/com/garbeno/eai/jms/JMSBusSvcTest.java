/*
 * Command-line harness that builds a property set from arguments and calls doInvokeMethod on a
 * JMSBusinessService. With NegativeTest=true it also runs the same method before and after the
 * main call with every password property set to a wrong value. The negative test counts as passed
 * only when a SiebelBusinessServiceException is thrown.
 */
package com.garbeno.eai.jms;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;

import java.util.StringTokenizer;

public class JMSBusSvcTest {

	private static boolean bNegTest = false;
	
	/**
	 * args[0] is the method name, args[1] becomes the property set's value, and args[2] holds
	 * comma-separated param=value pairs; fewer than three arguments exit with status 1.
	 */
	private static String parse(String[] args, SiebelPropertySet inputs)
	{
		if (args.length < 3)
		{
			System.out.println("syntax: please provide method name, message and input property");
			System.exit(1);
		}
		String sMethodName = args[0];
		inputs.setValue(args[1]);
		StringTokenizer st = new StringTokenizer(args[2], ",");
		String sPrefix = null;
		if ( args.length >= 4 ) {
			sPrefix = args[3];
		}
		
		while (st.hasMoreTokens())
		{
			String sToken = st.nextToken();
			StringTokenizer st1 = new StringTokenizer(sToken, "=");
			// StringTokenizer drops empty tokens, so a=b=c gives three tokens and exits, while
			// a==b gives two and is accepted as a and b.
			if (st1.countTokens() != 2)
			{
				System.out.println("syntax:");
				System.out.println("\tmethodname message param1=value1,param2=value2...");
				System.exit(1);
			}
			String sParam = st1.nextToken();
			String sValue = st1.nextToken();
			
			if (sParam.equalsIgnoreCase("NegativeTest"))
			{
				if (sValue.equalsIgnoreCase("true")) bNegTest=true;
				
			}
			else
			{
				// With args[3] set to p, SendQueue=q is stored as p=q; only the four names listed
				// get the prefix, matched without regard to case.
				if ( ( sPrefix != null ) && 
				     ( sParam.equalsIgnoreCase("ConnectionFactory") ||
					   sParam.equalsIgnoreCase("SendQueue") ||
					   sParam.equalsIgnoreCase("ReceiveQueue") ||
					   sParam.equalsIgnoreCase("Topic") 
				     ) )
				{
					sValue = sPrefix + "=" + sValue;
					
				}
				inputs.setProperty(sParam, sValue);
			}
		}
		return sMethodName;
	}
	public static void main(String[] args) throws SiebelBusinessServiceException, SiebelException {
		SiebelPropertySet inputs = new SiebelPropertySet();
		SiebelPropertySet outputs = new SiebelPropertySet();
		SiebelPropertySet negTestPs=null;
		
		String sMethodName = parse(args, inputs);
		
		JMSBusinessService objJMSBussvc = new JMSBusinessService("f:\\debug_scratch\\jms\\jmsbussvctest.log", 1);
		if (bNegTest)
		{
			// Starts from the parsed inputs, then overrides the four password properties, so the
			// method name and all other settings match the main call.
			negTestPs = new SiebelPropertySet(inputs);
			negTestPs.setProperty("SendPassword", "wrong");
			negTestPs.setProperty("ReceivePassword", "wrong");
			negTestPs.setProperty("TopicPassword", "wrong");
			negTestPs.setProperty("ConnectionPassword", "wrong");
			
			try
			{
				System.out.println("Execute negative test");
				objJMSBussvc.doInvokeMethod(sMethodName, negTestPs, new SiebelPropertySet());
				System.out.println("negative test failed");	
			}
			catch (SiebelBusinessServiceException e)
			{
				System.out.println("negative test passed");
			}
			
			
		}
		try
		{
			System.out.println("Execute test");
			objJMSBussvc.doInvokeMethod(sMethodName, inputs, outputs);
			System.out.println("test passed");
			System.out.println("Output property set: ");
			System.out.println(outputs.toString());
		}
		catch (SiebelBusinessServiceException e)
		{
			System.out.println("test failed");
			e.printStackTrace();
		}
		if (bNegTest)
		{
			try
			{
				System.out.println("Execute negative test");
				objJMSBussvc.doInvokeMethod(sMethodName, negTestPs, new SiebelPropertySet());
				System.out.println("negative test failed");	
			}
			catch (SiebelBusinessServiceException e)
			{
				System.out.println("negative test passed");
			}
		}
	}

}
