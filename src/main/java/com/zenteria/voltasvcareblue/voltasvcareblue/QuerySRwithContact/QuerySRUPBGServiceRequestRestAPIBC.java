/*
 * Innermost element of the by-contact reply: one service request, of which Gson keeps only the
 * number read from "SR_Number" and ignores other keys.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuerySRUPBGServiceRequestRestAPIBC {
    @SerializedName("SR_Number")
    @Expose
    private String sRNumber;

    public String getSRNumber() {
        return sRNumber;
    }

    public void setSRNumber(String sRNumber) {
        this.sRNumber = sRNumber;
    }
}
