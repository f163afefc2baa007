/*
 * Wraps one UPBGMobileSRListBC filter record under the key UPBGMobileSRListBC as a single object,
 * whereas the response message holds a list under the same key.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SRList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfUPBGMobileSRListIO {

    @SerializedName("UPBGMobileSRListBC")
    @Expose
    private UPBGMobileSRListBC uPBGMobileSRListBC;

    public UPBGMobileSRListBC getUPBGMobileSRListBC() {
        return uPBGMobileSRListBC;
    }

    public void setUPBGMobileSRListBC(UPBGMobileSRListBC uPBGMobileSRListBC) {
        this.uPBGMobileSRListBC = uPBGMobileSRListBC;
    }

}
