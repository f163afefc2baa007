/*
 * Wraps the account's service requests as a list that Gson writes as a JSON array under
 * "UPBGServiceRequestRestAPIBC". The list starts null, and a null list is left out of the output
 * unless nulls are serialized.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListOfUPBGServiceRequestRestInsertAPIBOReq {
    @SerializedName("UPBGServiceRequestRestAPIBC")
    @Expose
    private List<UPBGServiceRequestRestAPIBCReq> uPBGServiceRequestRestAPIBC = null;

    public List<UPBGServiceRequestRestAPIBCReq> getUPBGServiceRequestRestAPIBC() {
        return uPBGServiceRequestRestAPIBC;
    }

    public void setUPBGServiceRequestRestAPIBC(List<UPBGServiceRequestRestAPIBCReq> uPBGServiceRequestRestAPIBC) {
        this.uPBGServiceRequestRestAPIBC = uPBGServiceRequestRestAPIBC;
    }
}
