/*
 * Holds the preference file name and attachment key used by SessionConfig, plus other string keys
 * and one integer code.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.modules.utils;

public class KEYS {
    public static final String SHARED_PREFERENCE = "com.zenteria.voltasvcareblue";
    public static final String SAVE_ATTACHMENTS = "save_attachments";
    public static final String SR_NUM = "SRNum";
    public static final int VISIT_UPDATE = 1002;
    public static final String TECH_LIST = "TechList";
    public static final String VISIT_LIST = "VisitList";
}
