package core.media.picker.image;

import android.app.Activity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;

/**
 * Picks one picture through PictureSelector. The result always carries a compressed copy
 * (LocalMedia.compressPath); with crop and circleCrop the picture is cut square.
 */
public final class ImagePicker {

    private ImagePicker() {
    }

    public static PictureSelectionModel create(Activity activity, int mimeType, boolean crop, boolean circleCrop) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(mimeType)
                .enableCrop(crop)
                .circleDimmedLayer(circleCrop)
                .compress(true);
        if (circleCrop) {
            model.withAspectRatio(1, 1);
        }
        return model;
    }

    /**
     * Picks one picture for an area of aspectX by aspectY (e.g. the screen's width and height).
     * Without free-style crop a cropped picture is cut to that ratio; with it the user's own frame
     * is kept.
     */
    public static PictureSelectionModel create(Activity activity, int mimeType, int aspectY, int aspectX, boolean crop, boolean compress, boolean freeStyleCrop) {
        return PictureSelector.create(activity)
                .openGallery(mimeType)
                .enableCrop(crop)
                .withAspectRatio(aspectX, aspectY)
                .freeStyleCropEnabled(freeStyleCrop)
                .compress(compress);
    }
}
