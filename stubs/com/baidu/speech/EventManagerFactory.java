// Stands in for the vendor speech SDK's com.baidu.speech.EventManagerFactory (a device-level speech
// engine that no registry serves): gives the engine-less EventManager for "asr".
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        return new EventManager();
    }
}
