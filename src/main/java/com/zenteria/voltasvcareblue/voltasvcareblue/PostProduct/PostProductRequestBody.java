/*
 * Middle layer of the post-product request; Gson writes the PostProductRequestSM held here under
 * the key "SiebelMessage".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostProductRequestBody {

    @SerializedName("SiebelMessage")
    @Expose
    private PostProductRequestSM siebelMessage;

    public PostProductRequestSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(PostProductRequestSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
