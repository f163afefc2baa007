/*
 * Wraps exactly one account record, which Gson writes as a JSON object under
 * "UPBGAccountRestAPIBC", so this structure carries one account per request.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfUPBGAccountRestAPIIOReq {
    @SerializedName("UPBGAccountRestAPIBC")
    @Expose
    private UPBGAccountRestAPIBCReq uPBGAccountRestAPIBC;

    public UPBGAccountRestAPIBCReq getUPBGAccountRestAPIBC() {
        return uPBGAccountRestAPIBC;
    }

    public void setUPBGAccountRestAPIBC(UPBGAccountRestAPIBCReq uPBGAccountRestAPIBC) {
        this.uPBGAccountRestAPIBC = uPBGAccountRestAPIBC;
    }
}
