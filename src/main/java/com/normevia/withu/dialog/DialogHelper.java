/*
 * Wraps ConfirmDialogsKt behind static methods and adds two permission prompts and an info dialog.
 * Each prompt first checks whether notification listener access, or a given accessibility service,
 * is enabled, and shows a confirm-with-cancel dialog only if it is not. Its buttons are small
 * Function1 classes. Confirm opens the matching system settings or access request and then reports
 * button 0 to the optional listener, and cancel reports button 1. showInfo is the one instance
 * method, reached through the shared instance.
 */
package com.normevia.withu.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.ArrayRes;

import app.res3.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.AccessibilityUtils;
import com.evtaza.utils.NotificationAccessUtils;
import com.evtaza.utils.ToastUtils;
import com.normevia.withu.launcher.LauncheManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogHelper {
    /**
     * Single shared object, needed only to call showInfo since every other method is static.
     */
    public static final DialogHelper instance = new DialogHelper();

    private DialogHelper() {
    }

    @NotNull
    public static MaterialDialog showConfirm(@NotNull Context context, int title, int content, @Nullable Function1<? super MaterialDialog, Unit> positiveCallback) {
        return ConfirmDialogsKt.showConfirm(context, title, content, positiveCallback);
    }

    @Nullable
    public static MaterialDialog showConfirmWithCancel(@Nullable Context context, int title, int content, @NotNull Function1<? super MaterialDialog, Unit> positiveCallback, @Nullable Function1<? super MaterialDialog, Unit> negativeCallback) {
        return ConfirmDialogsKt.showConfirmWithCancel(context, title, content, positiveCallback, negativeCallback);
    }

    @NotNull
    public static MaterialDialog showItems(@NotNull Context context, int title, @ArrayRes int items, @Nullable Function3<? super MaterialDialog, ? super Integer, ? super CharSequence, Unit> itemsCallback) {
        return ConfirmDialogsKt.showItems(context, title, items, itemsCallback);
    }

    @Nullable
    public static ProgressDialog showProgress(@Nullable Context context, @NotNull String title) {
        return ConfirmDialogsKt.showProgress(context, title);
    }

    /**
     * Nothing happens for a null context or when access is already enabled, so the listener is
     * only called from a button tap on a shown dialog.
     */
    public static void showNotificationPermission(@Nullable Context context, @Nullable ConfirmDialogsKt.ButtonClickListener listener) {
        if (context == null) {
            return;
        }

        if (!NotificationAccessUtils.getInstance().isEnabled(context)) {
            showConfirmWithCancel(
                    context,
                    StringRes.to_set,
                    StringRes.permission_need_notification_listener,
                    new OpenNotificationAccessCallback(context, listener),
                    new NotificationCancelCallback(listener)
            );
        }
    }

    public static void showAccessibilityPermission(@Nullable Context context, @NotNull Class<?> accessibilityServiceClass, @Nullable ConfirmDialogsKt.ButtonClickListener listener) {
        if (context == null) {
            return;
        }

        AppMaster appMaster = AppMaster.getInstance();
        // The service is matched by component name, built as package, slash, class name. For
        // example, package app.pkg and class app.pkg.Svc give app.pkg/app.pkg.Svc.
        if (!AccessibilityUtils.isServiceEnabled(context, appMaster.getPackageName() + "/" + accessibilityServiceClass.getName())) {
            // A dialog needs an activity window, so any other context gets a toast with the same
            // text, and the listener is not called.
            if (context instanceof Activity) {
                showConfirmWithCancel(
                        context,
                        StringRes.to_set,
                        StringRes.permission_need_accessibility,
                        new OpenAccessibilityCallback(context, listener),
                        new AccessibilityCancelCallback(listener)
                );
            } else {
                ToastUtils.show(StringRes.permission_need_accessibility);
            }
        }
    }

    @Nullable
    public static MaterialDialog showCancelableConfirm(@NotNull Context context, int title, int content, @NotNull Function1<? super MaterialDialog, Unit> positiveCallback) {
        return ConfirmDialogsKt.showCancelableConfirm(context, title, content, positiveCallback);
    }

    @NotNull
    public static MaterialDialog showMessage(@NotNull Context context, @NotNull String title, @NotNull String content) {
        return ConfirmDialogsKt.showMessage(context, title, content);
    }

    /**
     * Opens the accessibility settings, then reports button 0.
     */
    static final class OpenAccessibilityCallback extends Lambda implements Function1 {
        final Context context;
        final ConfirmDialogsKt.ButtonClickListener listener;

        public final void onResult(@NotNull MaterialDialog it) {
            LauncheManager.instance.openAccessibilitySettings(context);
            if (listener != null) {
                listener.onClick(it, 0);
            }

        }

        /**
         * super(1) declares to Kotlin that this function takes one argument.
         */
        OpenAccessibilityCallback(Context context, ConfirmDialogsKt.ButtonClickListener listener) {
            super(1);
            this.context = context;
            this.listener = listener;
        }

        /**
         * MaterialDialog calls this with itself as the argument. The cast expects a
         * MaterialDialog, and Unit is returned as the function's result.
         */
        @Override
        public Object invoke(Object dialog) {
            this.onResult((MaterialDialog) dialog);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reports button 1.
     */
    static final class AccessibilityCancelCallback extends Lambda implements Function1 {
        final ConfirmDialogsKt.ButtonClickListener listener;

        public final void onResult(@NotNull MaterialDialog it) {
            if (listener != null) {
                listener.onClick(it, 1);
            }

        }

        AccessibilityCancelCallback(ConfirmDialogsKt.ButtonClickListener listener) {
            super(1);
            this.listener = listener;
        }

        @Override
        public Object invoke(Object dialog) {
            this.onResult((MaterialDialog) dialog);
            return Unit.INSTANCE;
        }
    }

    /**
     * Requests notification access, then reports button 0.
     */
    static final class OpenNotificationAccessCallback extends Lambda implements Function1 {
        final Context context;
        final ConfirmDialogsKt.ButtonClickListener listener;

        public final void onResult(@NotNull MaterialDialog it) {
            NotificationAccessUtils.getInstance().requestAccess(context);

            if (listener != null) {
                listener.onClick(it, 0);
            }

        }

        OpenNotificationAccessCallback(Context context, ConfirmDialogsKt.ButtonClickListener listener) {
            super(1);
            this.context = context;
            this.listener = listener;
        }

        @Override
        public Object invoke(Object dialog) {
            this.onResult((MaterialDialog) dialog);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reports button 1.
     */
    static final class NotificationCancelCallback extends Lambda implements Function1 {
        final ConfirmDialogsKt.ButtonClickListener listener;

        public final void onResult(@NotNull MaterialDialog it) {
            if (listener != null) {
                listener.onClick(it, 1);
            }

        }

        NotificationCancelCallback(ConfirmDialogsKt.ButtonClickListener listener) {
            super(1);
            this.listener = listener;
        }

        @Override
        public Object invoke(Object dialog) {
            this.onResult((MaterialDialog) dialog);
            return Unit.INSTANCE;
        }
    }

    /**
     * A null title or desc leaves the layout's own text, because the builder's setters skip null.
     * The dialog is already showing when returned.
     */
    @Nullable
    public final InfoShowDialog showInfo(@Nullable Context context, @Nullable String title, @Nullable String desc) {
        InfoShowDialog.Builder b = new InfoShowDialog.Builder(context);
        b.setTitle(title);
        b.setContent(desc);
        InfoShowDialog dialog = b.create();
        dialog.show();
        return dialog;
    }
}
