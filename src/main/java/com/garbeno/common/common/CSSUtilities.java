package com.garbeno.common.common;

import java.io.File;

/**
 * Static string and assertion helpers used across the object manager client.
 */
public final class CSSUtilities {
	private CSSUtilities() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** 0 when the two strings are equal ignoring case; null sorts before any string. */
	public static int compareNoCase(String a, String b) {
		if (a == null || b == null)
			return a == b ? 0 : (a == null ? -1 : 1);
		return a.compareToIgnoreCase(b);
	}

	public static int compare(String a, String b) {
		if (a == null || b == null)
			return a == b ? 0 : (a == null ? -1 : 1);
		return a.compareTo(b);
	}

	public static String itoa(int value) {
		return Integer.toString(value);
	}

	public static String makeString(char c, int count) {
		StringBuilder out = new StringBuilder(Math.max(count, 0));
		for (int i = 0; i < count; i++)
			out.append(c);
		return out.toString();
	}

	/** Reports a failed assertion without stopping the caller. */
	public static void ASSERT(boolean condition) {
		if (!condition)
			System.err.println("Assertion failed at " + new Throwable().getStackTrace()[1]);
	}

	/** A server notification that names a file to run: the name is logged, nothing is run. */
	public static void SSExecuteFile(String fileName) {
		System.err.println("Server asked to execute " + fileName + "; not executed.");
	}

	/** Trims a log file name and makes it absolute; null or blank stays as it is. */
	public static String ValidateAndFormatLogFileName(String fileName) {
		if (fileName == null || fileName.trim().length() == 0)
			return fileName;
		return new File(fileName.trim()).getAbsolutePath();
	}
}
