/*
 * The Gson body for one image upload. Its serialized names are the same keys AttachmentHandler
 * writes by hand into its JSON.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageRequest {

    @Expose
    @SerializedName("ActivityFileBuffer")
    private String profilePhotoContent;

    @Expose
    @SerializedName("ActivityFileName")
    private String imageName;

    @Expose
    @SerializedName("ActivityFileExt")
    private String imageExt;

    @Expose
    @SerializedName("ActivityComments")
    private String comments;

    @Expose
    @SerializedName("UPBGAttachSource")
    private String attachSource;

    /**
     * The arguments follow the field order: content, name, extension, comments, source.
     */
    public ImageRequest(String profilePhotoContent, String imageName, String imageExt, String comments,String attachSource) {
        this.profilePhotoContent = profilePhotoContent;
        this.imageName = imageName;
        this.imageExt = imageExt;
        this.comments = comments;
        this.attachSource=attachSource;

    }
}
