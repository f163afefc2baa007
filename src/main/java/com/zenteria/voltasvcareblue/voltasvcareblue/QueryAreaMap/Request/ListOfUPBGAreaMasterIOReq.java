/*
 * Wraps one UPBGAreaQueryRestAPIBCReq under the JSON key "UPBGAreaQueryRestAPIBC", forming the
 * ListOfUPBGAreaMasterIO level of the area-map query request.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfUPBGAreaMasterIOReq {

    /**
     * Holds a single object, not a list. Gson reads and writes it by this key, so renaming the
     * Java field leaves the JSON unchanged.
     */
    @SerializedName("UPBGAreaQueryRestAPIBC")
    @Expose
    private UPBGAreaQueryRestAPIBCReq uPBGAreaQueryRestAPIBC;

    public UPBGAreaQueryRestAPIBCReq getUPBGAreaQueryRestAPIBC() {
        return uPBGAreaQueryRestAPIBC;
    }

    public void setUPBGAreaQueryRestAPIBC(UPBGAreaQueryRestAPIBCReq uPBGAreaQueryRestAPIBC) {
        this.uPBGAreaQueryRestAPIBC = uPBGAreaQueryRestAPIBC;
    }

}
