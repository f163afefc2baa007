/*
 * Forms the "ListOfUPBGAccountRestAPIIO" level of the account query body, nesting the single
 * filter record under the key "UPBGAccountRestAPIBC" when Gson serialises it.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the one account filter under "UPBGAccountRestAPIBC".
 */
public class QueryAccountListOfUPBGAccountRestAPIIOReq {

    @SerializedName("UPBGAccountRestAPIBC")
    @Expose
    private QueryAccountUPBGAccountRestAPIBCReq uPBGAccountRestAPIBC;

    public void setUPBGAccountRestAPIBC(QueryAccountUPBGAccountRestAPIBCReq uPBGAccountRestAPIBC) {
        this.uPBGAccountRestAPIBC = uPBGAccountRestAPIBC;
    }
}
