/*
 * Receives the recognition lifecycle from SpeechEventHandler, from engine load through ready,
 * speech begin and end, partial and final results, finish or error, to exit, plus volume and raw
 * audio along the way.
 */
package app.speech.listener;

public interface SpeechListener {

    void onLoaded();

    void onUnloaded();

    void onReady();

    void onBegin();

    void onEnd();

    /**
     * Gets raw-data result text decoded from the event's byte payload rather than parsed JSON.
     */
    void onPartial(String hypothesis);

    void onResultsPartial(String[] results, AsrResult asrResult);

    //最终结果
    void onResultsFinal(String[] results, AsrResult asrResult);

    //识别出错
    void onError(int errType, int errCode, String description, String errSubMessage, AsrResult asrResult);

    //识别完成且没有错误
    void onFinish(AsrResult asrResult);

    //识别音量
    void onVolume(int volumePercent, int volume);

    void onLongSpeechFinish();//长语音识别结束

    void onExit();//引擎完全结束

    //待识别音频
    void onAudio(byte[] data, int offset, int length);
}
