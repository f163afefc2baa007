/*
 * Outer wrapper of the post-product request, nesting a PostProductRequestBody under the JSON key
 * "body" for Gson.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostProductRequest {

    @SerializedName("body")
    @Expose
    private PostProductRequestBody body;

    public PostProductRequestBody getBody() {
        return body;
    }

    public void setBody(PostProductRequestBody body) {
        this.body = body;
    }

}
