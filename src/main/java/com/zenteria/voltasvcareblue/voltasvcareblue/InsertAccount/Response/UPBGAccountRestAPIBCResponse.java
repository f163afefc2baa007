/*
 * A parsed reply record holding an "Id" string and two nested objects, one for the service request
 * and one for the address, each bound to its JSON key by @SerializedName.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPBGAccountRestAPIBCResponse {

    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * If the JSON lacks this key or the address key, Gson leaves the field null, so callers must
     * check for null before reading into the nested object.
     */
    @SerializedName("UPBGServiceRequestRestAPIBC")
    @Expose
    private InsertAccountUPBGServiceRequestRestAPIBCResponse uPBGServiceRequestRestAPIBC;
    @SerializedName("UPBGAddressRestAPIBC")
    @Expose
    private UPBGAddressRestAPIBCResponse uPBGAddressRestAPIBC;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UPBGAddressRestAPIBCResponse getUPBGAddressRestAPIBC() {
        return uPBGAddressRestAPIBC;
    }

    public void setUPBGAddressRestAPIBC(UPBGAddressRestAPIBCResponse uPBGAddressRestAPIBC) {
        this.uPBGAddressRestAPIBC = uPBGAddressRestAPIBC;
    }

    public InsertAccountUPBGServiceRequestRestAPIBCResponse getUPBGServiceRequestRestAPIBC() {
        return uPBGServiceRequestRestAPIBC;
    }

    public void setUPBGServiceRequestRestAPIBC(InsertAccountUPBGServiceRequestRestAPIBCResponse uPBGServiceRequestRestAPIBC) {
        this.uPBGServiceRequestRestAPIBC = uPBGServiceRequestRestAPIBC;
    }

}
