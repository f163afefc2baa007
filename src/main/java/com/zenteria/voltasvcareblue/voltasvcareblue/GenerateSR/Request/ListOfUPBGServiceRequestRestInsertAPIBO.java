/*
 * Innermost wrapper of the service-request payload. It holds one
 * UPBGServiceRequestRestAPIBCRequest under the key "UPBGSRValidateRestAPIBC", so the value
 * serializes as an object, not an array.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfUPBGServiceRequestRestInsertAPIBO {

    @SerializedName("UPBGSRValidateRestAPIBC")
    @Expose
    private UPBGServiceRequestRestAPIBCRequest uPBGServiceRequestRestAPIBC;

    public ListOfUPBGServiceRequestRestInsertAPIBO(UPBGServiceRequestRestAPIBCRequest uPBGServiceRequestRestAPIBC) {
        this.uPBGServiceRequestRestAPIBC = uPBGServiceRequestRestAPIBC;
    }

    /**
     * The accessor names follow the field, not the JSON key. Gson ignores them and reads the field
     * directly.
     */
    public UPBGServiceRequestRestAPIBCRequest getUPBGServiceRequestRestAPIBC() {
        return uPBGServiceRequestRestAPIBC;
    }

    public void setUPBGServiceRequestRestAPIBC(UPBGServiceRequestRestAPIBCRequest uPBGServiceRequestRestAPIBC) {
        this.uPBGServiceRequestRestAPIBC = uPBGServiceRequestRestAPIBC;
    }

}
