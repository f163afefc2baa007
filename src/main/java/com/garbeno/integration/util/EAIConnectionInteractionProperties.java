/*
 * Supplies a Properties table that falls back to a fixed set of interaction defaults, such as a
 * page size of "10" and an update mode of "sync", for any key not set on the instance.
 */
package com.garbeno.integration.util;

import java.util.Properties;

public class EAIConnectionInteractionProperties extends Properties {

    /**
     * This table is static, so every instance shares it, and a change made to it through any
     * instance changes the fallbacks for all of them.
     */
    public static Properties defaultValues = new Properties();

    /**
     * Each construction writes the same values again into the shared table. Keys given "" return
     * "" instead of null; keys left out, such as xsd, still return null.
     */
    public EAIConnectionInteractionProperties(){

		defaultValues.setProperty(EAIConnectionConstants.PAGESZ, 		   "10");
		defaultValues.setProperty(EAIConnectionConstants.STARTROW, 		 "0");
	    defaultValues.setProperty(EAIConnectionConstants.VIEWMODE, 		 "All");
		defaultValues.setProperty(EAIConnectionConstants.METHOD, 		  "");
		defaultValues.setProperty(EAIConnectionConstants.SEARCH, 		  "");
		defaultValues.setProperty(EAIConnectionConstants.SORT, 		   	  "");
		defaultValues.setProperty(EAIConnectionConstants.SEARCHX, 		  "");
	    defaultValues.setProperty(EAIConnectionConstants.XSDFILE,		  "");
	    defaultValues.setProperty(EAIConnectionConstants.SORTX, 		  "");
		defaultValues.setProperty(EAIConnectionConstants.NAME, 			  "");
		defaultValues.setProperty(EAIConnectionConstants.TARGET, 		  "");
		defaultValues.setProperty(EAIConnectionConstants.PROCESS, 		  "");
	    defaultValues.setProperty(EAIConnectionConstants.OBJID, 		  "");
		defaultValues.setProperty(EAIConnectionConstants.UPDATEMODE, 	  "sync");
		defaultValues.setProperty(EAIConnectionConstants.STRIPMH, 	  	  "1");
		defaultValues.setProperty(EAIConnectionConstants.ECHOSP, 	  	  "1");

		// Assigning the inherited defaults field makes getProperty("pagesize") return "10" until
		// the caller sets its own value.
		defaults = defaultValues;
	}
}
