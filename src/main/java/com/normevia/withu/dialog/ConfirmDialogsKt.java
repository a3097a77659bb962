package com.normevia.withu.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.ArrayRes;

import app.res3.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.log.Logger;

import f.c0.c.d_2;
import f.v;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method shows its dialog before returning, so the caller always gets one that is already
 * visible.
 */
public final class ConfirmDialogsKt {
    static {
        new ConfirmDialogsKt();
    }

    private ConfirmDialogsKt() {
    }

    /**
     * There is no null check and no try here, so any failure reaches the caller.
     */
    @NotNull
    public static final MaterialDialog showConfirm(@NotNull Context context, int title, int content, @Nullable f.c0.c.b<? super MaterialDialog, v> positiveCallback) {
        MaterialDialog dialog = new MaterialDialog(context, null, 2, null);
        MaterialDialog.a(dialog, Integer.valueOf(title), (String) null, 2, (Object) null);
        MaterialDialog.a(dialog, Integer.valueOf(content), null, null, 6, null);
        dialog.c(Integer.valueOf(StringRes.confirm), null, positiveCallback);
        dialog.show();
        return dialog;
    }

    @Nullable
    public static final MaterialDialog showConfirmWithCancel(@Nullable Context context, int title, int content, @NotNull f.c0.c.b<? super MaterialDialog, v> positiveCallback, @Nullable f.c0.c.b<? super MaterialDialog, v> negativeCallback) {
        // A null context returns null without building anything. An exception while building or
        // showing is logged and also gives null.
        if (context == null) {
            return null;
        }

        try {
            MaterialDialog dialog = new MaterialDialog(context, null, 2, null);
            MaterialDialog.a(dialog, Integer.valueOf(title), (String) null, 2, (Object) null);
            MaterialDialog.a(dialog, Integer.valueOf(content), null, null, 6, null);
            dialog.c(Integer.valueOf(StringRes.confirm), null, positiveCallback);
            dialog.b(Integer.valueOf(StringRes.cancel), null, negativeCallback);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * items is an array resource id, not a list of strings.
     */
    @NotNull
    public static final MaterialDialog showItems(@NotNull Context context, int title, @ArrayRes int items, @Nullable d_2<? super MaterialDialog, ? super Integer, ? super CharSequence, v> itemsCallback) {
        MaterialDialog dialog = new MaterialDialog(context, null, 2, null);
        MaterialDialog.a(dialog, Integer.valueOf(title), (String) null, 2, (Object) null);
        com.afollestad.materialdialogs.r.a.a(dialog, Integer.valueOf(items), null, null, false, itemsCallback);
        dialog.show();
        return dialog;
    }

    /**
     * Takes title and content as strings, not resource ids, and passes StringRes.confirm with no
     * callback.
     */
    @NotNull
    public static final MaterialDialog showMessage(@NotNull Context context, @NotNull String title, @NotNull String content) {
        MaterialDialog dialog = new MaterialDialog(context, null, 2, null);
        dialog.a(null, title);
        MaterialDialog.a(dialog, null, content, null, 4, null);
        MaterialDialog.c(dialog, Integer.valueOf(StringRes.confirm), null, null, 6, null);
        dialog.show();
        return dialog;
    }

    @Nullable
    public static final ProgressDialog showProgress(@Nullable Context context, @NotNull String title) {
        if (context == null) {
            return null;
        }

        ProgressDialog.Builder builder = new ProgressDialog.Builder(context);
        builder.setMessage(title);
        ProgressDialog progressDialog = builder.create();
        // Neither a touch outside nor the back key dismisses it, so the caller must dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Bit 2 of mask replaces title with "". Mask 2 or 3 replaces it, and mask 1 keeps it.
     */
    public static ProgressDialog showProgress$default(Context context, String title, int mask, Object marker) {
        if ((mask & 2) != 0) {
            title = "";
        }

        return showProgress(context, title);
    }

    /**
     * Passes StringRes.cancel with no callback, unlike showConfirmWithCancel. Exceptions are
     * logged and give null.
     */
    @Nullable
    public static final MaterialDialog showCancelableConfirm(@NotNull Context context, int title, int content, @NotNull f.c0.c.b<? super MaterialDialog, v> positiveCallback) {
        try {
            MaterialDialog dialog = new MaterialDialog(context, null, 2, null);
            MaterialDialog.a(dialog, Integer.valueOf(title), (String) null, 2, (Object) null);
            MaterialDialog.a(dialog, Integer.valueOf(content), null, null, 6, null);
            dialog.c(Integer.valueOf(StringRes.confirm), null, positiveCallback);
            MaterialDialog.b(dialog, Integer.valueOf(StringRes.cancel), null, null, 6, null);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * btn is 0 from the confirm path and 1 from the cancel path of the DialogHelper callbacks.
     */
    public interface ButtonClickListener {
        void onClick(@Nullable DialogInterface dialog, int btn);
    }
}
