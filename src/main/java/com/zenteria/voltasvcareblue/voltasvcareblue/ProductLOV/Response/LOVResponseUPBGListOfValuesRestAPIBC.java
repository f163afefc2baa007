/*
 * Holds one list-of-values record that Gson reads from the reply. Each field is bound to the JSON
 * key named in its @SerializedName, so a key absent from the reply leaves its field null, and
 * every value, flags included, arrives as a String. The QueryLOV reply record extends this class
 * and so shares the same mapping.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One list-of-values record of the reply.
 */
public class LOVResponseUPBGListOfValuesRestAPIBC {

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
    /**
     * Like classCode, this field has a getter but no setter, so its value comes only from parsing.
     */
    @SerializedName("High")
    @Expose
    private String high;
    @SerializedName("Language Name")
    @Expose
    private String languageName;
    @SerializedName("Sub Type")
    @Expose
    private String subType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Returns the raw "Active" text as sent, with no conversion to a boolean here.
     */
    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHigh() {
        return high;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
