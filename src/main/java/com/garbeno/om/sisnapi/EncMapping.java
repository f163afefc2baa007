package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

import java.util.Hashtable;

/**
 * Used to map an encoding name to a code page value.
 */
public class EncMapping {


	/** The hash table that does this mapping. */
    private static Hashtable encMap = new Hashtable();


	// Static code that initializes the hash table.
    static
    {
        // Keys must be lower case, since the lookup lowercases the name first.
        encMap.put("ascii", new Integer(1));
        encMap.put("cp1252", new Integer(1252));
        encMap.put("iso8859_1", new Integer(1252));
        encMap.put("iso8859-1", new Integer(1252));
        encMap.put("iso-8859-1", new Integer(1252));
        // Big endian maps to 1201 and little endian to 1200. Swapping them would reverse byte
        // order.
        encMap.put("unicodebig", new Integer(1201));
        encMap.put("unicodelittle", new Integer(1200));
        encMap.put("utf-8", new Integer(65001));
        encMap.put("utf8", new Integer(65001));
        encMap.put("big5", new Integer(950));
        // Several names share one code page. cp942, cp943, ms932 and sjis all give 932.
        encMap.put("cp942", new Integer(932));
        encMap.put("cp942c", new Integer(932));
        encMap.put("cp943", new Integer(932));
        encMap.put("cp943c", new Integer(932));
        encMap.put("cp949", new Integer(949));
        encMap.put("cp949c", new Integer(949));
        encMap.put("cp950", new Integer(950));
        encMap.put("cp1250", new Integer(1250));
        encMap.put("cp1251", new Integer(1251));
        encMap.put("cp1253", new Integer(1253));
        encMap.put("cp1254", new Integer(1254));
        encMap.put("cp1255", new Integer(1255));
        encMap.put("cp1256", new Integer(1256));
        encMap.put("cp1257", new Integer(1257));
        encMap.put("cp1258", new Integer(1258));
        encMap.put("gbk", new Integer(936));
        encMap.put("ms874", new Integer(874));
        encMap.put("ms932", new Integer(932));
        encMap.put("ms936", new Integer(936));
        encMap.put("ms949", new Integer(949));
        encMap.put("ms950", new Integer(950));
        encMap.put("sjis", new Integer(932));
        encMap.put("tis620", new Integer(874));
    }


    /**
     * Returns the code page value for the given encoding name.
     *
     * @param theEncodingName
     *   the encoding name.  This should be something like cp1250, unicodebig or
     *   unicodelittle; any other name of the form cp&lt;number&gt; is also accepted.
     * @return
     *   integer code page value.  Common encodings and mappings are:
     *   <ul>
     *       <li> Unicode little endian = 1200 </li>
     *       <li> Unicode big endian = 1201 </li>
     *       <li> ISO-8859-1 = 1252 </li>
     *       <li> UTF-8 = 65001 </li>
     *       <li> Big5 = 950 </li>
     *       <li> CP932 = 932 </li>
     *       <li> CP936 = 936 </li>
     *       <li>  CP949 = 949 </li>
     *       <li>  CP950 = 950 </li>
     *       <li>  CP1250 = 1250 </li>
     *       <li>  CP1251 = 1251 </li>
     *       <li>  CP1252 = 1252 </li>
     *       <li>  CP1253 = 1253 </li>
     *       <li>  CP1254 = 1254 </li>
     *       <li>  CP1255 = 1255 </li>
     *       <li>  CP1256 = 1256 </li>
     *       <li>  CP1257 = 1257 </li>
     *       <li>  CP1258 = 1258 </li>
     *       <li>  MS874 = 874 </li>
     *       <li>  MS932 = 932 </li>
     *       <li>  MS936 = 936 </li>
     *       <li>  MS949 = 949 </li>
     *       <li>  MS950 = 950 </li>
     *       <li>  TIS620 = 874 </li>
     *   </ul>
     * @exception CSSException
     *   if the encoding name is null, or is not found and is not of the form
     *   cp&lt;number&gt; (optionally followed by "c").
     */
    public static int getCodePageValue(final String theEncodingName) throws CSSException {
        if(theEncodingName == null) {
            // A null name is rejected with the same error as an unknown name.
            throw new CSSException(8716616, theEncodingName);
        }
        // The table lookup lowercases the name but does not trim it. " cp1252 " misses here, then
        // the fallback trims it and parses it to 1252.
        Object o = encMap.get(theEncodingName.toLowerCase());
        if(o == null)
        {
            String temp = theEncodingName.toLowerCase().trim();
            if(temp.startsWith("cp") == false)
                throw new CSSException(8716616, theEncodingName);
            // For a name not in the table, "cp" and one trailing "c" are stripped and the number
            // is returned unmapped. For example, "CP437C" gives 437.
            temp = temp.substring(2);
            if(temp.endsWith("c") == true)
                temp = temp.substring(0, temp.length() - 1);
            try {
                // parseInt accepts a leading sign, so "cp-5" returns -5.
                return Integer.parseInt(temp);
            } catch(NumberFormatException numberformatexception) {
                // A non-numeric remainder is reported with the name as passed in, not the trimmed
                // form.
                throw new CSSException(8716616, theEncodingName);
            }
        } else {
            return ((Integer)o).intValue();
        }
    }
}
