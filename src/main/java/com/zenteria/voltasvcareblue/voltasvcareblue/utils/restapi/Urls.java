/*
 * Server endpoint strings. NEW_BASE_URL and IMAGE_BASE_URL end with a slash so relative paths can
 * be appended to them. LOGIN, QUERYDETAIL and RESETLOGIN hold the same relative paths that
 * ApiCallInterface posts to. The remaining constants are full addresses used as they are.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi;

public class Urls {

    public static final String IMAGE_BASE_URL = "https://api.service.example/dms/";
    public static final String NEW_BASE_URL = "https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/";
    public static final String LOGIN = "QueryBranch";
    public static final String QUERYDETAIL = "QueryDetail";
    public static final String QUERLOV = "QueryListOfValues";
    public static final String RESETLOGIN = "BranchLogin";
    public static final String OTP_SEND = "https://api.service.example/siebel/v1.0/service/UPBGMobileAppRestAPIBS/SendOTP";
    public static final String OTP_VALIDATE = "https://api.service.example/siebel/v1.0/service/UPBGMobileAppRestAPIBS/ValidateOTP";
    public static final String VISIT_LIST = "https://api.service.example/siebel/v1.0/service/UPBGVisitQuery/QueryVisit";
    public static final String UPDATE_VISIT = "https://api.service.example/siebel/v1.0/service/UPBGUpdateVisit/UpdateVisit";
    public static final String TECH_LIST = "https://api.service.example/siebel/v1.0/service/UPBGVisitQueryActiveTechnician/QueryTech";
    /**
     * Ends with a slash, so callers append a further path segment before calling it.
     */
    public static final String QUERYSRWITHCONTACT = "https://api.service.example/siebel/v1.0/service/UPBGAccountSRQueryAPI/";
    public static final String DUPLICATE_SR = "https://api.service.example/siebel/v1.0/service/UPBGAppAPI/Dispatch";
    public static final String CHECK_GST_IN_SIEBEL = "https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/CheckGSTIN";
    /**
     * Also ends with a slash and expects a trailing segment appended by the caller.
     */
    public static final String LAST_LOCATION_URL = "https://api.service.example/safety/location/lastKnown/";
    
    
}
