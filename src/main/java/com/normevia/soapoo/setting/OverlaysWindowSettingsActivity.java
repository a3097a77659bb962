/*
 * Settings screen for the notification overlay window: initWidget copies stored values into its
 * views and wires each view so that changes are written back. Most values go through SettingData
 * under string keys, but the master overlay switch uses SettingsStore and also checks permissions.
 * Switches save on every toggle, picked colors are saved when the picker returns through
 * onActivityResult, and the two text fields are saved only in onStop. The click handlers in
 * initWidget and onActivityResult share the request codes 8011 and 8012, so both places must
 * change together.
 */
package com.normevia.soapoo.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.intent.IntentBuilder;
import com.evtaza.widget.edittext.WithTitleEditText;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.setting.OverlaysWindowNotifySettingsActivity;
import com.normevia.soapoo.R;
import com.normevia.withu.activity.ColorPickerActivity;
import com.normevia.withu.app.ui.SimpleActivity;
import com.normevia.withu.data.setting.SettingData;
import com.normevia.withu.dialog.DialogHelper;
import com.normevia.withu.dialog.ConfirmDialogsKt.ButtonClickListener;

import com.normevia.withu.notification.NotificationServiceHolder;

import overlay.permission.util.OverlayPermissionUtils;

public class OverlaysWindowSettingsActivity extends SimpleActivity {


    ImageView startColorView;
    ImageView endColorView;
    TextView summaryView;

    /**
     * Opens the notify settings screen on a click and shows a message dialog on an icon click.
     */
    WithTitleTextView notifySettingsView;

    /**
     * Backed by SettingsStore rather than SettingData; its listener may turn it back off when
     * permission is missing.
     */
    WithSwitchButtonTextView overlaysSwitch;

    /**
     * Along with hideDurationView, its text is loaded in initWidget and written back only in
     * onStop.
     */
    WithTitleEditText notifyDelayView;
    WithTitleEditText hideDurationView;

    public OverlaysWindowSettingsActivity() {
        new Bundle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs whenever the screen leaves the foreground, so edits are kept without a back
        // press; it needs initWidget to have assigned both views first, and the text is stored as
        // a plain String with no number check.
        SettingData.Companion.putData("overlaysNotifyDelay", ((EditText) notifyDelayView.findViewById(R.id.et_with_del_edittext)).getText().toString());
        SettingData.Companion.putData("overlaysHideDuration", ((EditText) hideDurationView.findViewById(R.id.et_with_del_edittext)).getText().toString());
    }

    /**
     * Shows the value stored under key (off when none) and stores every change under it.
     */
    private void bindSwitch(WithSwitchButtonTextView view, String key) {
        view.setChecked(Boolean.TRUE.equals(SettingData.Companion.getSetting(key, Boolean.class)));
        // The listener is set only after the initial setChecked, so loading the stored value
        // cannot trigger it and write that value back.
        view.setOnCheckedChangeListener((button, isChecked) -> SettingData.Companion.putData(key, isChecked));
    }

    /**
     * The color picker returns the picked color under "selectedColor"; it is stored under the key
     * the picker was opened with.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the stored colors as they are; for
        // example, code 8012 with RESULT_OK stores the extra under edgeMaskEndColor, and 0 if the
        // extra is missing.
        if (resultCode == RESULT_OK && (requestCode == 8011 || requestCode == 8012)) {
            SettingData.Companion.putData(requestCode == 8011 ? "edgeMaskStartColor" : "edgeMaskEndColor", data.getIntExtra("selectedColor", 0));
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        endColorView = findViewById(R.id.is);
        startColorView = findViewById(R.id.it);
        // These views must be found before their inner EditText fields are filled and before
        // onStop reads them; each field is read as a String, the same type onStop writes.
        notifyDelayView = findViewById(R.id.zz);
        hideDurationView = findViewById(R.id.a00);
        ((EditText) notifyDelayView.findViewById(R.id.et_with_del_edittext)).setText(SettingData.Companion.getSetting("overlaysNotifyDelay", String.class));
        ((EditText) hideDurationView.findViewById(R.id.et_with_del_edittext)).setText(SettingData.Companion.getSetting("overlaysHideDuration", String.class));

        notifySettingsView = findViewById(R.id.a1_);
        WithSwitchButtonTextView showLogoView = findViewById(R.id.y5);
        overlaysSwitch = findViewById(R.id.y0);
        WithSwitchButtonTextView dimNavView = findViewById(R.id.xz);
        WithSwitchButtonTextView valBar = findViewById(R.id.y3);

        WithSwitchButtonTextView silentView = findViewById(R.id.xy);
        // These four switches each store a boolean under their own key; overlaysSwitch is handled
        // on its own below because it needs permission handling.
        bindSwitch(showLogoView, "overlaysShowLogo");
        bindSwitch(dimNavView, "overlaysDimNavigationBar");
        bindSwitch(valBar, "overlaysValueBar");
        bindSwitch(silentView, "overlaysSilent");

        summaryView = findViewById(R.id.ua);


        // Both color views open the same picker; only the "key" extra (edgeMaskStartColor or
        // edgeMaskEndColor) and the request code (8011 or 8012) tell them apart.
        startColorView.setOnClickListener(v -> {
            IntentBuilder builder = IntentBuilder.create();
            builder.putExtra("key", "edgeMaskStartColor");
            builder.setClass(this, ColorPickerActivity.class);
            // onActivityResult maps 8011 back to edgeMaskStartColor, so this code and that check
            // must stay in step.
            builder.startForResult(this, 8011);
        });
        endColorView.setOnClickListener(v -> {
            IntentBuilder builder = IntentBuilder.create();
            builder.putExtra("key", "edgeMaskEndColor");
            builder.setClass(this, ColorPickerActivity.class);
            builder.startForResult(this, 8012);
        });

        notifySettingsView.setOnClickListener(v -> {
            IntentBuilder builder = IntentBuilder.create();
            builder.setClass(OverlaysWindowSettingsActivity.this, OverlaysWindowNotifySettingsActivity.class);
            builder.start(OverlaysWindowSettingsActivity.this);
        });
        // Closing through this view still saves both text fields, because onStop runs after
        // finish.
        findViewById(R.id.c6).setOnClickListener(v -> finish());
        summaryView.setText(ResourceUtils.getString(R.string.ih));


        // The initial state comes from SettingsStore, the same store the listener writes to.
        overlaysSwitch.setChecked(SettingsStore.getInstance().isEnableOverlays4Notification());
        overlaysSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new value is written before any permission check; when permission is
                // missing, the switch is set back to off below.
                SettingsStore.getInstance().setEnableOverlays4Notification(isChecked);
                // Only turning the switch on has extra steps; turning it off just stores false
                // here.
                if (isChecked) {
                    // Without overlay permission, the request screen is opened and the switch is
                    // unchecked, so the user must toggle it again after granting.
                    if (!OverlayPermissionUtils.hasPermission(OverlaysWindowSettingsActivity.this)) {
                        try {
                            OverlayPermissionUtils.requestPermission(OverlaysWindowSettingsActivity.this);
                        } catch (Exception e) {
                        }
                        overlaysSwitch.setChecked(false);
                    } else {
                        // With permission, the service starts right away, without waiting for the
                        // dialog; the dialog's button stores true again and starts the service a
                        // second time.
                        DialogHelper.showNotificationPermission(OverlaysWindowSettingsActivity.this, new ButtonClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SettingsStore.getInstance().setEnableOverlays4Notification(true);
                                NotificationServiceHolder.start(OverlaysWindowSettingsActivity.this);
                            }
                        });
                        NotificationServiceHolder.start(OverlaysWindowSettingsActivity.this);
                    }

                }
            }
        });
        notifySettingsView.setOnIconClickListener(v -> {
            DialogHelper.showMessage(this, ResourceUtils.getString(R.string.qb), ResourceUtils.getString(R.string.ie));
        });
    }

    @Override
    public int layoutResID() {
        return R.layout.au;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
