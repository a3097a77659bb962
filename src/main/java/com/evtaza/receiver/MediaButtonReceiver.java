package com.evtaza.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Base receiver for headset plugs and media buttons: onReceive sends a headset intent to
 * onHeadset and a media-button intent to onMediaButton.
 */
public abstract class MediaButtonReceiver extends BroadcastReceiver {

    public abstract void onHeadset(Context context);

    public abstract void onMediaButton(Context context);

    public boolean isHeadsetIntent(Context context, Intent intent) {
        return intent != null && AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction());
    }

    public boolean isMediaButtonIntent(Context context, Intent intent) {
        return intent != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isHeadsetIntent(context, intent)) {
            onHeadset(context);
        } else if (isMediaButtonIntent(context, intent)) {
            onMediaButton(context);
        }
    }
}
