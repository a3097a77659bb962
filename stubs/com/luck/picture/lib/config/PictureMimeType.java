// Stands in for PictureSelector's com.luck.picture.lib.config.PictureMimeType (not served by any
// registry): the media type codes that openGallery takes.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
