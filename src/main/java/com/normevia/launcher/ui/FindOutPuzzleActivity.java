package com.normevia.launcher.ui;

import android.Manifest;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import app.launcher.data.LaunchableRepository;
import app.res4.BackgroundDrawableIds;
import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;

import com.evtaza.utils.ClipboardUtils;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ScreenUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.settings.DataCache;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.withu.app.ui.SimpleActivity;
import com.normevia.withu.dialog.DialogHelper;

/**
 * Diagnostics screen: device model, storage permission, visible app count, the exception-capture
 * switch and the captured log.
 */
public class FindOutPuzzleActivity extends SimpleActivity {

    WithTitleTextView storageView;
    WithTitleTextView serviceView;
    TextView titleView;
    View appBarLayout;
    WithTitleTextView appCountView;
    WithSwitchButtonTextView catchSwitch;
    WithTitleTextView deviceModelView;
    WithTitleTextView deviceIdView;
    WithTitleTextView exceptionLogView;

    private void refreshAppCount() {
        // A null or empty list counts as 0; the repository is asked twice, once for the check and
        // once for the size.
        int appCount = ListUtils.isEmpty(LaunchableRepository.Companion.getInstance().getVisibleLaunchables())?0:LaunchableRepository.Companion.getInstance().getVisibleLaunchables().size();
        // text_color4 marks zero apps here, as it marks a denied permission and a non-empty log
        // below; temp_text_color1 marks the other cases.
        appCountView.setContentColor(ResourceUtils.getColor(appCount==0 ? BackgroundDrawableIds.text_color4 : BackgroundDrawableIds.temp_text_color1));
        appCountView.setContent(String.valueOf(appCount));
    }

    private void bindCatchSwitch() {
        // The stored value is set before the listener attaches, so the initial state is not
        // written back to SettingsStore.
        catchSwitch.setChecked(SettingsStore.getInstance().isCatchExceptionLog());
        catchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsStore.getInstance().setCatchExceptionLog(isChecked);
            }
        });
    }

    private void showSystemInfo() {
        String model = "";
        // Any failure while reading device info leaves the row empty instead of stopping the
        // screen from opening.
        try {
            model = ScreenUtils.getManufacturer()
                    + " " + ScreenUtils.getModel()
                    + " " + ScreenUtils.getSystemVersion();
        } catch (Exception e) {
            Logger.error(e);
        }

        deviceModelView.setContent(model);
    }

    private void showExceptionLog() {
        String log = DataCache.getInstance().getExceptionLog();

        // A non-empty log gets text_color4 and the "catched" text; an empty or null log gets the
        // opposite pair.
        exceptionLogView.setContentColor(ResourceUtils.getColor(StringUtils.isEmpty(log) ? BackgroundDrawableIds.temp_text_color1 : BackgroundDrawableIds.text_color4));
        exceptionLogView.setContent(ResourceUtils.getString(StringUtils.isEmpty(log) ? StringResources.uncatched_exception_log : StringResources.catched_exception_log));
    }

    private void updatePermissionStatus() {
        // Read once during initWidget; the row keeps this value while the screen stays open.
        boolean permissionOpened = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
        storageView.setContentColor(ResourceUtils.getColor(permissionOpened ? BackgroundDrawableIds.temp_text_color1 : BackgroundDrawableIds.text_color4));
        storageView.setContent(ResourceUtils.getString(permissionOpened ? StringResources.opened : StringResources.closed));
    }

    @Override
    public void initWidget() {
        super.initWidget();

        exceptionLogView = findViewById(ViewIds.wttvExceptionLog);
        exceptionLogView.setOnClickListener(v -> {
            String log = DataCache.getInstance().getExceptionLog();

            // With no captured log a click opens no dialog.
            if(StringUtils.isEmpty(log)) {
                return;
            }

            DialogHelper.showMessage(this,
                    ResourceUtils.getString(StringResources.catched_exception_log),
                    log);
        });
        exceptionLogView.setOnLongClickListener(v -> {
            ClipboardUtils.copy(DataCache.getInstance().getExceptionLog());
            ToastUtils.showText(getString(StringResources.copy_ok));
            return true;
        });
        catchSwitch = findViewById(ViewIds.wsbtvCatchException);
        appCountView = findViewById(ViewIds.wttvAppCount);
        storageView = findViewById(ViewIds.wttvPermissionStore);
        storageView.setOnClickListener(v -> {
            DialogHelper.showMessage(this,
                    ResourceUtils.getString(StringResources.tips),
                    ResourceUtils.getString(StringResources.permission_mount));
        });
        serviceView = findViewById(ViewIds.wttvServiceLauncher);
        serviceView.setOnClickListener(v -> {
            DialogHelper.showMessage(this,
                    ResourceUtils.getString(StringResources.tips),
                    ResourceUtils.getString(StringResources.service_launcher_no_opened_desc));
        });
        deviceModelView = findViewById(ViewIds.wttvDeviceModel);
        deviceIdView = findViewById(ViewIds.wttvDeviceId);
        deviceIdView.setOnLongClickListener(v -> {
            // Copies whatever text the row currently shows.
            ClipboardUtils.copy(deviceIdView.getContent().toString());
            ToastUtils.showText(getString(StringResources.copy_ok));
            return true;
        });
        appBarLayout = findViewById(ViewIds.appBarLayout);
        titleView = findViewById(ViewIds.titleView);
        findViewById(ViewIds.back).setOnClickListener((view) -> {
            finish();
        });
        int toolbarColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(toolbarColor);
        titleView.setText(getString(StringResources.find_out_puzzle));

        // These fill rows bound above, so they must run after every findViewById in this method.
        showSystemInfo();
        updatePermissionStatus();
        refreshAppCount();
        bindCatchSwitch();
        showExceptionLog();
    }

    @Override
    public int layoutResID() {
        return LayoutIds.activity_find_out_puzzle;
    }
}
