/*
 * Drives the idea screen: the record button starts speech recognition, which also writes audio to
 * a .pcm file in the current idea's directory. The SpeechListener callbacks send recognition text
 * and assistant states back to the attached IdeaView. The current IdeaInfo is created lazily by
 * getIdeaInfo and cleared after a final result or the Enter key, so the next recording gets a new
 * identification and directory. Enter and a final result both move the view to THINKING, while an
 * error or exit returns it to NORMAL.
 */
package com.normevia.assistant.idea.presenter

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.assistant.state.AssistantState
import app.resources.strings.ViewIds
import app.speech.AsrManager
import app.speech.ErrorMessages
import app.speech.listener.AsrResult
import app.speech.listener.SpeechListener
import app.speech.nlu.NluRouter
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.log.Logger
import com.normevia.assistant.app.settings.AssistantSettings
import com.normevia.assistant.idea.fragment.IdeaFragment
import com.normevia.assistant.idea.manager2.IdeaManager
import com.normevia.assistant.idea.mvp.IdeaPresenter as IIdeaPresenter
import com.normevia.assistant.idea.mvp.IdeaView
import com.normevia.withu.app.mvpbase.MVPBasePresenter
import com.normevia.withu.idea.bean.IdeaInfo
import com.normevia.withu.weather.WeatherManager

/**
 * 心得碎片presenter类
 */
class IdeaPresenter : MVPBasePresenter<IdeaView>(), IIdeaPresenter, SpeechListener {
    /**
     * 获取当期新增的心得数据
     *
     */
    private var ideaInfo: IdeaInfo? = null

    /**
     * 按钮点击事件 增加新的录音
     */
    fun onRecordClick(view: View) {
        // When the navigation mode is LISTENING or THINKING, a press calls start() and shows
        // NORMAL instead of setting up a new recording, and in any other mode the full setup below
        // runs.
        if (listOf(AssistantState.LISTENING, AssistantState.THINKING).contains(AssistantSettings.INSTANCE.navigationMode)) {
            AsrManager.getInstance().start()
            getView()?.setState(AssistantState.NORMAL)
        } else {
            val asrManager = AsrManager.getInstance()
            //1.已注册语音播放监听
            asrManager.initialize(this)
            //2.初始化音频录制器
            val ideaDir = IdeaManager.instance.getIdeaDir(getIdeaInfo())
            // Each press gets a new id for the file name, so several recordings in one idea do not
            // overwrite each other.
            val wavFile = ContextUtils.generateId()
            //指定音频源存放路径
            val pcmPath = ideaDir + "/" + wavFile + ".pcm"
            asrManager.configure(pcmPath)
            //3.开始录制
            asrManager.startRecognition()
        }
    }

    fun showIdeaFragment(view: View): Boolean {
        IdeaFragment.newInstance()
        val replace = IdeaFragment.newInstance()
        // The cast throws if the view's context is null or is not an AppCompatActivity.
        val fragmentManager = (this.view?.context as AppCompatActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(ViewIds.replace, replace)
        fragmentTransaction.commit()
        return true
    }

    /**
     * 键盘输入事件回调函数
     */
    fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only an Enter key-down is handled; key-up, other keys and IME actions with a null event
        // return false, so the default handling continues.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            // The typed text moves into the hint and the field is cleared, and ideaInfo is reset
            // so the next recording starts a new idea.
            val nlu = this.view?.getText()?.toString() ?: ""
            this.view?.setHint(nlu)
            ideaInfo = null
            this.view?.setText("")
        } else {
            return false
        }
        this.view?.setState(AssistantState.THINKING)
        return true
    }

    override fun attachView(view: IdeaView) {
        super.attachView(view)
    }

    override fun onReady() {
        Logger.debug("onAsrReady")
        this.view?.setTip("")
        this.view?.setState(AssistantState.LISTENING)
    }

    override fun onPartial(nluResult: String?) {
        Logger.debug("onAsrOnlineNluResult nluResult:" + nluResult)
    }

    override fun onResultsPartial(results: Array<String>?, result: AsrResult?) {
        // Only the first recognition candidate is shown, and a null array gives an empty tip.
        this.view?.setTip(results?.get(0) ?: "")
    }

    override fun onResultsFinal(results: Array<String>?, result: AsrResult?) {
        Logger.debug("onAsrFinalResult results:" + results + "         " + result)
        this.view?.setTip(results?.get(0) ?: "")
        this.view?.setHint(results?.get(0) ?: "")
        // The memo is saved under this idea; the next recording starts a new one.
        ideaInfo = null
        this.view?.setState(AssistantState.THINKING)
    }

    override fun onFinish(result: AsrResult?) {
        this.view?.setTip("")

        Logger.debug("onAsrFinish")
    }

    override fun onError(error: Int, subError: Int, descMessage: String?, detail: String?, result: AsrResult?) {
        Logger.debug("onAsrFinishError")
        // Error codes are not examined: every error shows the same default text and returns the
        // view to NORMAL.
        this.view?.setTip(ErrorMessages.getDefaultErrorText())
        this.view?.setState(AssistantState.NORMAL)
    }

    override fun onExit() {
        Logger.debug("onAsrExit")
        this.view?.setState(AssistantState.NORMAL)
    }

    override fun onAudio(audioData: ByteArray?, offset: Int, length: Int) {
    }

    override fun onVolume(volumePercent: Int, volume: Int) {
        Logger.debug("onAsrVolume volumePercent:" + volumePercent)
    }

    override fun onEnd() {
        Logger.debug("onAsrEnd")
    }

    override fun onBegin() {
        Logger.debug("onAsrBegin")
    }

    override fun onLoaded() {
        Logger.debug("onOfflineLoaded")
    }

    override fun onUnloaded() {
        Logger.debug("onOfflineUnLoaded")
    }

    override fun onLongSpeechFinish() {
        Logger.debug("onAsrLongFinish")
    }
    /**
     * 初始化消息接受服务和天气数据
     */
    fun initServices() {
        //NLU 导航
        NluRouter.initialize()
        //初始化天气数据
        WeatherManager.initialize()
    }

    /**
     * One IdeaInfo is created on first use and kept until a memo is saved under it, so every
     * recording up to that memo shares one identification and directory.
     */
    fun getIdeaInfo(): IdeaInfo? {
        if (ideaInfo == null) {
            ideaInfo = IdeaInfo()
            // getIdeaDir uses this identification as the directory name, so it decides where this
            // idea's .pcm files are written.
            ideaInfo?.setIdentification(ContextUtils.generateId())
        }
        return ideaInfo
    }

}
