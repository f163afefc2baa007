/*
 * Static helpers that find the installation root, load an INI-style file into per-section tables
 * and keep named wall-clock timers. getRootPath runs initStatic, which tries the working directory
 * and then each class path entry. A candidate is accepted if it is the language jar named by
 * setLanguage, or a directory holding this class file under its package folders. setLanguage must
 * run first, because isOurRoot calls toLowerCase on m_rootJar, which only setLanguage assigns.
 * Class path walking goes through getNextPart's single static cursor m_temp, so nested walks must
 * save and restore it.
 */
package com.garbeno.common.util;

import com.garbeno.common.common.CSSUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;

public class CSSSystem {
  private static String m_userPath;
  private static String m_classPath;
  private static String m_pathSeparator;
  private static String m_fileSeparator;
  private static String m_rootJar;
  private static String m_rootPath;
  private static String m_temp;
  /**
   * Set once a root is found; until then each getRootPath call searches again.
   */
  private static boolean m_bInit;
  private static String m_lang = "ENU";
  private static final String m_thisClass = "CSSSystem";
  private static Hashtable m_cfgSections = new Hashtable();
  private static String m_alternateColor = null;
  private static Hashtable m_timers = new Hashtable();


  protected CSSSystem () {
  }


  public static void setLanguage  (String lang) {
    if (!CSSUtilities.isEmpty(lang))
      m_lang = lang;
    // The jar name is rebuilt even when lang is empty, using the last language set or the default.
    m_rootJar = "siebeltc_" + m_lang + ".jar";
  }


  public static String getRootPath () {
    initStatic ();
    return m_rootPath;
  }


  public static String getRootJarPath () {
    return getRootPath () + m_rootJar;
  }


  public static boolean fileExists  (String filename) {
    File file = new File (filename);
    return file.exists ();
  }

  /**
   * read/parse an ini file into the config info object
   */
  public static boolean readConfigFile  (String filename) {
    // Sections are cleared first, so a failed read leaves only the sections parsed before the
    // failure.
    m_cfgSections.clear ();

    FileInputStream fis = null;
    try {
      File file = new File (filename);
      fis = new FileInputStream (file);
      InputStreamReader fin = new InputStreamReader (fis);
      StreamTokenizer st = new StreamTokenizer (fin);

      // These octal escapes make ';' start a comment and '"' quote a value. Unquoted values that
      // start with a digit are tokenised as numbers and are not stored.
      st.commentChar ('\073');
      st.eolIsSignificant (false);
      st.quoteChar ('\042');

      String sname;
      Hashtable hs = null;

      while (st.nextToken () != StreamTokenizer.TT_EOF) {
        // is new section?
        if (st.ttype == '[') {
          st.nextToken ();
          if (st.ttype != StreamTokenizer.TT_WORD)
            continue;

          sname = st.sval;
          st.nextToken ();
          if (st.ttype != ']')
            continue;

          hs = new Hashtable ();
          // A repeated section name replaces the earlier table; within a section the last value
          // for a key wins.
          m_cfgSections.put (sname, hs);
        }
        // new entry
        else if (st.ttype == StreamTokenizer.TT_WORD) {
          sname = st.sval;
          st.nextToken ();
          if (st.ttype != '=')
            continue;
          st.nextToken ();
          // An entry before any section header reaches hs while it is null, which throws and makes
          // the method return false.
          if (st.ttype == StreamTokenizer.TT_WORD || st.ttype == '"')
            hs.put (sname, st.sval);

        }
      }
    }
    catch (Exception ex) {
      return false;
    }
    finally {
      try {
        if (fis != null)
          fis.close ();
      }
      catch (Exception ex) {
      }
    }
    return true;
  }


  public static Hashtable getCfgSection  (String name) {
    if (m_cfgSections == null)
      return null;

    return (Hashtable) m_cfgSections.get (name);
  }


  public static boolean isListAlternateColor  () {

    // The answer is computed once; files read later do not change it.
    if (m_alternateColor == null) {
      m_alternateColor = new String ("false");

      Hashtable cfgSection = CSSSystem.getCfgSection ("Preferences");

      if (cfgSection != null) {
        String svalue =
                (String) cfgSection.get ("ListAlternateColor");

        // Only the value true, in any case, enables it.
        if (svalue != null && svalue.equalsIgnoreCase ("true"))
          m_alternateColor = new String ("true");
      }
    }

    if (m_alternateColor.equalsIgnoreCase ("true")) {
      return true;
    } else {
      return false;
    }

  }


  public static void startTimer  (String name) {
    Timer timer = (Timer)m_timers.get(name);

    if (timer == null) {
      // Timers are created on their first start; stop, reset and print ignore unknown names.
      timer = new Timer(name);
      m_timers.put(name, timer);
    }

    timer.start();
  }


  public static void stopTimer  (String name) {
    Timer timer = (Timer)m_timers.get(name);

    if (timer != null)
      timer.stop();
  }


  public static void resetTimer  (String name) {
    Timer timer = (Timer)m_timers.get(name);

    if (timer != null) 
      timer.reset();
  }


  public static void printTimer (String name) {
    Timer timer = (Timer)m_timers.get(name);

    if (timer != null) 
      timer.print();
  }


  public static void printTimers  () {
    Timer timer;
    Enumeration timerEnum = m_timers.elements();

    while (timerEnum.hasMoreElements()) {
      timer = (Timer)timerEnum.nextElement();

      if (timer != null)
        timer.print();
    }
  }


  public static void removeTimer  (String name) {
    m_timers.remove(name);
  }


  public static void removeTimers  () {
    m_timers.clear();
  }


  private static void initStatic  () {
    if (m_bInit) return;

    m_userPath = System.getProperty ("user.dir");
    m_classPath = System.getProperty ("java.class.path");
    m_pathSeparator = System.getProperty ("path.separator");
    m_fileSeparator = System.getProperty ("file.separator");
    // The working directory stays the root if no candidate matches, because isOurRoot assigns
    // m_rootPath only on success.
    m_rootPath = m_userPath;

    // set the defaults
    if (m_pathSeparator == null)
      m_pathSeparator = ";";

    if (m_fileSeparator == null)
      m_fileSeparator = "\\";

    // check the user path
    m_bInit = isOurRoot (m_rootPath);

    // check the class path
    String path = getNextPart (m_classPath, m_pathSeparator, true);
    // m_bInit doubles as the loop's stop flag, so the first matching entry wins.
    while ((!m_bInit) && (path != null)) {
      m_bInit = isOurRoot (path);
      path = getNextPart (m_classPath, m_pathSeparator, false);
    }

    if (!m_bInit) {
      CSSUtilities.ASSERT (false);
    }
  }


  /**
   * Walks fpath using state shared in m_temp, and reset restarts the walk. Parts are returned in
   * order; the text after the last sep is returned last unless it is empty.
   */
  private static String getNextPart  (String fpath, String sep, 
                                      boolean reset) {
    // With separator ';', "a;b;" yields "a", "b", then null, while "a;;b" yields an empty string
    // between "a" and "b".
    if (reset)
      m_temp = fpath;

    if (m_temp == null)
      return null;

    String s;

    if (m_temp.indexOf (sep) >= 0) {
      s = m_temp.substring (0, m_temp.indexOf (sep));
      m_temp = m_temp.substring (m_temp.indexOf (sep) + sep.length ());

    } else {
      s = (m_temp.length () > 0) ? m_temp : null;
      m_temp = null;
    }

    return s;
  }


  private static boolean isOurRoot  (String fpath) {

    // Saves the class path cursor because the package walk below reuses getNextPart; it is
    // restored before the file test.
    String temp = m_temp;
    boolean ret = false;

    // check the path point to jar or not
    String fpathLC = fpath.toLowerCase ();
    // A path ending in the jar name is accepted if the file exists, and the root becomes the text
    // before the jar name's fixed prefix, i.e. its directory.
    if (fpathLC.endsWith (m_rootJar.toLowerCase ())) {
      if (fileExists (fpath)) {
        m_rootPath = fpath.substring (0, 
                            fpathLC.indexOf ("siebeltc"));
        return true;
      }
    }

    // otherwise, look for file ourselve
    if (!fpath.endsWith (m_fileSeparator))
      fpath += m_fileSeparator;

    // An instance is created only to read the class name.
    String classname = (new CSSSystem ()).getClass ().getName ();
    String part;
    // com.garbeno.common.util.CSSSystem becomes com.garbeno.common.util. and its trailing dot lets
    // util be returned too. fpath therefore ends in com/garbeno/common/util/, written with this
    // platform's separator.
    classname = classname.substring (0, 
                          classname.indexOf (m_thisClass));

    part = getNextPart (classname, ".", true);
    while ((!m_bInit) && (part != null)) {
      fpath += part + m_fileSeparator;
      part = getNextPart (classname, ".", false);
    }

    m_temp = temp;
    // On a system using / with candidate /app, the file tested is
    // /app/com/garbeno/common/util/CSSSystem.class, and on success that package directory, not
    // /app, becomes the root.
    if (fileExists (fpath + m_thisClass + ".class")) {
      m_rootPath = fpath;
      ret = true;
    }

    return ret;
  }


  static class Timer {
    protected String m_name; // name of the timer
    protected int m_count; // counter
    protected long m_time; // timer
    protected long m_max; // maximum time
    protected long m_min; // minimum time
    protected long m_total; // total time

    Timer (String name) {
      m_name = name;
      reset();
    }

    void start () {
      m_time = System.currentTimeMillis();
    }

    /**
     * Adds the time since the last start, stop or reset, then restarts the clock so consecutive
     * stops measure consecutive intervals.
     */
    void stop () {
      long cur = System.currentTimeMillis();
      cur -= m_time;
      m_total += cur;

      if (cur > m_max)
        m_max = cur;
     
      if (cur < m_min)
        m_min = cur;

      m_count++;
      m_time = System.currentTimeMillis();
    }

    void reset () {
      m_time = System.currentTimeMillis();
      m_max = 0;
      // Min starts at Long.MAX_VALUE so the first stop sets it.
      m_min = Long.MAX_VALUE;
      m_total = 0;
      m_count = 0;
    }

    void print () {
      // Times are shown in seconds. With no completed stop, the average divides zero by zero in
      // double arithmetic, giving NaN, and Min shows Long.MAX_VALUE / 1000.
      System.out.println(
        "Timer: " + m_name +
        "\tTotal: " + NumberFormat.getInstance().format((double)m_total/1000) +
        "\tCalls: " + m_count +
        "\tAve.: " + NumberFormat.getInstance().format((double)m_total/1000/m_count) +
        "\tMax: " + NumberFormat.getInstance().format((double)m_max/1000) +
        "\tMin: " + NumberFormat.getInstance().format((double)m_min/1000)
      );
    }
  }
}
