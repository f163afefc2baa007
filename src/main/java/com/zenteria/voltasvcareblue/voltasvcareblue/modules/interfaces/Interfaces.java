/*
 * Holds a generic callback that reports either a typed result or an error message.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.modules.interfaces;

public class Interfaces {
    public interface OnResult<T> {
        void onSuccess(T result);

        void onFailure(String error);
    }
}
