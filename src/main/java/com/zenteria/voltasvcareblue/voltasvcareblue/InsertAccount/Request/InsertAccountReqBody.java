/*
 * Second level of the insert-account request, placing the InsertAccountReqSM message under its
 * annotated key inside "body". It holds nothing else.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertAccountReqBody {

    @SerializedName("SiebelMessage")
    @Expose
    private InsertAccountReqSM siebelMessage;

    public InsertAccountReqSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(InsertAccountReqSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
