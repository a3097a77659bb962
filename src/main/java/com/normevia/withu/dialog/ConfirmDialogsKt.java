/*
 * Static helpers that build and show MaterialDialog instances: a title and message from string
 * resources with a confirm button and optionally a cancel button, a list from an array resource,
 * or literal strings, plus a non-cancelable ProgressDialog. Every helper calls show before
 * returning, so callers get a visible dialog they can keep to dismiss later. Button callbacks are
 * given the dialog when tapped.
 */
package com.normevia.withu.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.ArrayRes;

import app.res3.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfirmDialogsKt {
    static {
        new ConfirmDialogsKt();
    }

    private ConfirmDialogsKt() {
    }

    /**
     * The callback may be null, in which case the confirm button has no extra action attached.
     */
    @NotNull
    public static final MaterialDialog showConfirm(@NotNull Context context, int title, int content, @Nullable Function1<? super MaterialDialog, Unit> positiveCallback) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(Integer.valueOf(title), null);
        dialog.message(Integer.valueOf(content), null, null);
        dialog.positiveButton(Integer.valueOf(StringRes.confirm), null, positiveCallback);
        dialog.show();
        return dialog;
    }

    /**
     * Returns null without showing anything when context is null. It also returns null when
     * building or showing throws, after logging the exception instead of rethrowing it.
     */
    @Nullable
    public static final MaterialDialog showConfirmWithCancel(@Nullable Context context, int title, int content, @NotNull Function1<? super MaterialDialog, Unit> positiveCallback, @Nullable Function1<? super MaterialDialog, Unit> negativeCallback) {
        if (context == null) {
            return null;
        }

        try {
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.title(Integer.valueOf(title), null);
            dialog.message(Integer.valueOf(content), null, null);
            dialog.positiveButton(Integer.valueOf(StringRes.confirm), null, positiveCallback);
            dialog.negativeButton(Integer.valueOf(StringRes.cancel), null, negativeCallback);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * The entries come from the array resource, and the callback gets the dialog, the tapped index
     * and that item's text.
     */
    @NotNull
    public static final MaterialDialog showItems(@NotNull Context context, int title, @ArrayRes int items, @Nullable Function3<? super MaterialDialog, ? super Integer, ? super CharSequence, Unit> itemsCallback) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(Integer.valueOf(title), null);
        com.afollestad.materialdialogs.list.DialogListExtKt.listItems(dialog, Integer.valueOf(items), null, null, false, itemsCallback);
        dialog.show();
        return dialog;
    }

    /**
     * Unlike the other helpers, this takes the title and message as plain strings, passed in the
     * text slot with the resource slot null.
     */
    @NotNull
    public static final MaterialDialog showMessage(@NotNull Context context, @NotNull String title, @NotNull String content) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, title);
        dialog.message(null, content, null);
        dialog.positiveButton(Integer.valueOf(StringRes.confirm), null, null);
        dialog.show();
        return dialog;
    }

    /**
     * A null context gives null. Both cancel flags are cleared, so neither back nor an outside tap
     * closes the dialog, and the caller must dismiss it.
     */
    @Nullable
    public static final ProgressDialog showProgress(@Nullable Context context, @NotNull String title) {
        if (context == null) {
            return null;
        }

        ProgressDialog.Builder builder = new ProgressDialog.Builder(context);
        builder.setMessage(title);
        ProgressDialog progressDialog = builder.create();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Entry point for omitted arguments: if bit 2 of mask is set, the title was left out and
     * becomes an empty string. For example, mask 2 gives "" while mask 0 keeps the passed title.
     */
    public static ProgressDialog showProgress$default(Context context, String title, int mask, Object marker) {
        if ((mask & 2) != 0) {
            title = "";
        }

        return showProgress(context, title);
    }

    /**
     * Same as showConfirmWithCancel without the null-context check and with no cancel callback.
     * Failures are logged and give null.
     */
    @Nullable
    public static final MaterialDialog showCancelableConfirm(@NotNull Context context, int title, int content, @NotNull Function1<? super MaterialDialog, Unit> positiveCallback) {
        try {
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.title(Integer.valueOf(title), null);
            dialog.message(Integer.valueOf(content), null, null);
            dialog.positiveButton(Integer.valueOf(StringRes.confirm), null, positiveCallback);
            dialog.negativeButton(Integer.valueOf(StringRes.cancel), null, null);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * The listener used by DialogHelper's permission prompts, which pass btn 0 for confirm and 1
     * for cancel.
     */
    public interface ButtonClickListener {
        void onClick(@Nullable DialogInterface dialog, int btn);
    }
}
