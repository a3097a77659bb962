package app.speech.listener

import app.speech.error.ErrorCodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeechEventHandlerTest {
    private val calls = mutableListOf<String>()

    private val listener = object : SpeechListener {
        override fun onLoaded() { calls += "loaded" }
        override fun onUnloaded() { calls += "unloaded" }
        override fun onReady() { calls += "ready" }
        override fun onBegin() { calls += "begin" }
        override fun onEnd() { calls += "end" }
        override fun onPartial(hypothesis: String) { calls += "partial:$hypothesis" }
        override fun onResultsPartial(results: Array<String>, asrResult: AsrResult) { calls += "resultsPartial:${results.joinToString()}" }
        override fun onResultsFinal(results: Array<String>, asrResult: AsrResult) { calls += "final:${results.joinToString()}" }
        override fun onError(errType: Int, errCode: Int, description: String?, errSubMessage: String?, asrResult: AsrResult) {
            calls += "error:$errType/$errCode/$description/$errSubMessage"
        }
        override fun onFinish(asrResult: AsrResult) { calls += "finish" }
        override fun onVolume(volumePercent: Int, volume: Int) { calls += "volume" }
        override fun onLongSpeechFinish() { calls += "longFinish" }
        override fun onExit() { calls += "exit" }
        override fun onAudio(data: ByteArray, offset: Int, length: Int) { calls += "audio" }
    }

    @Test
    fun finalResultReachesOnResultsFinalAndAFinishWithAnErrorReachesOnError() {
        val handler = SpeechEventHandler(listener)

        handler.onEvent("asr.partial", """{"results_recognition":["打开微信"],"result_type":"final_result"}""", null, 0, 0)
        handler.onEvent("asr.finish", """{"error":3,"sub_error":3001,"desc":"mic busy"}""", null, 0, 0)
        handler.onEvent("asr.finish", """{"error":0}""", null, 0, 0)

        assertEquals(
            listOf("final:打开微信", "error:3/3001/${ErrorCodes.describeError(3)}/mic busy", "finish"),
            calls
        )
    }
}
