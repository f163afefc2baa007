/*
 * Middle layer of the account-query request, placing a QueryAccountReqSM under the key
 * SiebelMessage; default Gson output omits a null message, giving {}.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAccountReqBody {

    @SerializedName("SiebelMessage")
    @Expose
    private QueryAccountReqSM siebelMessage;

    public QueryAccountReqSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(QueryAccountReqSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
