package com.garbeno.common.common;

import com.garbeno.common.messages.CSSMsgBundle;

import java.text.MessageFormat;

/**
 *  * com.garbeno.common.common.CSSMsgMgr
 *   * The class that handles all the messages. The messages are stored in
 *    * message bundle classes, which are loaded from the package
 *     * com.garbeno.locale.<locale>.messages.
 *      */
public final class CSSMsgMgr
{

    /**
     * Stays null until loadMessages runs, and is never reset.
     */
    private static CSSMsgBundle[] m_msgBundles;


    /**
 *  *      * Returns an empty string
 *   *           * @return String an empty string
 *    *                */
    public static String getEmptyString()
    {
	return m_emptyString;
    }

    /**
 *  *      * Returns the message associated with code.  The message will be loaded from the
 *   *           * message bundles when loadMessages() gets called.
 *    *                *
 *     *                     * @param code The message code to get from the message bundles.
 *      *                          */
    public static String get(int code)
    {
	// With no items, the text is returned raw. Apostrophes and {n} markers are left as they are.
	return format(code, null);
    }

    /**
 *  *      * Returns the message associated with code.  The message will be loaded from the
 *   *           * message bundles when loadMessages() gets called and formatted with item.
 *    *                * @param code The message code to get from the message bundles.
 *     *                     * @param item A String to insert into each of the positional indicators.
 *      *                          */

    public static String get(int code, String item)
    {
	String arr1[] = new String[1];
	// item fills {0} in the message text.
	arr1[0] = item;
	return format(code, ((Object []) (arr1)));
    }

    /**
 *  *      * Returns the message associated with code.  The message will be loaded from the
 *   *           * message bundles when loadMessages() gets called and formatted with item1 and item2,
 *    *                * respectively.
 *     *                     * @param code The message code to get from the message bundles.
 *      *                          * @param item1 The first String to insert.
 *       *                                 * @param item2 The second String to insert.
 *        *                                           */
    public static String get(int code,
			     String item1,
			     String item2)
    {
	String arr1[] = new String[2];
	arr1[0] = item1;
	arr1[1] = item2;
	return format(code, ((Object []) (arr1)));
    }

    /**
 *  *      * Returns the message associated with code.  The message will be loaded from the
 *   *           * message bundles when loadMessages() gets called and formatted with item1, item2,
 *    *                * and item3, respectively.
 *     *                     * @param code The message code to get from the message bundles.
 *      *                          * @param item1 The first String to insert.
 *       *                                 * @param item2 The second String to insert.
 *        *                                          * @param item3 The third String to insert.
 *         *                                                   */

    public static String get(int code,
			     String item1,
			     String item2,
			     String item3)
    {
	String arr1[] = new String[3];
	arr1[0] = item1;
	arr1[1] = item2;
	arr1[2] = item3;
	return format(code, ((Object []) (arr1)));
    }

    /**
 *  *      * Returns the message associated with code.  The message will be loaded from the
 *   *           * message bundles when loadMessages() gets called and formatted with item1, item2,
 *    *                * item3, and item4, respectively.
 *     *                     * @param code The message code to get from the message bundles.
 *      *                          * @param item1 The first String to insert.
 *       *                                 * @param item2 The second String to insert.
 *        *                                          * @param item3 The third String to insert.
 *         *                                                   * @param item4 The fourth String to insert.
 *          *                                                            */

    public static String get(int code,
			     String item1,
			     String item2,
			     String item3,
			     String item4)
    {
	String arr1[] = new String[4];
	arr1[0] = item1;
	arr1[1] = item2;
	arr1[2] = item3;
	arr1[3] = item4;
	return format(code, ((Object []) (arr1)));
    }

    /**
 *  *      * Returns the message associated with code.  The message will be loaded from the
 *   *           * message bundles when loadMessages() gets called and formatted with item1, item2,
 *    *                * item3, item4, and item5, respectively.
 *     *                     * @param code The message code to get from the message bundles.
 *      *                          * @param item1 The first String to insert.
 *       *                                 * @param item2 The second String to insert.
 *        *                                          * @param item3 The third String to insert.
 *         *                                                   * @param item4 The fourth String to insert.
 *          *                                                            * @param item5 The fifth String to insert.
 *           *                                                                     */

    public static String get(int code,
			     String item1,
			     String item2,
			     String item3,
			     String item4,
			     String item5)
    {
	String arr1[] = new String[5];
	arr1[0] = item1;
	arr1[1] = item2;
	arr1[2] = item3;
	arr1[3] = item4;
	arr1[4] = item5;
	return format(code, ((Object []) (arr1)));
    }

    /**
 *  *      * Returns the message associated with code.  The message will be loaded from the
 *   *           * message bundles when loadMessages() gets called and formatted with item1, item2,
 *    *                * item3, item4, item5, and item6, respectively.
 *     *                     * @param code The message code to get from the message bundles.
 *      *                          * @param item1 The first String to insert.
 *       *                                 * @param item2 The second String to insert.
 *        *                                          * @param item3 The third String to insert.
 *         *                                                   * @param item4 The fourth String to insert.
 *          *                                                            * @param item5 The fifth String to insert.
 *           *                                                                     * @param item6 The sixth String to insert.
 *            *                                                                              */

    public static String get(int code,
			     String item1,
			     String item2,
			     String item3,
			     String item4,
			     String item5,
			     String item6)
    {
	String arr1[] = new String[6];
	arr1[0] = item1;
	arr1[1] = item2;
	arr1[2] = item3;
	arr1[3] = item4;
	arr1[4] = item5;
	arr1[5] = item6;
	return format(code, ((Object []) (arr1)));
    }

    /**
 *  *      * Returns the message associated with code.  The message will be loaded from the
 *   *           * message bundles when loadMessages() gets called and formatted with item1, item2,
 *    *                * item3, item4, item5, item6, and item7, respectively.
 *     *                     * @param code The message code to get from the message bundles.
 *      *                          * @param item1 The first String to insert.
 *       *                                 * @param item2 The second String to insert.
 *        *                                          * @param item3 The third String to insert.
 *         *                                                   * @param item4 The fourth String to insert.
 *          *                                                            * @param item5 The fifth String to insert.
 *           *                                                                     * @param item6 The sixth String to insert.
 *            *                                                                              * @param item7 The seventh String to insert.
 *             *                                                                                       */

    public static String get(int code,
			     String item1,
			     String item2,
			     String item3,
			     String item4,
			     String item5,
			     String item6,
			     String item7)
    {
	String arr1[] = new String[7];
	arr1[0] = item1;
	arr1[1] = item2;
	arr1[2] = item3;
	arr1[3] = item4;
	arr1[4] = item5;
	arr1[5] = item6;
	arr1[6] = item7;
	return format(code, ((Object []) (arr1)));
    }

    /**
 *  *      * Returns the message associated with code.  The message will be loaded from the
 *   *           * message bundles when loadMessages() gets called and formatted with item1, item2,
 *    *                * item3, item4, item5, item6, item7, and item8, respectively.
 *     *                     * @param code The message code to get from the message bundles.
 *      *                          * @param item1 The first String to insert.
 *       *                                 * @param item2 The second String to insert.
 *        *                                          * @param item3 The third String to insert.
 *         *                                                   * @param item4 The fourth String to insert.
 *          *                                                            * @param item5 The fifth String to insert.
 *           *                                                                     * @param item6 The sixth String to insert.
 *            *                                                                              * @param item7 The seventh String to insert.
 *             *                                                                                       * @param item8 The eighth String to insert.
 *              *                                                                                                */

    public static String get(int code,
			     String item1,
			     String item2,
			     String item3,
			     String item4,
			     String item5,
			     String item6,
			     String item7,
			     String item8)
    {
	Object arr1[] =
	{
	    item1, item2, item3, item4, item5, item6, item7, item8
	};
	// The items are already Objects, so no cast is needed.
	return format(code, arr1);
    }

    /**
 *  *      * Returns the message associated with code.  The message will be loaded from the
 *   *           * message bundles when loadMessages() gets called and formatted with item1, item2,
 *    *                * item3, item4, item5, item6, item7, item8, and item9, respectively.
 *     *                     * @param code The message code to get from the message bundles.
 *      *                          * @param item1 The first String to insert.
 *       *                                 * @param item2 The second String to insert.
 *        *                                          * @param item3 The third String to insert.
 *         *                                                   * @param item4 The fourth String to insert.
 *          *                                                            * @param item5 The fifth String to insert.
 *           *                                                                     * @param item6 The sixth String to insert.
 *            *                                                                              * @param item7 The seventh String to insert.
 *             *                                                                                       * @param item8 The eighth String to insert.
 *              *                                                                                                * @param item9 The ninth String to insert.
 *               *                                                                                                         */

    public static String get(int code,
			     String item1,
			     String item2,
			     String item3,
			     String item4,
			     String item5,
			     String item6,
			     String item7,
			     String item8,
			     String item9)
    {
	Object arr1[] =
	{
	    item1, item2, item3, item4, item5, item6, item7, item8, item9
	};
	return format(code, arr1);
    }

    public static String get(int code, String items[])
    {
	return format(code, ((Object []) (items)));
    }

    /**
     * Bundles are searched in order and the first text found wins. A code found in no bundle, or
     * any code before loadMessages has run, gives null.
     */
    public static synchronized String format(int code, Object items[])
    {
	String out = null;
	if (m_msgBundles == null)
	    return null;
	for (int i = 0; i < m_msgBundles.length; i++)
	{
	    if (m_msgBundles[i] == null)
	    {
		// A null slot means loading failed part way, so a fixed notice is returned instead of a
		// lookup.
		return "[[[Message text unavailable. Message bundles were never properly loaded.]]]";
	    }
	    out = m_msgBundles[i].getMessage(code);
	    if (out != null)
		break;
	}

	if (items != null && out != null)
	{
	    // MessageFormat treats a single quote as an escape, so texts used with items need doubled
	    // apostrophes. A null item is written as "null".
	    MessageFormat formatter = new MessageFormat(out);
	    return formatter.format(items);
	}
	else
	{
	    return out;
	}
    }

    /**
 *  *      * Loads the message bundles for the passed in locale.
 *   *           * @param locale The locale code must match the name of the locale packages under
 *    *                * com.garbeno.locale.*
 *     *                         * @throws CSSException This method will throw an exception any time the
 *      *                              * message bundle class cannot be loaded or initialized. Later calls
 *       *                                   * do not retry loading the messages.
 *         *                                                               */
    public static synchronized void loadMessages(String locale)
	    throws CSSException
    {
	// Lower-cased with the default locale so that it matches the package name.
	String cLoCid = locale.toLowerCase();
	// Only the first call loads. Later calls return at once, even for another locale.
	if (m_msgBundles != null)
	{
	    return;
	} else
	{
	    try
	    {

		// The array is set before loading. If loading throws, it stays with a null slot, later
		// calls do not retry, and format returns the notice text.
		m_msgBundles = new CSSMsgBundle[1];

		m_msgBundles[0] = loadMessageBundle("JCAMessages", cLoCid);

		for (int j = 0; j < m_msgBundles.length; j++)
		{
		    m_msgBundles[j].initMessages();
		}

	    }
	    catch (Exception ex)
	    {
		// Only the message text of the cause goes into the new exception.
		throw new CSSException(-1, "Error loading translatable messages: " +
			"\n" + ex.getMessage(), true);
	    }
	}
    }

    private static CSSMsgBundle loadMessageBundle(String baseName, String lang)
	    throws Exception
    {
	StringBuffer tmp = new StringBuffer();
	// For locale "enu" the class name is com.garbeno.locale.enu.messages.JCAMessages_enu.
	tmp.append("com.garbeno.locale.");
	tmp.append(lang);
	tmp.append(".messages.");
	tmp.append(baseName);
	tmp.append('_');
	tmp.append(lang);

	Class cls = Class.forName(tmp.toString());

	// The bundle class needs an accessible no-argument constructor.
	CSSMsgBundle res = (CSSMsgBundle) cls.newInstance();
	return res;
    }

    private static String m_emptyString;

    static
    {
	m_emptyString = "";
	
    }
}
