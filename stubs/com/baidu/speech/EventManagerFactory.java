// Stands in for the vendor speech SDK's com.baidu.speech.EventManagerFactory (a device-level speech
// engine that no registry serves): gives an EventManager for "asr" that hands recognition on to the
// platform's SpeechRecognizer.
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        return new EventManager(context);
    }
}
