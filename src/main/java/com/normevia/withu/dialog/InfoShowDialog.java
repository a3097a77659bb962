/*
 * A full-width dialog that shows a title and a message from an inflated layout, with two buttons
 * that each just dismiss it. The Builder's constructor creates the dialog and inflates and wires
 * the view, its setters fill the text views, and create sets the view as content. When the context
 * is an Activity, show then narrows the width to 80 percent of the display width.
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
import android.widget.Button;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res.main.StyleRes;
import app.res3.ViewIds;

public class InfoShowDialog extends Dialog {
    /**
     * Kept so show can check whether the dialog belongs to an Activity and size it from that
     * activity's display.
     */
    Context context;

    public InfoShowDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Runs in the constructor, before any content is set, and show later overrides the width
        // for Activity contexts.
        applyFullWidth();
    }

    public static class Builder {
        private Context context;
        private InfoShowDialog dialog;
        private View view;
        private int layoutRes;
        private TextView titleView;
        private TextView contentView;
        private Button positiveButton;
        private Button negativeButton;

        public Builder(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getApplicationContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            dialog = new InfoShowDialog(this.context, StyleRes.Dialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            // \u901a\u8fc7LayoutInflater\u6765\u52a0\u8f7d\u4e00\u4e2a\u5e03\u5c40\u6587\u4ef6
            view = inflater.inflate(layoutRes == 0 ? LayoutRes.layout_info_show_dialog : layoutRes, null);

            titleView = view.findViewById(ViewIds.tvTitle);
            contentView = view.findViewById(ViewIds.tvContent);
            // btn0 and btn1 are both wired only to dismiss, so no button result is reported to any
            // caller.
            positiveButton = view.findViewById(ViewIds.btn0);
            negativeButton = view.findViewById(ViewIds.btn1);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * A null string keeps the text already in the layout, and the builder is returned for
         * chaining.
         */
        public Builder setTitle(String content) {
            if (content == null) return this;
            titleView.setText(content);
            return this;
        }

        public Builder setContent(String content) {
            if (content == null) return this;
            contentView.setText(content);
            return this;
        }


        /**
         * Create the custom dialog
         */
        public InfoShowDialog create() {
            // Each call sets the same view on the same dialog, so the builder always yields one
            // dialog instance however often create runs.
            dialog.setContentView(view);
            return dialog;
        }
    }

    private void applyFullWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Clearing the decor padding and using MATCH_PARENT width lets the window span edge to
        // edge, while the height follows the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void show() {
        // Any exception from showing or resizing is swallowed, so show never throws to its caller.
        try {
            super.show();
            // The width is changed after super.show, once the window exists. For example, a
            // 1080-pixel-wide display gives (int) (1080 * 0.8) = 864 pixels.
            if (context instanceof Activity) {
                Window window = getWindow();
                if (window == null) return;
                WindowManager.LayoutParams params = window.getAttributes();
                Activity activity = (Activity) context;
                params.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
                window.setAttributes(params);
            }
        } catch (Exception ignore) {
        }
    }

}
