/*
 * Shared constants: a fixed user name used for GST and a fixed list of four division names.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.utils;

import java.util.Arrays;
import java.util.List;

public class STRINGS {
     public static final String GST_USER_NAME = "gst.user@mail.example";
     public static final List<String> divisions = Arrays.asList("SF","DSC","SSD","Franchisee");
}
