/*
 * Response to an image upload, returning the headIcon string.
 */
package com.velnerex.protocol;

public class UploadImage extends Protocol {

    String headIcon;

    public String getHeadIcon() {
        return headIcon;
    }

}
