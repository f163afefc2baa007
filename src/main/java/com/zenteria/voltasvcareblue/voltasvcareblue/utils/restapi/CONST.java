/*
 * Shared constants: a timeout value, a host name, and the keys under which values such as tokens,
 * IDs, user details and entered credentials are stored or passed. It also holds the credentials
 * for dealer registration calls.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi;

import android.util.Base64;

public interface CONST {

    int TIMEOUT_VALUE = 120000;
    String DIVISION = "Division";

    String HOST_NAME = "api.service.example";

    String LOGIN_CONST = "login";
    String USER_NAME = "vadmin";
    String PASSWORD = "YOUR_PASSWORD";
    String AUTH_TOKEN = "auth_token";
    String DIVISION_CODE = "division_code";
    String ACCOUNT_ID = "account_id";
    String ADDRESS_ID = "address_id";
    String DIVISION_ID = "divisionId";
    String SR_LIST_LOAD = "srListLoad";

    String LOGIN_NAME = "loginName";
    String FIRST_NAME = "firstName";
    String LAST_NAME = "lastName";
    String DEALER_CODE = "dealerCode";

    String RESET_PHONE_EMAIL = "resetPhoneEmail";
    String SECURITY_ANSWER = "securityAnswer";
    String SR_NO = "sr_no";
    String ENTERED_PASSWORD = "password";
    String ENTERED_USER_NAME = "username";

    String DRUSERID = "DEALERAPP";
    String DRPASSWORD = "YOUR_DEALER_PASSWORD";

    /**
     * Computed once, when the interface is initialized: the user id and password are joined by a
     * colon, Base64-encoded with NO_WRAP so no line break lands inside the header value, then
     * prefixed with "Basic ". getBytes uses the platform default charset.
     */
    String DEALER_REGISTRATION_AUTH = "Basic " +Base64.encodeToString((DRUSERID + ":" + DRPASSWORD).getBytes(), Base64.NO_WRAP);
    String IMAGE_LIST = "imageList";
    String PLAYSTORELINK = "https://play.google.com/store/apps/details?id=com.zenteria.voltasvcareblue.voltasvcareblue";

}
