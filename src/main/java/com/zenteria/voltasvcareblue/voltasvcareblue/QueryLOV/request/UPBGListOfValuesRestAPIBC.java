package com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The list-of-values filter of the QueryLOV request.
 */
public class UPBGListOfValuesRestAPIBC {

    @SerializedName("Active")
    @Expose
    private String active;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Parent")
    @Expose
    private String parent;
}
