/*
 * Builds request objects for login, password reset and service request detail queries, and hands
 * each one to ApiCallInterface with a Basic authorization header. It returns the resulting RxJava
 * stream without subscribing to it. Login and reset encode fixed credential pairs on every call,
 * while querySr encodes the username and password currently stored in SharedPrefferenceModel.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import android.util.Base64;

import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.QuerySRListDetailRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.Body;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.ListOfUPBGBranchAuthorizationRequestIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.QueryTechnicianRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.SiebelMessage;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.UPBGTechnicianAuthorizationBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.ResetUsingEmailPhone.ResetUsingEmailPhone;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.ApiCallInterface;
import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;

public class Repository {
    private ApiCallInterface apiCallInterface;
    private SharedPrefferenceModel mSharedPreferences;

    public Repository(ApiCallInterface apiCallInterface, SharedPrefferenceModel mSharedPreferences) {
        this.apiCallInterface = apiCallInterface;
        this.mSharedPreferences = mSharedPreferences;
    }


    public Observable<Response<JsonElement>> executeLogin(String userName, String password) {
        // Wraps the username in nested Siebel message objects, each layer holding the next, with
        // fixed integration object names.
        QueryTechnicianRequest loginRequest =
                new QueryTechnicianRequest(new Body(new SiebelMessage("Integration Object",
                        "UPBGBranchAuthorizationRequestIO", "Siebel Hierarchical",
                        new ListOfUPBGBranchAuthorizationRequestIO(new UPBGTechnicianAuthorizationBC(userName)))));


        String auth_token = "Basic "
                + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(), Base64.NO_WRAP);

        // Returns an Observable; Retrofit's Rx adapter makes no call until the caller subscribes.
        return apiCallInterface.login(loginRequest, auth_token);
    }

    public Single<Response<JsonElement>> resetPasswordWithUsernameEmail(String username, String emailAddress, String mobNumber) {

        // The Body constructor takes the mobile number first, then the username and email, which
        // is a different order from this method's parameters.
        ResetUsingEmailPhone entity = new ResetUsingEmailPhone(
                new com.zenteria.voltasvcareblue.voltasvcareblue.ResetUsingEmailPhone.Body(mobNumber, username, emailAddress));

        String auth_token = "Basic "
                + Base64.encodeToString("RESET_USERNAME:RESET_PASSWORD".getBytes(), Base64.NO_WRAP);

        return apiCallInterface.resetUsingEmail(entity, auth_token);
    }

    public Single<Response<JsonElement>> querySr(QuerySRListDetailRequest querySRListRequest) {
        // Example: a stored user "u" with password "p" gives "Basic " plus the Base64 of "u:p",
        // that is "Basic dTpw"; if either getter returns null, the text "null" is encoded in its
        // place.
        String auth_token = "Basic "
                + Base64.encodeToString((mSharedPreferences.getEnteredUserName() + ":" + mSharedPreferences.getEnteredPassword()).getBytes(), Base64.NO_WRAP);

        // Returns a Single, which emits one response or an error once subscribed.
        return apiCallInterface.queryDetail(querySRListRequest, auth_token);
    }
}
