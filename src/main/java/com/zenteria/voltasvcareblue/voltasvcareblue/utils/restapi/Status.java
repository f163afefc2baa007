/*
 * The three states a request's result can be in: in progress, succeeded or failed.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi;

public enum Status {
    LOADING, SUCCESS, ERROR
}
