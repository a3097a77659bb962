// Stands in for the vendor speech SDK's com.baidu.speech.EventManager (a device-level speech
// engine that no registry serves). It hands recognition on to the platform's recognizer,
// android.speech.SpeechRecognizer (on a device the phone's recognizer; under Robolectric its
// shadow), with a RecognizerIntent for Chinese (zh-CN): "asr.start" starts listening, "asr.stop"
// stops, "asr.cancel" cancels. The recognizer's callbacks come back as the SDK's events:
// asr.ready, asr.begin, asr.volume (when "accept-audio-volume" is on), asr.audio (the heard buffers,
// when "accept-audio-data" is on; also appended to "outfile" like the SDK's recording), asr.end,
// asr.partial with {"results_recognition":[..],"result_type":"partial_result"|"final_result"},
// asr.finish ({"error":0} or the recognizer's error as the SDK's error/sub_error/desc; the platform
// codes 1-9 are the SDK's domains 1-9) and asr.exit. The SDK's online understanding, asked with the
// NLU pid 15361, is done here on the final text: "打开<app>" gives domain app/open with the appname,
// a weather question (天气) domain weather/get with the date of 今天/明天/后天/大后天/大大后天 if
// said, anything else no result (the chat bot's turn); a text with no Chinese character in it is
// not understood (the SDK's failure, semantic_form err_no 1); it comes as asr.partial "nlu_result"
// with the NLU JSON in the event's data.
package com.baidu.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private static final int NLU_PID = 15361;
    private static final String[] DAY_WORDS = {"大大后天", "大后天", "后天", "明天", "今天"};
    private static final int[] DAY_OFFSETS = {4, 3, 2, 1, 0};

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private SpeechRecognizer recognizer;
    private boolean running;
    private boolean nlu;
    private boolean acceptAudio;
    private boolean acceptVolume;
    private String outfile;

    EventManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
        // With no one listening the recognizer is let go, after any command already on its way.
        handler.post(() -> {
            if (listeners.isEmpty() && recognizer != null) {
                recognizer.destroy();
                recognizer = null;
                running = false;
            }
        });
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        // The platform recognizer is driven from the main thread only.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> send(name, params, data, offset, length));
            return;
        }
        if ("asr.start".equals(name)) {
            start(params);
        } else if ("asr.stop".equals(name)) {
            if (running) {
                recognizer.stopListening();
            }
        } else if ("asr.cancel".equals(name)) {
            if (running) {
                recognizer.cancel();
                running = false;
                emit("asr.exit", "{}", null);
            }
        }
    }

    private void start(String params) {
        JSONObject options;
        try {
            options = new JSONObject(params == null ? "{}" : params);
        } catch (JSONException e) {
            options = new JSONObject();
        }
        nlu = options.optInt("pid") == NLU_PID;
        acceptAudio = options.optBoolean("accept-audio-data");
        acceptVolume = options.optBoolean("accept-audio-volume");
        outfile = options.optString("outfile", null);
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new Listener());
        } else if (running) {
            recognizer.cancel();
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        running = true;
        recognizer.startListening(intent);
    }

    private void emit(String name, String params, byte[] data) {
        for (EventListener listener : listeners) {
            listener.onEvent(name, params, data, 0, data == null ? 0 : data.length);
        }
    }

    private static String results(Bundle bundle, String type) {
        ArrayList<String> texts = bundle == null ? null : bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        try {
            return new JSONObject().put("results_recognition", new JSONArray(texts == null ? new ArrayList<String>() : texts))
                    .put("result_type", type).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The NLU reply for what was heard: {"merged_res":{"semantic_form":{"err_no":0,"raw_text":..,
     * "results":[{"domain","intent","object","score"}]}}}; err_no is 1 for a text with no Chinese
     * character.
     */
    static String understand(String text) throws JSONException {
        JSONArray results = new JSONArray();
        if (text.startsWith("打开") && text.length() > 2) {
            JSONObject object = new JSONObject().put("appname", text.substring(2).replaceAll("[\\p{P}\\s]", ""));
            results.put(new JSONObject().put("domain", "app").put("intent", "open").put("object", object).put("score", 1));
        } else if (text.contains("天气")) {
            JSONObject object = new JSONObject();
            for (int i = 0; i < DAY_WORDS.length; i++) {
                if (text.contains(DAY_WORDS[i])) {
                    Date day = new Date(System.currentTimeMillis() + DAY_OFFSETS[i] * 24L * 60 * 60 * 1000);
                    object.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day));
                    break;
                }
            }
            results.put(new JSONObject().put("domain", "weather").put("intent", "get").put("object", object).put("score", 1));
        }
        boolean understood = text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
        JSONObject semanticForm = new JSONObject().put("err_no", understood ? 0 : 1).put("raw_text", text).put("results", results);
        return new JSONObject().put("raw_text", text).put("merged_res", new JSONObject().put("semantic_form", semanticForm)).toString();
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            emit("asr.ready", "{}", null);
        }

        @Override
        public void onBeginningOfSpeech() {
            emit("asr.begin", "{}", null);
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            if (acceptVolume) {
                // The platform reports about -2..10 dB; the SDK a volume and a 0..100 percent.
                int percent = Math.max(0, Math.min(100, (int) ((rmsdB + 2) * 100 / 12)));
                emit("asr.volume", "{\"volume\":" + (int) rmsdB + ",\"volume-percent\":" + percent + "}", null);
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            if (!acceptAudio || buffer == null) {
                return;
            }
            if (outfile != null && !outfile.isEmpty()) {
                try (FileOutputStream out = new FileOutputStream(outfile, true)) {
                    out.write(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            emit("asr.audio", "{}", buffer);
        }

        @Override
        public void onEndOfSpeech() {
            emit("asr.end", "{}", null);
        }

        @Override
        public void onError(int error) {
            running = false;
            // Platform codes 1-9 are the SDK's domains; the later ones are told as server (4),
            // busy (8) or client (5) errors. The sub error is the domain's first, e.g. 3001.
            int domain = error >= 1 && error <= 9 ? error
                    : error == SpeechRecognizer.ERROR_SERVER_DISCONNECTED ? 4
                    : error == SpeechRecognizer.ERROR_TOO_MANY_REQUESTS ? 8 : 5;
            try {
                emit("asr.finish", new JSONObject().put("error", domain).put("sub_error", domain * 1000 + 1)
                        .put("desc", "recognizer error " + error).toString(), null);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            emit("asr.exit", "{}", null);
        }

        @Override
        public void onResults(Bundle bundle) {
            running = false;
            emit("asr.partial", results(bundle, "final_result"), null);
            ArrayList<String> texts = bundle == null ? null : bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (nlu && texts != null && !texts.isEmpty() && texts.get(0) != null) {
                try {
                    emit("asr.partial", results(bundle, "nlu_result"), understand(texts.get(0)).getBytes());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            emit("asr.finish", "{\"error\":0,\"sub_error\":0,\"desc\":\"Speech Recognize success.\"}", null);
            emit("asr.exit", "{}", null);
        }

        @Override
        public void onPartialResults(Bundle bundle) {
            emit("asr.partial", results(bundle, "partial_result"), null);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
