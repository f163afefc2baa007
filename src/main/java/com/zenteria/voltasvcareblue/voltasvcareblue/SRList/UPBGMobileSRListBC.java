/*
 * Filter record for the SR list. The Java name franchiseeCode differs from its JSON key "SR
 * Account Id", so search by the key when tracing payloads.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SRList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPBGMobileSRListBC {
    @SerializedName("SR Account Id")
    @Expose
    private String franchiseeCode;

    public String getFranchiseeCode() {
        return franchiseeCode;
    }

    public void setFranchiseeCode(String franchiseeCode) {
        this.franchiseeCode = franchiseeCode;
    }

}
