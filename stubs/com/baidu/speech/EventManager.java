// Stands in for the vendor speech SDK's com.baidu.speech.EventManager (a device-level speech
// engine that no registry serves). There is no engine here: "asr.start" is answered, on the main
// thread, with "asr.finish" carrying a client error (5) that says no engine is available, then
// "asr.exit"; "asr.stop" and "asr.cancel" are accepted and, with no session running, do nothing.
// No recognition result is ever produced.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    EventManager() {
    }

    public void registerListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        if (!"asr.start".equals(name)) {
            return;
        }
        String finish;
        try {
            finish = new JSONObject().put("error", 5).put("sub_error", 0)
                    .put("desc", "no speech engine is available on this device").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onEvent("asr.finish", finish, null, 0, 0);
            }
            for (EventListener listener : listeners) {
                listener.onEvent("asr.exit", null, null, 0, 0);
            }
        });
    }
}
