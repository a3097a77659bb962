package com.evtaza.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device administrator, so that it may lock the screen (policies in res/xml/device_admin.xml).
 * The about screen removes it before uninstalling, and the home screen checks that it is active.
 */
public class DeviceAdminManagerReceiver extends DeviceAdminReceiver {
}
