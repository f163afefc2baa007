/*
 * Gson writes the four filter values under the keys "Active", "Type", "Description" and "Parent";
 * the object has only setters, so it is filled in code and read by serialization.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The list-of-values filter; fields left null are not sent.
 */
public class LOVUPBGListOfValuesRestAPIBC {

    /**
     * Active is a String, so the flag is sent as whatever text is set.
     */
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

    public void setActive(String active) {
        this.active = active;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
