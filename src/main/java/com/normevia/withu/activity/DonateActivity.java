/*
 * Shows the donation QR image and lets the user save it to the gallery by tapping it. initWidget
 * loads the ic_donate drawable into the icon view and wires the tap to saveQrCode. saveQrCode
 * writes the same drawable as a PNG under DCIM/Camera, registers the file with the gallery and
 * reports the outcome with a toast.
 */
package com.normevia.withu.activity;

import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.request.ImageLoader;
import app.res3.DrawableRes2;
import app.res3.LayoutRes;
import app.res3.StringRes;
import app.res3.ViewIds;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.ContextUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ScaleUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.bitmap.BitmapFileUtil;
import com.normevia.withu.app.ui.SimpleActivity;

import java.io.File;

public class DonateActivity extends SimpleActivity {

    ImageView iconView;
    TextView titleView;

    /**
     * Success is judged only by the file existing after the write. It returns true after the
     * gallery add and a success toast, and false with a save-failed toast otherwise.
     */
    public boolean saveQrCode() {
        String str = Environment.getExternalStorageDirectory() + File.separator +
                "DCIM" + File.separator +
                "Camera" + File.separator;
        String str2 = str + ContextUtils.getFileName() + ".png";
        ScaleUtils.saveDrawableToFile(ResourceUtils.getDrawable(DrawableRes2.ic_donate), new File(str2));
        if (FileUtils.exists(str2)) {
            BitmapFileUtil.addToGallery(AppMaster.getInstance().getContext(), new File(str2));
            ToastUtils.show(this, StringRes.qrcode_save_success);
            return true;
        }
        ToastUtils.show(this, StringRes.save_failed);
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        this.iconView = findViewById(ViewIds.icon);
        this.iconView.setOnClickListener(view -> saveQrCode());
        this.titleView = findViewById(ViewIds.titleView);
        this.titleView.setText(StringRes.donate);
        ImageLoader create = ImageLoader.create();
        create.loadResource(DrawableRes2.ic_donate);
        create.into(this.iconView);
    }

    @Override
    public int layoutResID() {
        return LayoutRes.activity_donate;
    }
}
