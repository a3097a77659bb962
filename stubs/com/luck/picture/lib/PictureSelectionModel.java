// Stands in for PictureSelector's com.luck.picture.lib.PictureSelectionModel (not served by any
// registry): the options of one pick; forResult starts PictureSelectorActivity.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public final class PictureSelectionModel {

    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP, crop);
        return this;
    }

    /**
     * A circle crop gives a square picture; the circle is only the crop frame.
     */
    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        intent.putExtra(PictureSelectorActivity.EXTRA_CIRCLE, circle);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectX, int aspectY) {
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_X, aspectX).putExtra(PictureSelectorActivity.EXTRA_ASPECT_Y, aspectY);
        return this;
    }

    /**
     * A free-style crop keeps the frame the user chose, so no ratio is forced.
     */
    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) {
        intent.putExtra(PictureSelectorActivity.EXTRA_FREE_STYLE, freeStyle);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
