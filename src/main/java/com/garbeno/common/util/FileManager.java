package com.garbeno.common.util;

import java.io.File;
import java.io.IOException;

/**
 * Manages the temporary directories used by the toolkit.
 */
public class FileManager
{

/**
 * This is the temporary directory used by the toolkit to manage its directories
 */
private static String m_siebelTmpDirName;
/**
 * This is the temporary directory used by the toolkit to manage attachment files
 */
private static String m_siebelTmpAttDirName;
private static String m_siebelSessionTokenDirName;
private static File m_siebelTmpAttDir;

public FileManager() {
	super();
}
public static void main(String[] args) {
		try
		{
			FileManager manager = new FileManager();
			String domainDir = "C:/Oracle/MIDDLE~1/WLSERV~1.3/server";
			manager.createSiebelDirectories(domainDir);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
/**
 *
 * @param domainDirectory java.lang.String
 */
public static void createSiebelDirectories(String domainDirectory)
	throws IOException
{
	
	// The static name fields are overwritten on every call, so the getters reflect the most recent
	// domain directory; paths are built with "/" whatever the platform.
	m_siebelTmpDirName = domainDirectory + "/_siebel_tmp";
	File tmpDir = new File(m_siebelTmpDirName);
	// An existing tmp tree is removed entirely, including old attachment files, so each start
	// begins empty. A failed delete throws before anything new is created.
	if (tmpDir.exists())
		recursiveDelete(tmpDir);
	tmpDir = new File(m_siebelTmpDirName);
	// After the wipe the directory should not exist, so false from mkdirs means it could not be
	// created.
	if (!tmpDir.mkdirs())
	{
		throw new IOException("Unable to create temporary directory:" + tmpDir.getAbsolutePath());
	}
	// Lock file named after its directory, e.g. "_siebel_tmp.lck". The createNewFile result is
	// ignored, so an existing lock is accepted. deleteOnExit removes it only on normal JVM
	// shutdown.
	File fileTmp = new File(m_siebelTmpDirName, tmpDir.getName() + ".lck");
	fileTmp.createNewFile();
	fileTmp.deleteOnExit();
	/*======================================
		* Create sub-directory for attachments
		======================================*/
	//then a sub directory for the attachments
	m_siebelTmpAttDirName = m_siebelTmpDirName + "/atttmp";
	m_siebelTmpAttDir = new File(m_siebelTmpAttDirName);
	// atttmp sits inside the directory just recreated, so it is always new. Its File is the one
	// createTempFile uses.
	if (!m_siebelTmpAttDir.mkdirs())
	{
		throw new IOException("Unable to create temporary directory:" + m_siebelTmpAttDir.getAbsolutePath());
	}

	File fileAttTmp = new File(m_siebelTmpAttDirName, m_siebelTmpAttDir.getName() + ".lck");
	fileAttTmp.createNewFile();
	fileAttTmp.deleteOnExit();
	/*=======================================================
	 * Create the folder to store temporary session token files
	 =========================================================*/
	m_siebelSessionTokenDirName = domainDirectory + "/stpersist";
	// stpersist lies outside _siebel_tmp and is never wiped here, so session token files survive
	// restarts. It is only created when missing.
	File stFolder = new File(m_siebelSessionTokenDirName);
	if (stFolder.exists() == false)
	{
		if (stFolder.mkdirs() == false)
			throw new IOException("Unable to create temporary directory:" + stFolder.getAbsolutePath());
	}
	File stFolderLock = new File(m_siebelSessionTokenDirName, stFolder.getName() + ".lck");
	stFolderLock.createNewFile();
	stFolderLock.deleteOnExit();
}
/**
 *
 * @param baseDirectory java.io.File
 */
public static void recursiveDelete(File baseDirectory)
	throws IOException
{
	
	// Expects an existing directory; listFiles returns null for anything else.
	File[] listOfDirsFiles = baseDirectory.listFiles();
	for (int i = 0; i < listOfDirsFiles.length; i++)
	{
		// Children go first because File.delete fails on a non-empty directory.
		if (listOfDirsFiles[i].isDirectory())
			recursiveDelete(listOfDirsFiles[i]);
		else
		{
			// The first failure stops the walk, and files already deleted stay deleted.
			boolean deleted = listOfDirsFiles[i].delete();
			if (!deleted)
				throw new IOException("Could not delete: " + listOfDirsFiles[i].getAbsolutePath());
		}
	}
	boolean removed = baseDirectory.delete();
	if (!removed)
		throw new IOException("Could not delete: " + baseDirectory.getAbsolutePath());
}
public static File createTempFile(String prefix,String suffix) throws IOException{
	// A null m_siebelTmpAttDir, before either setup path runs, makes File.createTempFile use the
	// system default temp directory.
	return File.createTempFile(prefix,suffix, m_siebelTmpAttDir);
}

/**
 * Sets the temporary directory used by the toolkit.
 * @param m_siebelTmpDirName java.lang.String
 */
public static void setSiebelTmpDirName(String m_siebelTmpDirName)
{
		FileManager.m_siebelTmpDirName = m_siebelTmpDirName;
}
/**
 * Returns the temporary directory used by the toolkit.
 * @return java.lang.String
 */
public static String getSiebelTmpDirName()
{
		return m_siebelTmpDirName;
}
/**
 * Sets the temporary directory used by the toolkit for attachment files.
 * @param siebelTmpAttDirName java.lang.String
 */
public static void setSiebelTmpAttDirName(String siebelTmpAttDirName)
{
		// Changes only the name; m_siebelTmpAttDir, used by createTempFile, is not updated.
		FileManager.m_siebelTmpAttDirName = siebelTmpAttDirName;
}
/**
 * Returns the temporary directory used by the toolkit for attachment files.
 * @return java.lang.String
 */
public static String getSiebelTmpAttDirName()
{
		return m_siebelTmpAttDirName;
}
/**
 * Set the folder name to use to store the session tokens ex: "c:/temp/sisessiontoken"
 * @param siebelSessionTokenDirName String
 */
public static void setSiebelSessionTokenDirName(String siebelSessionTokenDirName)
{
	FileManager.m_siebelSessionTokenDirName = siebelSessionTokenDirName;
}

/**
 * Return the folder name to use to store the session tokens
 * @return String
 */
public static String getSiebelSessionTokenDirName()
{
	return FileManager.m_siebelSessionTokenDirName;
}

/**
 * Sets the directory in which attachment temporary files are created.
 * @param file java.io.File
 */
public static void setSiebelTmpAttDir(File file)
{
	// Does not update m_siebelTmpAttDirName, and nothing is created on disk.
	m_siebelTmpAttDir = file;
}
/**
 * Returns the directory in which attachment temporary files are created.
 * @return java.io.File
 */
public static File getSiebelTmpAttDir()
{
	return m_siebelTmpAttDir;
}
}
