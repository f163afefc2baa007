/*
 * Holds the single service-request record under the "UPBGAPIDetailSRBC" key, between SiebelMessage
 * and the record that carries the SR number.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfUPBGSRDetailAPIIO {
    @SerializedName("UPBGAPIDetailSRBC")
    @Expose
    public UPBGAPIDetailSRBC uPBGAPIDetailSRBC;

    public ListOfUPBGSRDetailAPIIO(UPBGAPIDetailSRBC uPBGAPIDetailSRBC) {
        this.uPBGAPIDetailSRBC = uPBGAPIDetailSRBC;
    }
}
