/*
 * Top-level purchase response whose only data is the object under the JSON key SiebelMessage,
 * which Gson reads into a PurchaseFromResSM.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.PurchaseFrom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseFromRes {

    private static PurchaseFromRes purchaseFromRes = null;
    /**
     * Creates the shared instance on the first call and returns that same object afterwards;
     * responses parsed by Gson are separate objects.
     */
    public static PurchaseFromRes getPurchaseFromRes() {
        if (purchaseFromRes == null) {
            purchaseFromRes = new PurchaseFromRes();
        }
        return purchaseFromRes;
    }

    @SerializedName("SiebelMessage")
    @Expose
    private PurchaseFromResSM siebelMessage;

    public PurchaseFromResSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(PurchaseFromResSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }
}
