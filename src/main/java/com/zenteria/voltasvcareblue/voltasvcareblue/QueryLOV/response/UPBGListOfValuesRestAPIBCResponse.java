package com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One list-of-values record of the QueryLOV reply.
 */
public class UPBGListOfValuesRestAPIBCResponse {

    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Parent")
    @Expose
    private String parent;
    @SerializedName("Class Code")
    @Expose
    private String classCode;
    @SerializedName("Language")
    @Expose
    private String language;
    @SerializedName("Active")
    @Expose
    private String active;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("High")
    @Expose
    private String high;
    @SerializedName("Language Name")
    @Expose
    private String languageName;
    @SerializedName("Sub Type")
    @Expose
    private String subType;
}
