/*
 * One account entry in a service-request-by-contact reply, made of the account name and the list
 * of that account's service requests. QuerySRwithContactSM holds a list of these, so each account
 * carries its own list of requests.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuerySRUPBGAccountRestAPIBC {
    @SerializedName("Account_Name")
    @Expose
    private String accountName;
    /**
     * Gson builds this list from the JSON array; if the key is absent, the field stays null rather
     * than becoming an empty list.
     */
    @SerializedName("UPBGServiceRequestRestAPIBC")
    @Expose
    private List<QuerySRUPBGServiceRequestRestAPIBC> uPBGServiceRequestRestAPIBC;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public List<QuerySRUPBGServiceRequestRestAPIBC> getUPBGServiceRequestRestAPIBC() {
        return uPBGServiceRequestRestAPIBC;
    }

    public void setUPBGServiceRequestRestAPIBC(List<QuerySRUPBGServiceRequestRestAPIBC> uPBGServiceRequestRestAPIBC) {
        this.uPBGServiceRequestRestAPIBC = uPBGServiceRequestRestAPIBC;
    }
}
