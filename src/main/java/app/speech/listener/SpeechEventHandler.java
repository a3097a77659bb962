/*
 * Adapts raw Baidu speech SDK events to typed SpeechListener callbacks. onEvent matches the event
 * name against fixed "asr.*" strings. For result and finish events it first parses params as an
 * AsrResult, and for volume events as the private VolumeInfo. Audio bytes pass through unchanged,
 * and unknown names are ignored. The listener is set once at construction and must be non-null,
 * since every branch calls it directly.
 */
package app.speech.listener;

import app.speech.error.ErrorCodes;

import com.baidu.speech.EventListener;
import com.evtaza.utils.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度语音事件
 */

public class SpeechEventHandler implements EventListener {
    private SpeechListener listener;

    public SpeechEventHandler(SpeechListener listener) {
        this.listener = listener;
    }

    private class VolumeInfo {
        /**
         * -1 marks a value absent from the JSON and is what the listener receives when parsing
         * fails.
         */
        private int volumePercent = -1;
        private int volume = -1;
        private String json;
    }

    /**
     * Fields are filled in order, so JSON with "volume-percent" but no "volume" yields the real
     * percent with volume -1; parse errors are only printed, never thrown.
     */
    private VolumeInfo parseVolume(String json) {
        VolumeInfo volumeInfo = new VolumeInfo();
        volumeInfo.json = json;
        try {
            JSONObject object = new JSONObject(json);
            volumeInfo.volumePercent = object.getInt("volume-percent");
            volumeInfo.volume = object.getInt("volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return volumeInfo;

    }


    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {

        // name must be non-null; the chain is first-match, so each event reaches at most one
        // callback.
        if (name.equals("asr.loaded")) {
            this.listener.onLoaded();

        } else if (name.equals("asr.unloaded")) {
            this.listener.onUnloaded();

        } else if (name.equals("asr.ready")) {
            this.listener.onReady();

        } else if (name.equals("asr.begin")) {
            this.listener.onBegin();

        } else if (name.equals("asr.end")) {
            this.listener.onEnd();

        } else if (name.equals("asr.partial")) {
            AsrResult asrResult = AsrResult.parseJson(params);
            String[] result = asrResult.getResultsRecognition();

            // Final is checked before partial, and a result that is none of final, partial or raw
            // data triggers no callback.
            if (asrResult.isFinalResult()) {
                //最终结果
                this.listener.onResultsFinal(result, asrResult);
            } else if (asrResult.isPartialResult()) {
                //中间结果
                this.listener.onResultsPartial(result, asrResult);

            } else if (asrResult.isRawDataResult()) {
                // Raw-data results carry their text in the byte payload rather than params,
                // decoded with the platform default charset.
                this.listener.onPartial(new String(data, offset, length));
            }
        } else if (name.equals("asr.finish")) {
            AsrResult asrResult = AsrResult.parseJson(params);

            // The SDK code goes out as errType and the sub code as errCode; only the main code is
            // translated into a description.
            if (asrResult.hasError()) {
                int errCode = asrResult.getErrorCode();
                int errSubCode = asrResult.getSubErrorCode();
                Logger.error("asr error:" + params);
                this.listener.onError(errCode, errSubCode, ErrorCodes.describeError(errCode), asrResult.getSubMessage(), asrResult);
            } else {
                //识别完成
                this.listener.onFinish(asrResult);
            }
        } else if (name.equals("asr.long-speech.finish")) {
            this.listener.onLongSpeechFinish();

        } else if (name.equals("asr.exit")) {
            this.listener.onExit();

        } else if (name.equals("asr.volume")) {
            VolumeInfo volumeInfo = parseVolume(params);
            this.listener.onVolume(volumeInfo.volumePercent,volumeInfo.volume);

        } else if (name.equals("asr.audio")) {
            // A mismatch is only logged; the callback still gets the same offset and length.
            if (data.length != length) {
                Logger.error("internal error: asr.audio callback data length is not equal to length param");
            }

            this.listener.onAudio(data, offset, length);

        }
    }
}
