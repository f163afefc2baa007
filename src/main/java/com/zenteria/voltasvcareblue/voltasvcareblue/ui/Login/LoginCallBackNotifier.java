/*
 * Callback pair that reports a login outcome as an errorText string plus an HttpResponseEnum
 * status.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

public interface LoginCallBackNotifier {
    void onSuccess(String errorText, HttpResponseContainers.HttpResponseEnum httpResponseEnum);

    void onFailure(String errorText, HttpResponseContainers.HttpResponseEnum httpResponseEnum);
}
