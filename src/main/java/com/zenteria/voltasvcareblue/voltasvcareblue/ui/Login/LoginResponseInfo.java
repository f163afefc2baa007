package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

/**
 * Parsed login info carried by HttpResponseContainers; the login reply sets nothing in it yet.
 */
public class LoginResponseInfo {
}
