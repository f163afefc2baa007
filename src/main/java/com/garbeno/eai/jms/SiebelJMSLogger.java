/*
 * Writes level-filtered trace lines to a log file chosen per thread. Each thread calls setLogFile
 * to open its own append-mode stream and set its own enabled flag, both held in ThreadLocals. The
 * level threshold is one static value shared by all threads. The log methods return early unless
 * the message level is at or below that threshold and the calling thread has logging enabled. They
 * then build a line with level name, thread and time and write it under a shared lock.
 */
package com.garbeno.eai.jms;

import com.garbeno.common.common.CSSUtilities;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SiebelJMSLogger {
	public static String newline = System.getProperty("line.separator");
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm:ss.SSS a E MMM d");
	/**
	 * Per-thread PrintStream and Boolean enabled flag; a thread that never called setLogFile has
	 * no flag and logs nothing.
	 */
	private static ThreadLocal logger = new ThreadLocal();
	private static ThreadLocal logging = new ThreadLocal();	
	private static int logLevelVar = 5;
	private static Lock m_lock = new ReentrantLock();	
	
	public static void setLogFile(String filename) {
		// A null result disables logging for this thread instead of raising an error.
		filename = CSSUtilities.ValidateAndFormatLogFileName(filename);
		Boolean falseValue = false;
		if (filename == null) {
			logging.set(falseValue);
			return;
		}
		try {
			FileOutputStream fos = new FileOutputStream(filename, true);
			PrintStream logPrintStream = new PrintStream(fos, true);
			PrintStream oldPrintStream = (PrintStream)logger.get();
			
			logging.set(true);
			// The new stream is installed before the old one is closed, so this thread's slot
			// never holds a closed stream.
			logger.set(logPrintStream);			
			if (oldPrintStream != null)
				oldPrintStream.close();
		} catch (FileNotFoundException e) {
			System.err.println("SiebelJMSLogger cannot find file " + filename + "; logging is disabled.");
			logging.set(falseValue);
		}
	}

	public static void log(int level, String location, String message) {
		// Higher numbers are more verbose: with a threshold of 3, a level-4 call is dropped here.
		if (level > logLevelVar)
			return;	
		
		if (logging == null || logging.get() == null || (logging.get() != null && ((Boolean)logging.get()) == false))
			return;
		
		String line = "[SIEBEL " + JMSTraceLevel.getLogLevelName(level) + "]";
		line += "\t";
		
		// append the thread name
		line += Thread.currentThread().toString();
		line += "\t[";		

		line += getDate() + "] ";		
		
		String theString = line;
		if (location != null)
			theString += location + " -- ";
		theString += message;
		
		PrintStream ps = (PrintStream)logger.get();
		if (ps != null) {
			try {
				m_lock.lock();
				ps.println(theString);
			} finally {
				m_lock.unlock();
			}
		}
	}

	private static String getDate() {
		// SimpleDateFormat keeps mutable state, so calls from different threads are serialized on
		// the shared instance.
		synchronized (dateFormat) {
			return dateFormat.format(new Date()) + ": ";
		}
	}	
	
	public static void logln(int level, String location,String message) {
		log(level, location, message + newline);
	}

	public static void log(int level, String location,Exception e) {
		if (level > logLevelVar)
			return;
		
		if (logging == null || logging.get() == null || (logging.get() != null && ((Boolean)logging.get()) == false))
			return;			
		
		String line = "[SIEBEL " + JMSTraceLevel.getLogLevelName(level) + "]";
		line += "\t";
		
		// append the thread name
		line += Thread.currentThread().toString();
		line += "\t[";	

		line += getDate() + "] ";
		
		if (location != null)
			line += location + " -- " + newline;
		
		PrintStream ps = (PrintStream)logger.get();
		if (ps != null) {
			try {
				m_lock.lock();
				ps.println(line);
				e.printStackTrace(ps);
				ps.println("");
			} finally {
				m_lock.unlock();
			}
		}
	}

	public static int getLogLevel() {
		return logLevelVar;
	}

	public static void setLogLevel(int _logLevelVar) {
		// Resets the shared threshold to 1 before any check; if this thread has no log file it
		// stays at 1.
		logLevelVar = 1;
		
		if (logging == null || logging.get() == null || (logging.get() != null && ((Boolean)logging.get()) == false)) {
			System.err.println("Log file not set for JMS logging, hence the default " + "log level = 'ERROR' " + "has been set.");
			return;
		}			
		
		// Check for current logLevel if the logLevel has not changed
		if (getLogLevel() == _logLevelVar)
		    return;
		
		if (_logLevelVar < 0 || _logLevelVar > 5)
			throw new IllegalArgumentException("JMSLogLevel");	
		logLevelVar = _logLevelVar;
		// Logged at level 3, so this line appears only when the new threshold is 3 or higher.
		SiebelJMSLogger.log(3, null, "JMS Log level set to " + _logLevelVar);
	}

	/**
	 * Maps a level name to its index in JMSTraceLevel.LOG_LEVEL, ignoring case and surrounding
	 * spaces, and passes that index to setLogLevel(int); an unknown name throws
	 * IllegalArgumentException.
	 */
	public void setLogLevel(String s) {
		String levelName = s.trim();
		int logLevelVar = -1;
		for (int i=0;i<JMSTraceLevel.LOG_LEVEL.length;i++) {
			if (JMSTraceLevel.LOG_LEVEL[i].trim().compareToIgnoreCase(levelName) == 0) {
				logLevelVar = i;
				setLogLevel(logLevelVar);
				return;
			}
		}
		throw new IllegalArgumentException("JMSLogLevel");
	}
}
