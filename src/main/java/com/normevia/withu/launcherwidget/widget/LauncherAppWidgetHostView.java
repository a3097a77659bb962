package com.normevia.withu.launcherwidget.widget;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.normevia.soapoo.R;

/**
 * Host view of one launcher widget. It knows the package of the app that owns the widget, so the
 * error view shown while the widget cannot be loaded names that app.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {

    @Nullable
    private String packageName;

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    /**
     * errorview_appwidget. Its text names the owning app when the app's label can be read; an
     * unknown or uninstalled package keeps the plain text.
     */
    @Override
    public View getErrorView() {
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.errorview_appwidget, this, false);
        if (packageName != null && errorView instanceof TextView) {
            PackageManager packageManager = getContext().getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                ((TextView) errorView).setText(getContext().getString(R.string.appwidget_load_failed_of_app,
                        packageManager.getApplicationLabel(applicationInfo)));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return errorView;
    }
}
