/*
 * Gson reads the reply's "UPBGAccountRestAPIBC" object into uPBGAccountRestAPIBC, which the getter
 * returns; the field is null when the reply lacks that key, so callers must check it before
 * reading the account part.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "SiebelMessage" of the insert-account reply.
 */
public class InsertAccountResponseSM {

    @SerializedName("UPBGAccountRestAPIBC")
    @Expose
    private UPBGAccountRestAPIBCResponse uPBGAccountRestAPIBC;

    public UPBGAccountRestAPIBCResponse getUPBGAccountRestAPIBC() {
        return uPBGAccountRestAPIBC;
    }

    public void setUPBGAccountRestAPIBC(UPBGAccountRestAPIBCResponse uPBGAccountRestAPIBC) {
        this.uPBGAccountRestAPIBC = uPBGAccountRestAPIBC;
    }
}
