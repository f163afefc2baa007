/*
 * Command-line tool that encrypts the credentials entry of a jndi.properties file in place and
 * then registers the encryption seed through the srvrmgr executable. main checks nine arguments
 * into static fields and rewrites the file, encrypting the value of each credentials line with
 * SiebelCipher. It then writes two change param commands to a temporary file and runs srvrmgr with
 * that file as input. Instances serve as threads that echo one process stream; a reader typed
 * "error" that reads any line sets the shared m_checkError, and main then writes the original file
 * back.
 */
package com.garbeno.eai.jms;

import com.garbeno.common.crypt.SiebelCipher;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;

public class EncodeJndiProperties extends Thread {

	private InputStream m_is = null;
	private String m_type = null;
	
	private static String m_jndiFileName = null;
	private static String m_srvrmgrpath = null;
	private static String m_siebelCipherSeed = null;
	private static String m_enterprise = null;
	private static String m_gtwyServerName = null;
	private static String m_gtwyServerPort = null;
	private static String m_gtwyServerUsername = null;
	private static String m_gtwyServerPassword = null;
	private static String m_subsystem_name = null;
	/**
	 * Shared by both reader threads and main; every constructor call clears it, so both readers
	 * are built before either is started.
	 */
	private static boolean m_checkError = false;
	
	private static Vector<String> m_jndiFileContents = null;
	/**
	 * Every original line, unchanged, so restoreJndiProperties can rewrite the file exactly as it
	 * was read.
	 */
	private static Vector<String> m_jndiFileContentsForRestore = null;
	
	public EncodeJndiProperties(InputStream is, String type) {
		this.m_is = is;
		this.m_type = type;
		m_checkError = false;
	}
	
	/**
	 * Overwrites the file with the saved original lines, each ended with a newline. It needs main
	 * to have filled m_jndiFileName and m_jndiFileContentsForRestore first, and a write failure
	 * exits the JVM with status 1.
	 */
	private static void restoreJndiProperties()
	{
		try
		{
			System.out.print("\n\tRestoring original contents of jndi.properties file...");
			FileWriter fw = new FileWriter(m_jndiFileName);
			BufferedWriter bw = new BufferedWriter(fw);
			for ( int i = 0; i < m_jndiFileContentsForRestore.size(); i++ )
			{
				bw.write(m_jndiFileContentsForRestore.get(i) + "\n");
			}
			bw.close();			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Error occured while restoring jndi properties file : "+e.getMessage());
			System.exit(1);
		}
		System.out.println("Done!");
	}
	
	public void run(){
		String line=null;
		try {
			  InputStreamReader isr = new InputStreamReader(m_is);
			  BufferedReader br = new BufferedReader (isr);
		      while ((line = br.readLine()) != null)
		      {
		    	// The type match ignores case, so the "Error" reader built by main sets the flag
		    	// on any line it reads, whatever that line says.
		    	if(m_type.equalsIgnoreCase("error"))
		    	{
		    		m_checkError = true;
		    	}
		    	System.out.println(m_type + "\t> " +line);
		      }
		}
		catch(Exception e)
		{
			System.out.println("Error occured while capturing process output : "+e.getMessage());    	  
			System.out.println(""+e.getStackTrace());    	  
		}
	}
	
	public static void printUsage()
	{
		String msg = "";
		msg += "\n\nUsage \"java EncodeJndiProperties <jndi file name> <encryption seed> <srvrmgr path> <Gateway Server Name> <Gateway Server Port> <Siebel Enterprise> <Username> <Password> <Named Subsystem>\"";
		msg += "\n\n";
		msg += "\t <JNDI file name> - Full path of the jndi file which is to encoded.\n";
		msg += "\t <Encryption seed> - Encryption seed for encoding the jndi.properties credentials.\n";
		msg += "\t <SRVRMGR path> - Full path for srvrmgr executable.\n";
		msg += "\t <Gateway Server Name> - Gateway server name.\n";
		msg += "\t <Gateway Server Port> - Gateway server port.\n";
		msg += "\t <Siebel Enterprise> - Gateway server port.\n";
		msg += "\t <Gateway Server Username> - Username to connect to gateway server .\n";
		msg += "\t <Gateway Server Password> - Password to connect to gateway server .\n";
		msg += "\t <Named Subsystem name> - Named subsystem name to set the seed for decryption.\n";
		System.out.println(msg);
	}
	
	public static void main(String args[])
	{		
		// Fewer than nine arguments print the usage and exit with status 1; extra arguments are
		// ignored.
		if(args.length < 9)
		{
			printUsage();
			System.exit(1);
		}
		
		m_jndiFileName = args[0];
		File f1 = new File(m_jndiFileName);
		// The path must contain jndi.properties in any case and must exist; the srvrmgr path below
		// is checked the same way.
		if (m_jndiFileName.toLowerCase().indexOf("jndi.properties")<0 || !f1.exists())
		{
			System.out.println("Specified JNDI file doesnot exists. Check the filename and path.");
			System.exit(1);
		}
		
		m_siebelCipherSeed = args[1];
		
		m_srvrmgrpath = args[2];
		File f2 = new File(m_srvrmgrpath);
		if (m_srvrmgrpath.toLowerCase().indexOf("srvrmgr")<0 || !f2.exists())
		{
			System.out.println("Invalid srvrmgr path specified. Check the filename and path.");
			System.exit(1);
		}
		m_gtwyServerName = args[3];
		m_gtwyServerPort = args[4];
		try
		{
		  // Only checks that the port parses as an int; the original string is what goes into the
		  // command.
		  Integer.parseInt(m_gtwyServerPort);
		}
		catch(NumberFormatException nfe)
		{
		  System.out.println("Invalid gateway server port value. Enter a valid number.");
		  System.exit(1);
		}
		m_enterprise = args[5];
		m_gtwyServerUsername = args[6];
		m_gtwyServerPassword = args[7];
		m_subsystem_name = args[8];
		
		m_jndiFileContents = new Vector<String>();
		m_jndiFileContentsForRestore = new Vector<String>();
		
		try
		{
			System.out.println("\n\t1. Reading JNDI Properties file : "+m_jndiFileName);
            FileInputStream fstream = new FileInputStream(m_jndiFileName);
            DataInputStream instream = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(instream));
            String strLine;            
            while ((strLine = br.readLine()) != null)   {
            	  //saving copy of original jndi.properties file for restore in case of error situations
            	  m_jndiFileContentsForRestore.add(strLine);
            	  // Matches the key anywhere in the trimmed, lower-cased line, so a line that only
            	  // mentions it, such as a commented-out one, is encrypted too.
            	  if (strLine.trim().toLowerCase().indexOf("java.naming.security.credentials")>=0)
            	  {
            		  //encrypt the credent values
            		  int equalPos = -1;
            		  // The key keeps everything before the first = and only the value is trimmed
            		  // before encryption: for "java.naming.security.credentials = abc" the key
            		  // ends in a space and "abc" is encrypted. A matching line without = makes
            		  // indexOf return -1, the substring call throws, and the catch exits before
            		  // the file is rewritten.
            		  equalPos = strLine.indexOf("=");
            		  String strKey = strLine.substring(0,equalPos);
            		  String strValue = strLine.substring(equalPos+1);
            		  SiebelCipher sc = new SiebelCipher(m_siebelCipherSeed);
            		  String newStrLine  = strKey + "=" + sc.encrypt(strValue.trim());
            		  m_jndiFileContents.add(newStrLine);
            	  }
            	  else
            	  {
            		  m_jndiFileContents.add(strLine);
            	  }
            }            
            instream.close();
		}
		catch(Exception e)
		{
			  e.printStackTrace();
			  System.out.println("Error occured while reading jndi properties file : "+e.getMessage());
			  System.exit(1);
		}
		
		try
		{
			System.out.print("\n\t2. Writing encoded JNDI properties file...");
			// From here the file holds the encrypted text, so later failures call
			// restoreJndiProperties; every line is written with a newline ending, whatever the
			// original separators were.
			FileWriter fw = new FileWriter(m_jndiFileName);
			BufferedWriter bw = new BufferedWriter(fw);
			for ( int i = 0; i < m_jndiFileContents.size(); i++ )
			{
				bw.write(m_jndiFileContents.get(i) + "\n");
			}
			bw.close();			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Error occured while writting jndi properties file : "+e.getMessage());
			System.exit(1);
		}
		System.out.println("Done!");
		
		//prepare the srvrmgr commands
		System.out.println("\n\t3. Preparing srvrmgr commands for storing seed value.");
		Random rand = new Random();
		String tmpDir = "";
		try
		{
			//try creating a temporary file on os
			File f = File.createTempFile("srvrcmds_"+rand.nextInt(99999), ".cmd");
			f.deleteOnExit();
			tmpDir = f.getAbsolutePath();
            FileWriter fstream = new FileWriter(f);
            BufferedWriter out = new BufferedWriter(fstream);
            String cmd1 = "change param JNDIEncryptionSeed="+m_siebelCipherSeed+" for named subsystem "+m_subsystem_name +"\n";
            out.write(cmd1);
            // the seed is masked in the output
            System.out.print("\t- Command 1 : "+cmd1.replace("="+m_siebelCipherSeed+" ", "=**** "));
            String cmd2 = "change param JNDIEncryptionCheck=TRUE for named subsystem "+m_subsystem_name +"\n";
            out.write(cmd2);
            System.out.print("\t- Command 2 : "+cmd2);
            out.close();
		}
		catch(Exception e)
		{
			System.out.println("Error in creating temporary file for storing srvrmgr commands.");
	        System.out.println("Check permissions to create file and rerun the utility.");
			restoreJndiProperties();
            System.exit(1);
		}
		
		System.out.println("\n\t4. Connecting to Server Manager to set encryption seed for decryption.");
		
		//make srvrmgr command
		String srvrcmd = "";
		// With gateway name gw and port 2320 this gives " /s gw /g gw:2320 ", so one name serves
		// both flags; the whole string is appended directly to the srvrmgr path.
		srvrcmd += " /s "+m_gtwyServerName+" /g "+m_gtwyServerName+":"+m_gtwyServerPort+" ";
		srvrcmd += "/e "+m_enterprise+" ";
		srvrcmd += "/u "+m_gtwyServerUsername+" /p "+m_gtwyServerPassword + " ";
		srvrcmd += "/i "+tmpDir;		
		
		try{		
			String command = m_srvrmgrpath+srvrcmd;
			// the password is masked in the output
			System.out.println("\t- Executing system command : \n\t  "+command.replace(" /p "+m_gtwyServerPassword+" ", " /p **** "));
			System.out.println("\n************************************ SRVRMGR - START **************************************\n");
			// Runtime.exec with a single string splits it on whitespace, so no part of the command
			// may contain spaces.
			Process p = Runtime.getRuntime().exec(command);
			EncodeJndiProperties errorGobbler = new EncodeJndiProperties(p.getErrorStream(), "Error");
			EncodeJndiProperties outputGobbler = new EncodeJndiProperties(p.getInputStream(), "Output");
			
			// kick them off
			errorGobbler.start();
			outputGobbler.start();
			// Both streams are read to the end before waitFor, so the process cannot block on a
			// full output pipe; an exception here is only printed, and the flag check below still
			// runs.
			errorGobbler.join();
			outputGobbler.join();

			p.waitFor();			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		System.out.println("\n************************************ SRVRMGR - END *****************************************\n");
		if(m_checkError)
		{
			System.out.println("\tERROR OCCURED WHILE EXECUTING SRVRMGR COMMAND. Please verify the command details above.");
			restoreJndiProperties();
		}		
	}
}
