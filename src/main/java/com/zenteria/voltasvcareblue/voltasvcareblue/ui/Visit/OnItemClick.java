/*
 * Contract for passing a clicked item and its list position to a listener.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Visit;

public interface OnItemClick<T> {
    void onClicked(T t,int position);
}
