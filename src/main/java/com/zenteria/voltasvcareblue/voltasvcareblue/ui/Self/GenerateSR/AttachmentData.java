/*
 * Holds one queued image attachment: the image as a string, its name and a source tag.
 * AttachmentHandler reads all three to build each upload entry.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR;

public class AttachmentData {
    public String getImgString() {
        return imgString;
    }

    public String imgString;

    public String getImgName() {
        return imgName;
    }

    public String imgName;

    public String source;

    public AttachmentData(String imgString, String imgName, String source) {
        this.imgString = imgString;
        this.imgName = imgName;
        this.source = source;
    }

    /**
     * Leaves out `source`.
     */
    @Override
    public String toString() {
        return "AttachmentData{" +
                "imgString='" + imgString + '\'' +
                ", imgName='" + imgName + '\'' +
                '}';
    }
}
