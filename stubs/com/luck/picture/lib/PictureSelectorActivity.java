// Stands in for PictureSelector's com.luck.picture.lib.PictureSelectorActivity (not served by any
// registry). It lets the system picker choose one file, copies it into the app's cache (scaled
// down when compressing, cut to a centred square for a circle crop) and returns it as a
// LocalMedia whose paths all name that copy. No gallery, camera or crop screen of its own.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_CROP = "picture_crop";
    static final String EXTRA_CIRCLE = "picture_circle";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_ASPECT_X = "picture_aspect_x";
    static final String EXTRA_ASPECT_Y = "picture_aspect_y";
    static final String EXTRA_FREE_STYLE = "picture_free_style";

    private static final int REQUEST_PICK = 1;
    /**
     * A compressed picture is decoded at the largest power-of-two reduction that keeps its longest
     * side at least this many pixels.
     */
    private static final int COMPRESS_SIZE = 1920;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        boolean image = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofImage();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(image ? "image/*" : "*/*");
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Uri uri = data != null ? data.getData() : null;
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = copy(uri);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path == null) {
                            setResult(RESULT_CANCELED);
                        } else {
                            LocalMedia media = new LocalMedia();
                            media.setPath(path);
                            media.setCutPath(path);
                            media.setCompressPath(path);
                            media.setAndroidQToPath(path);
                            List<LocalMedia> result = new ArrayList<>();
                            result.add(media);
                            setResult(RESULT_OK, PictureSelector.putIntentResult(result));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * The copy's path, or null when the file cannot be read or written.
     */
    private String copy(Uri uri) {
        Intent intent = getIntent();
        boolean compress = intent.getBooleanExtra(EXTRA_COMPRESS, false);
        boolean square = intent.getBooleanExtra(EXTRA_CROP, false) && intent.getBooleanExtra(EXTRA_CIRCLE, false);
        int aspectX = intent.getIntExtra(EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(EXTRA_ASPECT_Y, 0);
        // A crop to a given ratio (not free style) is cut centred, like the square below.
        boolean ratio = !square && intent.getBooleanExtra(EXTRA_CROP, false) && !intent.getBooleanExtra(EXTRA_FREE_STYLE, false) && aspectX > 0 && aspectY > 0;
        if (square) {
            aspectX = 1;
            aspectY = 1;
        }
        square = square || ratio;
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + (compress || square ? ".jpg" : ""));
        try {
            if (!compress && !square) {
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
                return out.getAbsolutePath();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            if (compress) {
                while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= COMPRESS_SIZE) {
                    options.inSampleSize *= 2;
                }
            }
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            if (square) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if ((long) width * aspectY > (long) height * aspectX) {
                    width = (int) ((long) height * aspectX / aspectY);
                } else {
                    height = (int) ((long) width * aspectY / aspectX);
                }
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            }
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, compress ? 80 : 100, os);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
