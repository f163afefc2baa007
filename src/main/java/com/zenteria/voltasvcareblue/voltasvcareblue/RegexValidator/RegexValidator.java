/*
 * Validates strings with precompiled regular expressions. The constructor compiles the patterns
 * into static fields, so at least one instance must be created before any check runs. Each check
 * builds a fresh Matcher and calls matches(), which requires the whole string to fit the pattern.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.RegexValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexValidator {
    private static final String EMAIL_REGEX = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";

    private static final String NEW_EMAIL_REGEX = "^[a-zA-Z0-9_.-]+@[a-zA-Z_]+?\\.[a-zA-Z.]{2,}$";
    /**
     * An empty string passes; otherwise the input must be 17 characters, e.g. "1234567A12B123456":
     * seven digits, a letter, two digits, A to L, then six alphanumerics.
     */
    private static final String SNO_REGEX = "^$|[0-9]{7}[A-Z_a-z][0-9]{2}[A-L_a-l][a-z_A-Z_0-9]{6}";
    /**
     * An empty string passes; otherwise five letters, four digits and one letter, e.g.
     * "ABCDE1234F".
     */
    private static final String PAN = "^$|[a-z_A-Z]{5}[0-9]{4}[a-z_A-Z]{1}";
    private static final String GST = "[0-9]{2}";
    private static final String ADDRESS_REGEX = "^[a-zA-Z0-9_.,# -]{1,}$";
    private static Pattern pattern,pattern2,pattern3,pattern4;
    private Matcher matcher;


    public RegexValidator() {
        pattern=Pattern.compile(EMAIL_REGEX,Pattern.CASE_INSENSITIVE);
        pattern2=Pattern.compile(SNO_REGEX,Pattern.CASE_INSENSITIVE);
        pattern3=Pattern.compile(PAN,Pattern.CASE_INSENSITIVE);
       pattern4=Pattern.compile(GST,Pattern.CASE_INSENSITIVE);
    }

    public boolean validateEmail(final String email_new) {

        matcher = pattern.matcher(email_new);
        return matcher.matches();

    }
    public boolean validateSno(final String s_no) {

        matcher = pattern2.matcher(s_no);
        return matcher.matches();

    }
    public boolean  valinPan(final String str)
    {
        matcher = pattern3.matcher(str);
        return matcher.matches();
    }
}
