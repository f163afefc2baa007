/*
 * Holds one technician authorization record under the SiebelMessage's
 * ListOfUPBGBranchAuthorizationRequestIO key, and Gson writes it as a single object rather than an
 * array.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfUPBGBranchAuthorizationRequestIO {
    /**
     * The key contains spaces, which only the annotation can express because Java field names
     * cannot.
     */
    @SerializedName("UPBG Branch Authorization BC")
    @Expose
    public UPBGTechnicianAuthorizationBC uPBGBranchAuthorizationBC;

    public ListOfUPBGBranchAuthorizationRequestIO(UPBGTechnicianAuthorizationBC uPBGBranchAuthorizationBC)
    {
        this.uPBGBranchAuthorizationBC=uPBGBranchAuthorizationBC;
    }
}
