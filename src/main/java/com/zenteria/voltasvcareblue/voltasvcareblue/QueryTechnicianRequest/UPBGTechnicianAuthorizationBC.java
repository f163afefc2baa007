/*
 * Leaf of the QueryTechnicianRequest tree, a single authorization record whose login name is sent
 * under the key "Login Name".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPBGTechnicianAuthorizationBC {
    @SerializedName("Login Name")
    @Expose
    public String loginName;

    public UPBGTechnicianAuthorizationBC(String loginName)
    {
        this.loginName=loginName;
    }
}
