/*
 * Wraps the one list-of-values query record under the "UPBGListOfValuesRestAPIBC" key, one level
 * below QueryLOVSiebelMessage.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfUPBGListOfValuesRestIO {

    /**
     * Private, unlike the fields in the detail request classes, so other code sets it through the
     * constructor or the setter, while Gson reaches it by reflection either way.
     */
    @SerializedName("UPBGListOfValuesRestAPIBC")
    @Expose
    private UPBGListOfValuesRestAPIBC uPBGListOfValuesRestAPIBC;

    public ListOfUPBGListOfValuesRestIO(UPBGListOfValuesRestAPIBC uPBGListOfValuesRestAPIBC) {
        this.uPBGListOfValuesRestAPIBC = uPBGListOfValuesRestAPIBC;
    }

    public UPBGListOfValuesRestAPIBC getUPBGListOfValuesRestAPIBC() {
        return uPBGListOfValuesRestAPIBC;
    }

    public void setUPBGListOfValuesRestAPIBC(UPBGListOfValuesRestAPIBC uPBGListOfValuesRestAPIBC) {
        this.uPBGListOfValuesRestAPIBC = uPBGListOfValuesRestAPIBC;
    }
}
