// Stands in for PictureSelector's com.luck.picture.lib.PictureSelector (not served by any
// registry): starts a pick and reads or writes the picked files in a result intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * Empty for a null intent or one without picked files.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        }
        return result != null ? result : new ArrayList<LocalMedia>();
    }

    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(data));
    }
}
