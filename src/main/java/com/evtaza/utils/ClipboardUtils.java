package com.evtaza.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.evtaza.app.core.AppMaster;

public class ClipboardUtils {

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppMaster.getInstance().getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
