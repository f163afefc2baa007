/*
 * Holds a parsed reply: either a nested message object, or the "Error Message" and "Error"
 * strings. It also keeps one shared instance that is reached through a static getter.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertAccountResponse {
    @SerializedName("SiebelMessage")
    @Expose
    private InsertAccountResponseSM siebelMessage;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call. Values set through it by one caller are therefore seen by all other callers until they
     * are changed.
     */
    public static InsertAccountResponse getInsertAccountResponse() {
        if (insertAccountResponse == null) {
            insertAccountResponse = new InsertAccountResponse();
        }
        return insertAccountResponse;

    }

    public InsertAccountResponseSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(InsertAccountResponseSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

    @SerializedName("Error Message")
    @Expose
    private String errorMessage;
    @SerializedName("Error")
    @Expose
    private String error;

    /**
     * Gson skips static fields by default, so the shared instance never appears in serialised
     * JSON.
     */
    private  static  InsertAccountResponse insertAccountResponse;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

}
