/*
 * Gson maps the JSON keys "Type", "Capacity" and "Category" onto the three fields; Gson skips the
 * static field because it is static.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.CheckAsset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Product details of a known serial number, read from the CheckAsset reply. A lazily created
 * shared instance, like PostProductResponse.
 */
public class CheckAssetRes {

    private static CheckAssetRes checkAssetRes;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Capacity")
    @Expose
    private String capacity;
    @SerializedName("Category")
    @Expose
    private String category;

    /**
     * The first call creates the instance and every later call returns that same one, so values
     * set through it stay until they are overwritten; an object Gson builds from a reply is a
     * separate instance.
     */
    public static CheckAssetRes getCheckAssetRes() {
        if (checkAssetRes == null) {
            checkAssetRes = new CheckAssetRes();
        }
        return checkAssetRes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
