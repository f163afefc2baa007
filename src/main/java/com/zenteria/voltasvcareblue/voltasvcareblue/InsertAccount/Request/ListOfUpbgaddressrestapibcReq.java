/*
 * Wraps the account's addresses as a list that Gson writes as a JSON array under
 * "UPBGAddressRestAPIBC". An empty list gives [], while the initial null leaves the key out by
 * default.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListOfUpbgaddressrestapibcReq {

    @SerializedName("UPBGAddressRestAPIBC")
    @Expose
    private List<UPBGAddressRestAPIBCReq> uPBGAddressRestAPIBC = null;

    public List<UPBGAddressRestAPIBCReq> getUPBGAddressRestAPIBC() {
        return uPBGAddressRestAPIBC;
    }

    public void setUPBGAddressRestAPIBC(List<UPBGAddressRestAPIBCReq> uPBGAddressRestAPIBC) {
        this.uPBGAddressRestAPIBC = uPBGAddressRestAPIBC;
    }
}
