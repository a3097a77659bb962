/*
 * A small square dialog built from the progress layout through its Builder and shown by
 * ConfirmDialogsKt.showProgress. The constructor applies full-width window settings. For an
 * Activity context, show replaces them with DimenUtils.dpToPx(80) for both width and height.
 */
package com.normevia.withu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.res3.LayoutRes;
import app.res.base.StyleRes;

import com.evtaza.utils.DimenUtils;

public class ProgressDialog extends Dialog {
    Context context;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        applyFullWidth();
    }

    public static class Builder {
        private Context context;
        private ProgressDialog dialog;
        private View view;
        private int layoutRes;

        public Builder(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getApplicationContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ProgressDialog(this.context, StyleRes.Dialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            // \u901a\u8fc7LayoutInflater\u6765\u52a0\u8f7d\u4e00\u4e2a\u5e03\u5c40\u6587\u4ef6
            view = inflater.inflate(layoutRes == 0 ? LayoutRes.layout_progress_dialog : layoutRes, null);

            // Outside taps do not close it, and showProgress also clears cancelable so back does
            // not close it either.
            dialog.setCanceledOnTouchOutside(false);
        }

        public Builder setMessage(String content) {
            return this;
        }

        /**
         * Create the custom dialog
         */
        public ProgressDialog create() {
            // The same dialog and view are reused, so repeated create calls return one instance.
            dialog.setContentView(view);
            return dialog;
        }
    }

    private void applyFullWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Same full-width setup as InfoShowDialog: no decor padding, MATCH_PARENT width, content
        // height.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void show() {
        // Exceptions from showing or resizing are caught and dropped, so show never throws.
        try {
            super.show();
            if (context instanceof Activity) {
                Window window = getWindow();
                if (window == null) return;
                WindowManager.LayoutParams params = window.getAttributes();
                Activity activity = (Activity) context;
                // Both sides use dpToPx(80), so the square follows screen density rather than
                // display width as in InfoShowDialog.
                params.width = DimenUtils.dpToPx(80);
                params.height = DimenUtils.dpToPx(80);
                window.setAttributes(params);
            }
        } catch (Exception ignore) {
        }
    }

}
