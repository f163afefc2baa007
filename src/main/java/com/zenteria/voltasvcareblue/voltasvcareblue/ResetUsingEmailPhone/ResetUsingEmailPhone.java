package com.zenteria.voltasvcareblue.voltasvcareblue.ResetUsingEmailPhone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps the reset Body under the key "body".
 */
public class ResetUsingEmailPhone {

    @SerializedName("body")
    @Expose
    private Body body;

    public ResetUsingEmailPhone(Body body) {
        this.body = body;
    }
}
