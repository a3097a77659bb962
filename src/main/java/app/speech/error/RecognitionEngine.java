package app.speech.error;

import android.content.Context;

import app.speech.listener.SpeechEventHandler;
import app.speech.listener.SpeechListener;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import java.util.Map;

import org.json.JSONObject;

/**
 * The vendor recognizer ("asr" event manager); its events reach the listener through
 * SpeechEventHandler.
 */
public class RecognitionEngine {
    private EventManager asr;
    private final EventListener eventListener;

    public RecognitionEngine(Context context, SpeechListener listener) {
        eventListener = new SpeechEventHandler(listener);
        asr = EventManagerFactory.create(context, "asr");
        asr.registerListener(eventListener);
    }

    /**
     * Starts a recognition with these params (see AsrManager / NluManager); null starts with the
     * engine's defaults.
     */
    public void applyParams(Map<String, Object> params) {
        String json = params == null ? "{}" : new JSONObject(params).toString();
        send("asr.start", json);
    }

    /**
     * Ends the recording; the engine still reports the result of what was heard.
     */
    public void stop() {
        send("asr.stop", "{}");
    }

    /**
     * Drops the running recognition without a result, so the next applyParams starts afresh.
     */
    public void start() {
        send("asr.cancel", "{}");
    }

    public void release() {
        if (asr == null) {
            return;
        }
        send("asr.cancel", "{}");
        asr.unregisterListener(eventListener);
        asr = null;
    }

    private void send(String name, String json) {
        if (asr != null) {
            asr.send(name, json, null, 0, 0);
        }
    }
}
