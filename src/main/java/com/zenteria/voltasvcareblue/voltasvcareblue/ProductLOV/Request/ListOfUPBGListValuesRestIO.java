/*
 * Wraps a single LOVUPBGListOfValuesRestAPIBC under the key "UPBGListOfValuesRestAPIBC". The reply
 * model in this document maps the same key to a list instead.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfUPBGListValuesRestIO {

    @SerializedName("UPBGListOfValuesRestAPIBC")
    @Expose
    private LOVUPBGListOfValuesRestAPIBC uPBGListOfValuesRestAPIBC;

    public LOVUPBGListOfValuesRestAPIBC getUPBGListOfValuesRestAPIBC() {
        return uPBGListOfValuesRestAPIBC;
    }

    public void setUPBGListOfValuesRestAPIBC(LOVUPBGListOfValuesRestAPIBC uPBGListOfValuesRestAPIBC) {
        this.uPBGListOfValuesRestAPIBC = uPBGListOfValuesRestAPIBC;
    }

}
