/*
 * Mutable holder for a login call's outcome: a status value, an outcome text and the login info.
 * Each is set independently and stays null until its setter runs.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

public class HttpResponseContainers {

  private HttpResponseEnum httpResponseEnum;

  private String outComeDataResponse;

  private LoginResponseInfo loginResponseInfo;

  public HttpResponseEnum getHttpResponseEnum() {
    return httpResponseEnum;
  }

  public void setHttpResponseEnum(HttpResponseEnum httpResponseEnum) {
    this.httpResponseEnum = httpResponseEnum;
  }

  public String getOutComeDataResponse() {
    return outComeDataResponse;
  }

  public void setOutComeDataResponse(String outComeDataResponse) {
    this.outComeDataResponse = outComeDataResponse;
  }

  public LoginResponseInfo getLoginResponseInfo() {
    return loginResponseInfo;
  }

  public void setLoginResponseInfo(LoginResponseInfo loginResponseInfo) {
    this.loginResponseInfo = loginResponseInfo;
  }

  /**
   * Outcome categories; the same enum type is passed to the LoginCallBackNotifier callbacks.
   */
  public enum HttpResponseEnum {
    SUCCESS, FAILURE, SOCKET_TIMEOUT, BAD_RESPONSE, CUSTOMER_ID_NOT_REGISTERED, INVALID_USER, FAILED, UNATHORIZED
  }
}
