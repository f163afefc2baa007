package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

/**
 * One PM schedule line item of an account. No field of it is read, so Gson fills nothing.
 */
public class QueryAccountUPBGPMScheduleLineItems {
}
