package com.garbeno.integration.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Process-wide trace writer. A message is written when its level is at or below the log level;
 * lower numbers are more severe.
 */
public class SiebelTrace
implements SiebelTraceInterface,
java.io.Serializable
{

	/* The Following members are used only for testing this class.
	 * Test code is run when main() is called in this class
	 */
	static final int sSleepTime = 30;
	static final int sNumIters = 500;

	/**
	 * One per log file name; owns that file's writer. Writes go to System.out until a file opens.
	 */
	private final class Representation {
		private String mLogFileName = null;
		private java.io.File mLogFile = null;
		private java.io.FileOutputStream mFOS = null;
		private java.io.PrintWriter mFileWriter = new java.io.PrintWriter(System.out);

	public Representation(String fileName)
	{
		// An empty name keeps System.out and writes no header.
		if (fileName != null &&
			fileName.length() != 0)
		{
			// If no log file is specified then the System.out is default
			openFile(fileName);
			mFileWriter.println("---------------------------------------------------------------------------");
			mFileWriter.println("   New trace " + formatDate(new java.util.Date()));
		}
	}

	public void trace(java.io.PrintWriter writer, String msg, boolean popped)
	{
		try{
			// The size is checked before every write, so rotation happens here.
			renameIfLong();

			if (writer == null)
				writer = mFileWriter;

			writer.println(msg);
			// Prints the stack of this call point, not of any caught exception.
			if (popped) {
				Throwable t = new Throwable();
				t.fillInStackTrace();
				t.printStackTrace(writer);
			}
			writer.flush();
		}
		catch(Exception e){
			System.err.println("[SIEBEL WARNING]\t Error during logging");
			e.printStackTrace();
		}
	}

	private void openFile(String fileName)
	{
		try
		{
			if (fileName == null || fileName.length() == 0){
				mLogFileName = "SiebelJCALog.txt";
				mLogFile  = new java.io.File(mLogFileName);
				mFOS = new java.io.FileOutputStream(mLogFileName, true);

				java.io.PrintStream out = new java.io.PrintStream(mFOS);
				mFileWriter = new java.io.PrintWriter(out);
			}
			else{
				mLogFileName = fileName;

				mLogFile = new java.io.File(mLogFileName);

				// The directory part is the name without its last component; "logs/a.txt" gives
				// "logs/".
				String path = mLogFileName.substring(0, mLogFileName.lastIndexOf(mLogFile.getName()));
				java.io.File dir = new java.io.File(path);

				dir.mkdirs();

				// Opened in append mode, so a restart continues the existing file.
				mFOS = new java.io.FileOutputStream(fileName, true);

				java.io.PrintStream out = new java.io.PrintStream(mFOS);
				mFileWriter = new java.io.PrintWriter(out);
			}
		}
		catch (java.io.FileNotFoundException e)
		{
			// On failure the previous writer stays in use, which is System.out on the first open.
			System.err.println(SiebelTrace.this.format(SiebelTraceLevel.LOG_WARN, "SiebelTrace", "Could not create log file " + mLogFileName));
		}
		catch(java.io.IOException ex){
			System.err.println(SiebelTrace.this.format(SiebelTraceLevel.LOG_WARN, "SiebelTrace", "Could not create log file " + mLogFileName));
		}

	}

	private void renameIfLong()
	{
		if( mLogFile == null )
			return;

		// If the file size reaches 100MB create another file and start ouput on that
		final long maxFileSize = 100000000L;

		// The limit is 100000000 bytes.
		if(mLogFile.length() < maxFileSize){
			return;
		}

		// We need to create a new file here. Instead of switching back and forth between files, we will create a new file with different
		// name and keeps writing on the new file.
		int lastIndex = mLogFileName.indexOf('.', mLogFileName.lastIndexOf(mLogFile.getName()));

		// The timestamp goes before the first dot of the file name: "trace.v2.txt" becomes "trace_<millis>.v2.txt".
		// A name with no dot gets it appended at the end.
		if(lastIndex == -1)
			lastIndex = mLogFileName.length();

		StringBuffer newNameBuf = new StringBuffer(mLogFileName);

		newNameBuf.insert(lastIndex, "_" + Long.toString(System.currentTimeMillis()));
		String newName = newNameBuf.toString();

		java.io.File mNewFile = new java.io.File(newName);

		try
		{
			if(mFOS != null)
				mFOS.close();

			// The full file is moved aside, and writing resumes under the configured name.
			boolean result = mLogFile.renameTo(mNewFile);

			if(result == false)
				throw new java.io.IOException();
		}
		catch ( java.io.IOException e )
		{
			System.err.println( "rename failed" );
		}

		// The file is reopened even when the rename fails.
		openFile(mLogFileName);
	}

} // end of subclass

	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	private static String formatDate(Date date)
	{
		synchronized (dateFormat) {
			return dateFormat.format(date);
		}
	}

	/* Stores a hashtable of all the ua logs created.	*/
	private static Hashtable sRepresentations = new Hashtable();

	/* For singleton instance access	*/
	private static SiebelTrace sSiebelTraceSingleton;

	/**
	 * Key into sRepresentations for the current destination. Entries are never removed, so
	 * switching back to a name reuses its open writer.
	 */
	private String logfile = null;

	/**
	 * The default of 1 (LOG_ERROR) writes only FATAL and ERROR messages.
	 */
	private int logLevel = 1;

	/* private constructor to simulate singleton pattern */
	private SiebelTrace()
	{
	}

	/* Static method to obtain the SiebelTrace singleton	*/
	public static SiebelTrace getInstance()
	{
		if (sSiebelTraceSingleton == null) {
			synchronized(SiebelTrace.class){
				if (sSiebelTraceSingleton == null) {
					sSiebelTraceSingleton = new SiebelTrace();
					sSiebelTraceSingleton.setLogfile(null);
				}
			}
		}

		return sSiebelTraceSingleton;
	}

	// See if we're logging at this mLevel
	public void trace(java.io.PrintWriter writer, int level, String module, String msg, boolean popped)
	{
		if (level > getLogLevel())
			return;

		Representation rep = (Representation) sRepresentations.get(logfile);
		if (rep != null)
		{
			// If the log level is DEBUG (5), then we get a full stack trace anyway.
			// If the log level is not DEBUG, do the stack trace iff popped == true.
			boolean times5 = (popped || level >= SiebelTraceLevel.LOG_DEBUG);
			// The class lock serializes writes from all threads.
			synchronized(SiebelTrace.class)
			{
				rep.trace(writer, format(level, module, msg), times5);	// write the message
			}
		}
	}

	public void trace(java.io.PrintWriter writer, int level, String module, String msg)
	{
		trace(writer, level, module, msg, false);
	}

	public int getLogLevel()
	{
		return logLevel;
	}

	public void setLogLevel(int logLevel)
	{
		// Setting the same value returns without the range check. The trace runs before the new
		// level is assigned, so it appears only if the old level was already DEBUG.
		if (getLogLevel() != logLevel)
		{
			// Bounds check the level
			if (logLevel < 0 || logLevel > SiebelTraceLevel.LOG_DEBUG)
			{
				throw new IllegalArgumentException("LogLevel");
			}
			else
			{
				trace(null, SiebelTraceLevel.LOG_DEBUG, "SiebelTrace", "Log level set to " + logLevel);
				this.logLevel = logLevel;
			}
		}
	}
	// Sets the log level by its name as listed in SiebelTraceLevel.LOG_LEVEL.
	public void setLogLevel(String lvl)
	{
		// Matched ignoring case, so "debug" gives 5. This path does not trace the change.
		lvl = lvl.trim();

		for(int x=0; x<SiebelTraceLevel.LOG_LEVEL.length; x++)
		{
			if(SiebelTraceLevel.LOG_LEVEL[x].trim().compareToIgnoreCase(lvl) == 0)
			{
				this.logLevel = x;
				return;
			}
		}

		throw new IllegalArgumentException("LogLevel");
	}

	protected String format(int level, String module, String msg)
	{
		String lev = SiebelTraceLevel.getLogLevelName(level);
		Thread mT = Thread.currentThread();

		Date date = new Date();

		return "[SIEBEL " + lev + "]\t" + mT.toString() +"\t[" + formatDate(date) + "] [" + module + "] " + msg;
	}

	public synchronized void setLogfile(String fileName)
	{
		// The name is normalized first, and null becomes "" (System.out).
		fileName = com.garbeno.common.common.CSSUtilities.ValidateAndFormatLogFileName(fileName);
		if(fileName == null)
			fileName = new String();

		if(fileName.equals(logfile) == false)
		{
			// A Representation is created only once per name.
			if (sRepresentations.get(fileName) == null)
				sRepresentations.put(fileName, new Representation(fileName));

			logfile = fileName;
		}
	}

	/**
	 * Manual exercise: one file written sequentially, then two threads sharing one file and a
	 * third on another.
	 */
	public static void main(String args[])
	{
		try{

		SiebelTrace tstTrc = SiebelTrace.getInstance();
		tstTrc.setLogLevel(SiebelTraceLevel.LOG_DEBUG);

		if(new java.io.File("test.txt").delete() == false)
			System.err.println("delete failed");

		for (int x = 0; x < sNumIters; ++x)
		{
			tstTrc.setLogfile("test.txt");
			tstTrc.trace(null, SiebelTraceLevel.LOG_INFO, "Module", "A long message " + Integer.toString(x));
			Thread.sleep(sSleepTime);
		}

		tstTrc.setLogfile(null);

		Thread t1 = new Thread()
		{
			SiebelTrace c1 = SiebelTrace.getInstance();
			public void run()
			{
				for (int x = 0; x < sNumIters; ++x)
				{
					c1.setLogfile("testfile1.txt");
					c1.trace(null, SiebelTraceLevel.LOG_ERROR, "Module", "A long message in thread 1 " + Integer.toString(x));
					try{Thread.sleep(sSleepTime);}catch(InterruptedException e){}
				}
			}
		};

		Thread t2 = new Thread()
		{
			SiebelTrace c2 = SiebelTrace.getInstance();
			public void run()
			{
				for (int x = 0; x < sNumIters; ++x)
				{
					c2.setLogfile("testfile1.txt");
					c2.trace(null, SiebelTraceLevel.LOG_ERROR, "Module", "A long message in thread 2 " + Integer.toString(x));
					try{Thread.sleep(sSleepTime);}catch(InterruptedException e){}
				}
			}
		};


		Thread t3 = new Thread()
		{
			SiebelTrace c2 = SiebelTrace.getInstance();
			public void run()
			{
				for (int x = 0; x < sNumIters; ++x)
				{
					c2.setLogfile("testfile2.txt");
					c2.trace(null, SiebelTraceLevel.LOG_ERROR, "Module", "A long message in thread 3 " + Integer.toString(x));
					try{Thread.sleep(sSleepTime);}catch(InterruptedException e){}
				}
			}
		};

		t1.start();
		t2.start();
		t3.start();

		}catch(InterruptedException e){
			e.printStackTrace(System.out);
		}
	}

//
// No-op stubs --------------------------------------------------------------------------
//
    public void pushStack(String str) {}
    /**
     * Stack tracking is not implemented; both methods do nothing.
     */
    public void popStack() {}
}
