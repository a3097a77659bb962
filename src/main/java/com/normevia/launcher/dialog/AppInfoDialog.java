/*
 * Shows a dialog with one launchable app's name, package name, launch class name and icon, with
 * one button to close it and one to open the app's details. The Builder creates the dialog and
 * inflates and wires its views in its constructor. bind then fills the views from a
 * LaunchableInfo, and build sets the inflated view as content, so the calls go constructor, bind,
 * build, then show. The window is sized twice: full width and content height when constructed,
 * then narrowed on show.
 */
package com.normevia.launcher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.request.ImageLoader;
import app.res4.LayoutIds;
import app.res4.StringResources;
import core.app.res.StyleIds;
import app.common.ViewIds;

import com.evtaza.app.IconPathUtils;
import com.evtaza.utils.ClipboardUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.normevia.withu.launcher.LauncheManager;
import com.normevia.withu.launcher.bean.LaunchableInfo;

import java.io.File;

public class AppInfoDialog extends Dialog {
    Context context;

    public AppInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.setupWindow();
    }

    /**
     * Strips the decor padding and sets the width to MATCH_PARENT (-1) and the height to
     * WRAP_CONTENT (-2). Nothing happens if the dialog has no window.
     */
    private void setupWindow() {
        Window window = this.getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            decor.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
        }

    }

    /**
     * The 80% width is applied only after super.show(), and only when the context is an Activity,
     * because the display size comes from its WindowManager. For a display 1080 pixels wide, the
     * width becomes 864.
     */
    @Override
    public void show() {
        try {
            super.show();
            if (this.context instanceof Activity) {
                Window window = this.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // The dialog takes 80% of the screen width.
                    int width = (int) ((double) ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth() * 0.8D);
                    lp.width = width;
                    window.setAttributes(lp);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Owns exactly one dialog and one content view, so each builder yields a single dialog however
     * often build is called.
     */
    public static class Builder {
        private Context context;
        private int layoutRes;
        private AppInfoDialog dialog;
        private View contentView;
        private ImageView iconView;
        private TextView titleView;
        private TextView packageNameView;
        private TextView classNameView;
        private Button dismissButton;
        private Button launchButton;
        private LaunchableInfo launchInfo;


        public Builder(Context context) {
            this.context = context;
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.dialog = new AppInfoDialog(this.context, StyleIds.Dialog);
            this.dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            this.contentView = layoutInflater.inflate(this.layoutRes == 0 ? LayoutIds.layout_appinfo_dialog : this.layoutRes, null);
            this.iconView = (ImageView) this.contentView.findViewById(ViewIds.ivContent);
            this.titleView = (TextView) this.contentView.findViewById(ViewIds.tvTitle);
            this.packageNameView = (TextView) this.contentView.findViewById(ViewIds.tvPackageName);
            this.classNameView = (TextView) this.contentView.findViewById(ViewIds.tvClassName);
            this.dismissButton = (Button) this.contentView.findViewById(ViewIds.btn0);
            this.launchButton = (Button) this.contentView.findViewById(ViewIds.btn1);

            // Long-pressing the package or class name copies the shown text and shows a toast.
            // Returning false leaves the long-click unconsumed.
            this.packageNameView.setOnLongClickListener(v -> {
                ClipboardUtils.copy(this.packageNameView.getText().toString());
                ToastUtils.show(StringResources.msg_packagename_copied);
                return false;
            });

            this.classNameView.setOnLongClickListener(v -> {
                ClipboardUtils.copy(this.classNameView.getText().toString());
                ToastUtils.show(StringResources.msg_classname_copied);
                return false;
            });

            this.dismissButton.setOnClickListener(v -> this.dialog.dismiss());

            // Dismisses first, then opens details for whatever bind last stored, which is null if
            // bind was never called or was given null.
            this.launchButton.setOnClickListener(v -> {
                this.dialog.dismiss();
                if (this.context != null) {
                    LauncheManager.openAppDetails(this.context, this.launchInfo);
                }
            });
        }

        /**
         * A null info only records the null and leaves the views as inflated. Otherwise, an empty
         * launch class name shows the "none" string resource. The icon comes from the replacement
         * path when it is set and the file exists, and from the regular icon path otherwise;
         * IconPathUtils turns either one into a URL.
         */
        public Builder bind(LaunchableInfo launchInfo) {
            this.launchInfo = launchInfo;
            if (this.launchInfo == null) {
                return this;
            } else {
                this.titleView.setText(this.launchInfo.getName());
                this.packageNameView.setText(this.launchInfo.getPackageName());
                this.classNameView.setText(StringUtils.isEmpty(this.launchInfo.getLaunchClassName()) ? ResourceUtils.getString(StringResources.none) : this.launchInfo.getLaunchClassName());
                // A replacement icon is shown when one is set and exists on disk.
                if (!StringUtils.isEmpty(this.launchInfo.getReplaceIconPath()) && new File(this.launchInfo.getReplaceIconPath()).exists()) {
                    ImageLoader loader = ImageLoader.create();
                    loader.loadUrl(IconPathUtils.toUrl(this.launchInfo.getReplaceIconPath()));
                    loader.into(this.iconView);
                } else {
                    ImageLoader loader = ImageLoader.create();
                    loader.loadUrl(IconPathUtils.toUrl(this.launchInfo.getIconPath()));
                    loader.into(this.iconView);
                }
                return this;
            }
        }

        /**
         * Sets the content view on each call and returns the same dialog without showing it.
         */
        public AppInfoDialog build() {
            this.dialog.setContentView(this.contentView);
            return this.dialog;
        }
    }
}
