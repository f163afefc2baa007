/*
 * Stores a telephone number as a datum: the number characters in m_value, a country code in
 * m_country and a display mask in m_format. setAsString parses the serialized text that
 * getAsString produces. setAsFormattedString parses display text, and getAsFormattedString lays
 * the digits back over the mask. The private extract helper does the splitting for both parsers:
 * it separates number characters from punctuation and builds a matching mask with one '0' per kept
 * character. Locale profiles 8, 9 and 18 and getPhoneFormat supply the country template, extension
 * separator, home country and default formats.
 */
package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

public class CSSPhone extends CSSDatum {
    /**
     * Number characters kept by parsing; when the input starts with '0' it holds that input
     * unchanged, punctuation included.
     */
    protected String m_value;
    /**
     * Country code as returned by the locale, for example "+1"; empty when none was parsed.
     */
    protected String m_country;
    /**
     * True when m_format was taken from the input rather than from the locale; getAsString then
     * appends the mask after a newline so setAsString can restore it.
     */
    protected boolean m_bCustomFormat;
    
    public CSSPhone(CSSLocale loc) {
        super(loc);
    }
    
    public CSSPhone(CSSPhone datum) {
        super(datum.getLocale());
        try {
            // If copying fails, the new datum falls back to the empty state from init instead of
            // holding partial values.
            copy((CSSDatum) datum);
        }
        catch (CSSException csse) {
            init();
        }
    }
    
    public void assign(CSSDatum datum) throws CSSException {
        try {
            // A failed base assignment leaves the phone cleared and flagged as an error before the
            // exception is passed on.
            super.assign(datum);
        }
        catch (CSSException csse) {
            m_value = "";
            setError(true);
            throw csse;
        }
        if (m_bNull) {
            m_value = ""; 
        }
        else if (datum instanceof CSSPhone) {
            CSSPhone copyPhone = (CSSPhone) datum;
            setValue(copyPhone);
        }
        else if (datum instanceof CSSString) {
            CSSString copyString = (CSSString) datum;
            setValue(copyString.getValue());
        }
        setError(false);
    }

    public boolean canAssign(CSSDatum datum) {
        return ((datum instanceof CSSPhone) || (datum instanceof CSSString) ? true : false);
    }
    
    public CSSDatum operate(short operator, CSSDatum besecond, boolean match, boolean exist) throws CSSException {
        CSSString second = new CSSString(getLocale());
        CSSBool result = new CSSBool(getLocale());
        
        // 1 = LIKE, 2 = NOT LIKE
        if (operator != 1 && operator != 2) {
            // Only operator codes 1 and 2 are handled here; every other code goes to the base
            // implementation.
            return(super.operate(operator,besecond,match,exist));
        }    
        try {
            second.copy(besecond);
        }
        catch (CSSException csse) {
            // The message arguments are the operator's name and the class names of both operands.
            throw new CSSException(7668192, new String[] { CSSDatum.operErrName[operator], getClass().getName(), besecond.getClass().getName() });
        }
        // A null operand gives a null boolean, not false.
        if (isNull() || besecond.isNull()) {
            result.setAsString(null);
            return(result);
        } 
        result.setValue(isLike(second,match));
        if (operator == 2) {
            result.setValue( ! result.getValue());
        }
        
        return(result);
    }

    public int compare(CSSDatum rightDatum, boolean match) {
        CSSPhone cPhone = new CSSPhone(m_locale);
        int iRC = 1;
        
        try {
            // Copying the right side through a phone datum lets a string operand be parsed first;
            // if it can't be converted, the result is -1.
            cPhone.copy(rightDatum);
        }
        catch (CSSException e) {
            return(-1);
        }
        // Only m_value is compared, so the country code and the format play no part in the
        // ordering.
        iRC = CSSUtilities.compareNoCase(m_value, cPhone.m_value);
        
        return(iRC);
    }
    
    public int getDataType() {
        return(3);
    }
    
    public boolean hasFormat() {
        return(true);
    }
    
    /**
     * Intentionally empty: the format is set only by the parsing methods.
     */
    public void setFormat(String format) {
    }

    public String getAsString() {
        // "+1" is omitted, so a +1 number serializes as its bare digits, and setAsString gives a
        // value without a leading '+' the country "+1" again.
        String value = (m_country.equals("+1")?"":m_country)  + m_value;
        if (m_bCustomFormat) {
            value = value + "\n" + m_format;
        }
        return(value);
    }
        
    public String getAsFormattedString(String formatOverride) {
        int pComp  = 0;
        int nPosition = 0;
        String value = "";
        CSSLocale loc = getLocale();
        
        if (CSSUtilities.isEmpty(m_country)) {
            // A number with no country that begins with '0' is shown with a '?' prefix;
            // setAsFormattedString removes that prefix and stores the rest as it is.
            if (!CSSUtilities.isEmpty(m_value) && m_value.charAt(0) == '0') {
                return("?" + m_value);
            }
        }
        
        // The home country from profile 18 gets no prefix. Any other country replaces the '+' in
        // the profile 8 template, or is used alone when the template has no '+'.
        if (CSSUtilities.isEmpty(m_country) || (m_country.compareTo(loc.getProfile(18)) == 0) ) {
            value = "";
        }
        else {
            String countryCode = loc.getProfile(8);
            int i = countryCode.indexOf((int) '+');
            if(i != -1 ) {
                value = countryCode.substring(0,i) + m_country + countryCode.substring(i + 1);
            }    
            else {
                value = m_country;
            }
        }
        
        if (CSSUtilities.isEmpty(m_value)) {
            return(value);
        }

        String localeFormat = getFormat();
        if (CSSUtilities.isEmpty(localeFormat)) {
            return (value + m_value);
        }

        // nlocalecnt counts required '0' slots, and nlocalecnt_extra counts required plus optional
        // '#' slots.
        int nlocalecnt = 0;
        int nlocalecnt_extra = 0;
        for ( int ii=0; ii<localeFormat.length(); ++ii) {
            char ch = localeFormat.charAt(ii);
            if (ch == '0') {
                nlocalecnt++;
                nlocalecnt_extra++;
            }
            else if (ch == '#') {
                nlocalecnt_extra++;
            }
        }
        
        // A value with fewer characters than there are required slots is shown unformatted after
        // the prefix.
        if (m_value.length() < nlocalecnt) {
            return (value + m_value);
        }

        // Add in the format information
        while (pComp < localeFormat.length()) {
            char ch = localeFormat.charAt(pComp);
            if (ch == '0') {
                value = value + m_value.charAt(nPosition++);
            }
            else if ( ch == '#') {
                // A '#' is filled only once the value has at least as many characters as the slots
                // still counted. For example, format "##0000" with "12345" starts with an extra
                // count of 6: the first '#' is skipped and the count drops to 5, then the second
                // '#' takes '1', giving "12345".
                if (m_value.length() < nlocalecnt_extra) {
                    --nlocalecnt_extra;
                }
                else {
                    value = value + m_value.charAt(nPosition++);
                }
            }
            else {
                value = value + localeFormat.charAt(pComp);
            }
            ++pComp;
        }
        
        // Characters left over after the mask are treated as an extension and appended after the
        // profile 9 separator.
        if ( nPosition < m_value.length() ) {
            value += loc.getProfile(9) + m_value.substring(nPosition);
        }

        return(value);
    }
    
    public void init() {
        m_value = "";
        m_format = "";
        m_country = "";
        m_bCustomFormat = false;
    }
    
    public boolean isNull() {
        // Nullness depends on m_value alone, so a datum with only a country code still counts as
        // null.
        return(CSSUtilities.isEmpty(m_value));
    }
    
    public final void setValue(CSSPhone phoneData) {
        m_value = phoneData.m_value;
        m_country = phoneData.m_country;
        m_format = phoneData.m_format;
        m_bCustomFormat = phoneData.m_bCustomFormat;
    } 
    
    public final void setValue(String value) {
        try {
            // Parse errors are swallowed here, so callers get no signal that the text was
            // rejected.
            setAsString(value);
        }
        catch (CSSException csse) {
        }
    }
    
    public final String getCountryCode() {
        return(m_country);
    }
    
    public final String getExtension() {
        String result = "";
        CSSLocale loc = getLocale();
        String extensionSeparator = loc.getProfile(9);
        String value = getAsFormattedString();
        
        // The extension is read from the formatted text, so it depends on getAsFormattedString
        // having placed a separator.
        int index = value.indexOf(extensionSeparator);
        if (index != -1) {
            /*
             * The extension is the text after the last separator.
             */
            do {
                value = value.substring(index + 1);
                index = value.indexOf(extensionSeparator);
            } while (index != -1);
            // The loop above cuts only one character past each separator, so the rest of a
            // separator longer than one character is removed here.
            value = value.substring(extensionSeparator.length() - 1);
            CSSStringRef rtext = new CSSStringRef(value);
            // extract keeps only the number characters of the extension text.
            extract(rtext);
            value = rtext.toString();
            result = value;
        }
        return(result);
    }
    
    public final String getPhoneNumber() {
        String value = getExtension();
        String result = "";
        
        // The extension is taken off the end of the raw value by its length, so this assumes the
        // extension digits are the last characters of m_value.
        result = m_value.substring(0, m_value.length() - value.length());
        
        /*
         * This needs to be done as it is acting on raw data to
         * extract the phone number and not on the formatted data.
         */
        if ((m_country.length() == 0) && (m_value.length() > 0) && (m_value.charAt(0) == '0')) {
            // A leading-'0' value is stored raw with its punctuation, so it is passed through
            // extract to leave only number characters.
            CSSStringRef rtext = new CSSStringRef(result);
            extract(rtext);
            result = rtext.toString();
        }
        return(result);
    }
        
    private final String cleanFormat(String format, int len) {
        CSSLocale loc = getLocale();
        String defaultCountryFormat = loc.getProfile(8);
        String extensionSeparator = loc.getProfile(9);
        
        int pComp = 0;
        int iCount = 0;
        int i = 0;
        String result;
        
        // Moves past the first len '0' slots, which cover the country code. For example, len 3 for
        // "+44" skips the mask characters produced by '+', '4' and '4'.
        while((pComp < format.length()) && (iCount < len)) {
            if (format.charAt(pComp) == '0') {
                ++iCount;
            }
            ++pComp;
        }
        
        // When the country code was fully skipped, mask characters that match the template text
        // after the '+' in profile 8 are skipped too.
        if (iCount == len && iCount > 0 ) {
            i = defaultCountryFormat.indexOf('+');
            if(i!= -1) {
                for (int k = (i + 1); (pComp < format.length() && k < defaultCountryFormat.length()); ++pComp, ++k) {
                    if (format.charAt(pComp) != defaultCountryFormat.charAt(k)) {
                        break;
                    }
                }
            }
        }
        result = format.substring(pComp);
        
        // The part from the last extension separator onward is cut off, because
        // getAsFormattedString appends the extension itself.
        i = result.indexOf(extensionSeparator);
        if (i != -1) {
            String sTemp = result;
            do {
                sTemp = sTemp.substring(i+1);
                i = sTemp.indexOf(extensionSeparator);
            } while (i != -1);
            result = result.substring(0, (result.length() - sTemp.length() - 1));
        }
        return(result);
    }

    private final void extract(CSSStringRef text) {
        extract(text, new CSSStringRef());
    }

    private final void extract(CSSStringRef txt, CSSStringRef extract) {
        int pComp = 0;
        int nPosition = 0;
        // Both buffers are 128 characters. Each input character adds at most one character to each
        // buffer, so rejecting inputs of 128 or more keeps writes in range.
        char[] txtext = new char[128];
        char[] extracttext = new char[128];
        char ch;
        int i;
        int k;
        
        CSSLocale loc = getLocale(); 
        String extensionSeparator = loc.getProfile(9);
        
        if (CSSUtilities.isEmpty(txt.toString())) {
            return;
        }
        
        // Empty or overlong text is left unchanged, and the mask reference is not written.
        if (txt.getValue().length() >= 128) {
            return;
        }
        
        // until ends up as the text after the last separator, and valuedig is where that separator
        // starts. With no separator, valuedig is negative and is never reached.
        String until = txt.toString();
        do {
            i = until.indexOf(extensionSeparator);
            if ( i == -1) {
                break;
            }
            until = until.substring(i + extensionSeparator.length());
        } while (true);
        
        int valuedig = txt.getValue().length() - until.length() - extensionSeparator.length();
        for (i = 0, pComp = 0, nPosition = 0; i < txt.getValue().length(); ++i) {
            if (i == valuedig) {
                // The final separator is copied into the mask as literal text, and its characters
                // are left out of the value.
                for( k = 0 ; k < extensionSeparator.length() ; ++k) { 
            		extracttext[pComp + k] = extensionSeparator.charAt(k);
            	}
                pComp = pComp + extensionSeparator.length();
                i += extensionSeparator.length() - 1;
                continue;
            }
            
            ch = txt.getValue().charAt(i);
            // A '+' only counts as part of the number before any digit was taken
            if (Character.isLetterOrDigit(ch) || ch == '#' || ch == '*' || (nPosition == 0 && ch == '+')) {
                extracttext[pComp] = '0';
                txtext[nPosition++] = ch;
                ++pComp;
            }
            else {
                extracttext[pComp++] = ch;
            }         
        }
        // Both references are rewritten only on this path; the early returns leave them as they
        // were.
        txt.setValue( new String(txtext, 0, nPosition));
        extract.setValue( new String(extracttext, 0, pComp));
    }
    
    public void setAsString(String value) throws CSSException {
        int indexPos = -1;
        String defaultFormat = "";
        m_value = value;
        
        m_country = "";
        m_format = "";
        m_bCustomFormat = false;
        
        if (CSSUtilities.isEmpty(m_value)) {
            return;
        }
        
        // Input that begins with '0' is stored exactly as given, with no country or format.
        if ( ! CSSUtilities.isEmpty(m_value) && m_value.charAt(0) == '0' ) {
            return;
        }
        
        CSSLocale loc = getLocale();
        // A newline marks serialized custom-format text: the part after it is the mask and the
        // part before it is the number.
        indexPos = m_value.indexOf('\n');
        if (indexPos != -1) {
            m_bCustomFormat = true;
            m_format = m_value.substring( indexPos + 1);
            m_value = m_value.substring(0, indexPos);
            if (m_value.charAt(0) != '+') {
                m_country =  "+1";
            }
            else {
                CSSStringRef countryCodeSSR = new CSSStringRef(m_country);
                CSSStringRef formatSSR = new CSSStringRef(m_format);

                // getPhoneFormat returns the number without its country code and fills the country
                // and format references.
                m_value = loc.getPhoneFormat(m_value, countryCodeSSR, formatSSR);
                
                m_country = countryCodeSSR.toString();
                m_format = formatSSR.toString();
             
            }
            return;
        }
        
        CSSStringRef valueSSR = new CSSStringRef(m_value);
        CSSStringRef formatSSR = new CSSStringRef(m_format);
        // extract turns the input into bare number characters and a mask that records the
        // punctuation.
        extract(valueSSR, formatSSR);
        m_value = valueSSR.toString();
        m_format = formatSSR.toString();
        
        int pComp = 0;
        
        if (CSSUtilities.isEmpty(m_value)) {
            m_format = "";
            return;
        }
        // A shorter result means the input had punctuation, so its mask is kept as a custom
        // format.
        if (m_value.length() < value.length()) {
            m_bCustomFormat = true;
            if (m_value.charAt(0) == '+') {
                CSSStringRef countryCodeSSR = new CSSStringRef(m_country);
                CSSStringRef formatSSR1 = new CSSStringRef(m_format);
                m_value = loc.getPhoneFormat(m_value, countryCodeSSR, formatSSR1);
                m_country = countryCodeSSR.toString();
                m_format = formatSSR1.toString();
                
                // The country code's slots are removed from the mask so that it covers only
                // m_value.
                m_format = cleanFormat(m_format, m_country.length());
            }
            else {
                CSSStringRef countryCodeSSR = new CSSStringRef(m_country);
                CSSStringRef formatSSR1 = new CSSStringRef("");
                // Only the country and the default format for "+1" are wanted here; the returned
                // number is ignored.
                loc.getPhoneFormat("+1", countryCodeSSR, formatSSR1);
                m_country = countryCodeSSR.toString();
                defaultFormat = formatSSR1.toString();
                m_format = cleanFormat(m_format, 0);
            }
            // A +1 number with ten or more digits drops the custom mask and takes defaultFormat.
            if (m_country.equals("+1") && m_value.length() >= 10) {
                m_bCustomFormat = false;
                m_format = defaultFormat;
            }
            return;
        }
        // Input with no punctuation uses the locale format for its country, or the "+1" format
        // when it has no '+'.
        if (m_value.charAt(0) == '+') {
            CSSStringRef countryCodeSSR = new CSSStringRef(m_country);
            CSSStringRef formatSSR1 = new CSSStringRef(m_format);
            m_value = loc.getPhoneFormat(m_value, countryCodeSSR, formatSSR1);
            m_country = countryCodeSSR.toString();
            m_format = formatSSR1.toString();
        }
        else {
            CSSStringRef countryCodeSSR = new CSSStringRef();
            CSSStringRef formatSSR1 = new CSSStringRef();

            loc.getPhoneFormat("+1", countryCodeSSR, formatSSR1);
            m_country = countryCodeSSR.toString();
            m_format = formatSSR1.toString();         
        }
        int iCount = 0;
        // If the value has fewer characters than the format's '0' slots, the format is cleared so
        // that it is not applied to a number it can't fill.
        while ((pComp < m_format.length())) {
            if (m_format.charAt(pComp) == '0' ) {
                ++iCount;
            }
            ++pComp;
        }
        if ((m_value.length()) < iCount) {
            m_format = "";
        }
    }

    public void setAsFormattedString(String value, String formatOverride) throws CSSException {
        CSSLocale loc = getLocale();
        
        m_value = value;
        m_country = "";
        m_format = "";
        m_bCustomFormat = false;
        
        if (CSSUtilities.isEmpty(m_value)) {
            return;
        }
        
        // This is the reverse of the '?' prefix that getAsFormattedString adds to raw leading-'0'
        // numbers.
        if ((m_value.length() > 1) && (m_value.charAt(0) == '?') && (m_value.charAt(1) == '0')) {
            m_value = m_value.substring(1);
            return;
        }
        
        CSSPhone numberEx = new CSSPhone(m_locale);
        String defaultCountryFormat = loc.getProfile(8);
        loc.getProfile(9);
        
        CSSStringRef valueSSR = new CSSStringRef(m_value);
        CSSStringRef formatSSR = new CSSStringRef(m_format); 
        extract(valueSSR, formatSSR);
        m_value = valueSSR.toString();
        m_format = formatSSR.toString();
        
        int i = 0;
        String tmp;
        
        // A number without '+' is parsed as if it were prefixed with the home country from profile
        // 18.
        if ( m_value.length() == 0 || m_value.charAt(0) != '+' ) {
            tmp = loc.getProfile(18);
        }
        else {
            tmp = "";
        }
        
        boolean failed = false;
        if (m_value.length() < value.length()) {
            numberEx.setAsString(tmp + m_value);
            // If the locale's own formatting reproduces the input exactly, the parsed result is
            // copied and no custom mask is stored.
            if ( numberEx.getAsFormattedString().equals(value) ) {
                try {
                    copy(numberEx);
                }
                catch (CSSException csse) {
                    failed = true;
                }
            }
            else { 
                m_bCustomFormat = true;
                m_value = numberEx.m_value;
                m_country = numberEx.m_country;
                // Otherwise the typed punctuation becomes a custom mask. When the home-country
                // prefix was added but no country was recognised, '0' slots for the prefix are put
                // back in front of the mask, inside the template from profile 8.
                if (CSSUtilities.isEmpty(tmp)) {
                    m_format = cleanFormat(m_format, m_country.length());
                }
                else {
                    m_format = cleanFormat(m_format, 0);
                    if ((CSSUtilities.isEmpty(m_country))) {
                        i = defaultCountryFormat.indexOf('+');
                        if(i != -1 ) {
                            m_format = defaultCountryFormat.substring(0,i) + CSSUtilities.makeString('0', tmp.length()) + (defaultCountryFormat.substring(i + 1)) + m_format;
                        }
                        else {
                            m_format = CSSUtilities.makeString('0', tmp.length()) +  m_format;
                        }
                    }  
                }   
            }
        }
        else {    
            try {
                // Input with no punctuation goes through the normal parser with the same
                // home-country prefix.
                setAsString(tmp + m_value);
            }
            catch (CSSException csse) {
                failed = true;
            }
        }
        if (!failed && m_country.equals("+1")) {
            // A +1 number must have at least ten digits and must not begin with '0'; a valid one
            // always takes the default format.
            if (m_value.length() < 10 || m_value.charAt(0) == '0') {
                failed = true;
            }
            else {
                m_bCustomFormat = false;
                CSSStringRef countryCodeSSR = new CSSStringRef(m_country);
                CSSStringRef formatSSR1 = new CSSStringRef(m_format);

                loc.getPhoneFormat("+1", countryCodeSSR, formatSSR1);
                m_country = countryCodeSSR.toString();
                m_format = formatSSR1.toString();
            }
        }
        // Input is accepted only if it parsed and its serialized form is at most 40 characters.
        if (!failed && getAsString().length() <= 40) {
            return;
        }
        // Reject the input and leave the datum empty
        m_bNull = true;
        // On rejection the datum is cleared, marked null and flagged as an error, and then error
        // 7668133 is thrown.
        m_value = "";
        m_country = "";
        m_format = "";
        m_bCustomFormat = false;
        setError(true);
        throw new CSSException(7668133);
    }
}
