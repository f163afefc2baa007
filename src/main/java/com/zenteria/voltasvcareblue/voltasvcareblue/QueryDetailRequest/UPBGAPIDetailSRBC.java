/*
 * Innermost piece of the detail request: the service request number, which Gson writes under the
 * "SRNUM" key.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPBGAPIDetailSRBC {
    @SerializedName("SRNUM")
    @Expose
    public String sRNUM;

    public UPBGAPIDetailSRBC(String sRNUM) {
        this.sRNUM = sRNUM;
    }
}
