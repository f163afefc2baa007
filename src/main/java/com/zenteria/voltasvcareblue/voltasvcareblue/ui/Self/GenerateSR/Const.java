/*
 * Labels for the two image-source choices, camera or gallery.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR;

public interface Const {

    public final static String TAKE_PHOTO = "Take Photo";
    public final static String CHOOSE_FROM_GALLERY = "Choose from Library";
}
