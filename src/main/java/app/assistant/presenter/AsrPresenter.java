/*
 * Presents speech recognition on the assistant screen: it receives recognizer callbacks, copies
 * transcripts and the assistant state into the AsrView, and sends final text, spoken or typed,
 * through NluRouter with a lazily built SpeechDomainHandler. The interrupted flag is shared
 * between calls: each final result overwrites it, and onPartial checks it before dispatching
 * online results. onMicClicked picks stop, start or restart from the navigation mode, and only the
 * restart path asks for RECORD_AUDIO. When that permission is granted, NluManager is initialized
 * with this presenter, which routes later recognizer callbacks here. Each view access fetches
 * getView again and skips the call when it is null.
 */
package app.assistant.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.voice.SpeechDomainHandler;
import app.assistant.state.AssistantState;
import app.assistant.view.AsrContract;
import app.assistant.view.AsrView;
import app.resources.strings.StringResources;
import app.speech.ErrorMessages;
import app.speech.NluManager;
import app.speech.listener.AsrResult;
import app.speech.listener.SpeechListener;
import app.speech.nlu.NluRouter;

import com.evtaza.app.core.AppMaster;
import com.evtaza.permission.PermissionManager;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.assistant.app.AppConfig;
import com.normevia.assistant.app.settings.AssistantSettings;
import com.normevia.withu.app.mvpbase.MVPBasePresenter;
import com.normevia.withu.launcher.LauncheManager;
import com.normevia.withu.weather.WeatherManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements both the presenter contract and SpeechListener, so the same instance can be handed to
 * NluManager.initialize as the recognition callback.
 */
public final class AsrPresenter extends MVPBasePresenter<AsrView> implements AsrContract, SpeechListener {

    /**
     * Holds the return value of the last handleFinalResult call, whether the text was spoken or
     * typed; it starts false, and while it is true partial online results are not routed.
     */
    private boolean interrupted;
    /**
     * Set on the first getNluDispatcher call and cleared by release, so the next call builds a new
     * handler.
     */
    @Nullable
    private SpeechDomainHandler nluDispatcher;

    @Override
    public void onAudio(@Nullable byte[] audioData, int offset, int length) {
        Logger.log("onAsrAudio");
    }

    @Override
    public void onBegin() {
        Logger.log("onAsrBegin");
    }

    @Override
    public void onEnd() {
        Logger.log("onAsrEnd");
    }

    /**
     * Every error shows a message and then returns the view to NORMAL; only the pair (3, 3001)
     * gets the microphone text, and any other pair, such as (3, 3002), gets the default error
     * text.
     */
    @Override
    public void onError(int errorType, int errorCode, @Nullable String errorMessage, @Nullable String descMessage, @Nullable AsrResult result) {
        Logger.log("onAsrFinishError:" + errorType + " " + errorCode + " " + errorMessage + " " + descMessage);
        // 3 / 3001: the microphone cannot be used
        if (errorType == 3 && errorCode == 3001) {
            AsrView view3 = getView();
            if (view3 != null) {
                String string = ResourceUtils.getString(StringResources.error_micphone_cannot_use);
                view3.showError(string);
            }
        } else {
            AsrView view3 = getView();
            if (view3 != null) {
                String errorText = ErrorMessages.getDefaultErrorText();
                view3.showError(errorText);
            }
        }
        // Runs after either branch, so any failure takes the UI out of LISTENING or THINKING.
        AsrView view2 = getView();
        if (view2 != null) {
            view2.setState(AssistantState.NORMAL);
        }
    }

    @Override
    public void onFinish(@Nullable AsrResult result) {
        Logger.log("onAsrFinish");
    }

    @Override
    public void onLongSpeechFinish() {
        Logger.log("onAsrLongFinish");
    }

    @Override
    public void onPartial(@Nullable String partialNluResult) {
        // Null or empty partial results return before they are logged or routed.
        if (StringUtils.isEmpty(partialNluResult)) {
            return;
        }
        Logger.log("onAsrOnlineNluResult nluResult:" + partialNluResult);
        // Skipped when the last final result was intercepted, and resumed after a later final
        // result returns false.
        if (!interrupted) {
            Logger.log("onAsrOnlineNluResult dispatch");
            NluRouter.instance.handleOnlineResult(partialNluResult, getNluDispatcher());
        }
    }

    /**
     * Reads only results[0]; a null array or a null first entry becomes "", and that empty text is
     * still shown and routed.
     */
    @Override
    public void onResultsFinal(@Nullable String[] results, @Nullable AsrResult resultEntity) {
        AsrView view2 = getView();
        if (view2 != null) {
            String resultStr;
            if (results == null || (resultStr = results[0]) == null) {
                resultStr = "";
            }
            view2.setResultText(resultStr);
        }
        AsrView view = getView();
        if (view != null) {
            view.setState(AssistantState.THINKING);
        }
        String finalText;
        if (results == null || (finalText = results[0]) == null) {
            finalText = "";
        }
        boolean isIntercept = NluRouter.instance.handleFinalResult(finalText, getNluDispatcher());
        // Overwritten on every final result, so a false return turns partial dispatch back on.
        interrupted = isIntercept;
        if (interrupted) {
            Logger.log("onAsrFinalResult isInterrupt:" + interrupted);
        }
    }

    /**
     * Partial transcripts only update the result text, with no routing and no state change.
     */
    @Override
    public void onResultsPartial(@Nullable String[] results, @Nullable AsrResult resultEntity) {
        AsrView view2 = getView();
        if (view2 != null) {
            String resultStr;
            if (results == null || (resultStr = results[0]) == null) {
                resultStr = "";
            }
            view2.setResultText(resultStr);
        }
    }

    @Override
    public void onVolume(int volumePercent, int volume) {
        Logger.log("onAsrVolume volumePercent:" + volumePercent);
    }

    /**
     * The view reaches LISTENING only when the recognizer reports ready, not when the mic is
     * clicked.
     */
    @Override
    public void onReady() {
        Logger.log("onAsrReady");
        AsrView view = getView();
        if (view != null) {
            view.setState(AssistantState.LISTENING);
        }
    }

    @Override
    public void onLoaded() {
        Logger.log("onOfflineLoaded");
    }

    @Override
    public void onUnloaded() {
        Logger.log("onOfflineUnLoaded");
    }

    @Override
    public void onExit() {
        Logger.log("onAsrExit");
    }

    /**
     * Releases the router, drops the handler, then releases the weather manager; a later
     * getNluDispatcher call creates a fresh handler.
     */
    public final void release() {
        NluRouter.instance.release();
        nluDispatcher = null;
        WeatherManager.instance.release();
    }

    /**
     * Passes getView() to the new handler even when it is null, and the handler keeps that view
     * until release clears it.
     */
    @NotNull
    public final SpeechDomainHandler getNluDispatcher() {
        if (nluDispatcher == null) {
            AsrView view = getView();
            nluDispatcher = new SpeechDomainHandler(view);
        }
        return nluDispatcher;
    }

    /**
     * Submits typed text like a spoken final result: it echoes the text as the result, empties the
     * input box, sets THINKING, routes the text and stores the intercept flag.
     */
    public boolean onEditorAction(@NotNull TextView textView, int i, @Nullable KeyEvent keyEvent) {
        String commandText;
        // Only a key-down of the Enter key (code 66, action 0) is handled; anything else, and a
        // keyboard action with no key event, returns false to the widget.
        if (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 0) {
            return false;
        }
        CharSequence commandTextInput;
        AsrView view = getView();
        // A missing view or null input gives "", which is still echoed and routed.
        if (view == null || (commandTextInput = view.getInputText()) == null || (commandText = commandTextInput.toString()) == null) {
            commandText = "";
        }
        AsrView view2 = getView();
        if (view2 != null) {
            view2.setResultText(commandText);
        }
        AsrView view4 = getView();
        if (view4 != null) {
            view4.setInputText("");
        }
        AsrView view22 = getView();
        if (view22 != null) {
            view22.setState(AssistantState.THINKING);
        }
        // A typed query takes the route of a final spoken result.
        interrupted = NluRouter.instance.handleFinalResult(commandText, getNluDispatcher());
        // Returning true tells the widget that the Enter key was consumed.
        return true;
    }

    // Toggles recognition depending on the current assistant state
    public void onMicClicked(@NotNull View v) {
        // Clears the result and partial text before the state is checked, on every branch.
        AsrView view22 = getView();
        if (view22 != null) {
            view22.setResultText("");
        }
        AsrView view3 = getView();
        if (view3 != null) {
            view3.setPartialText("");
        }
        // THINKING calls start and LISTENING calls stop; both branches then set NORMAL without
        // waiting for a callback.
        if (AssistantSettings.INSTANCE.getNavigationMode() == AssistantState.THINKING) {
            NluManager.Companion.getInstance().start();
            AsrView asrView = getView();
            if (asrView != null) {
                asrView.setState(AssistantState.NORMAL);
            }
        } else if (AssistantSettings.INSTANCE.getNavigationMode() == AssistantState.LISTENING) {
            NluManager.Companion.getInstance().stop();
            AsrView asrView = getView();
            if (asrView != null) {
                asrView.setState(AssistantState.NORMAL);
            }
        } else {
            // Any other mode calls stop and then start on the same manager, and it does so before
            // the permission request below.
            NluManager.Companion.getInstance().stop();
            NluManager.Companion.getInstance().start();
            AsrView asrView = getView();
            // Without a view or context the restart stands and no permission is requested, so
            // initialize is never reached on this path.
            if ((asrView != null ? asrView.getContext() : null) != null) {
                Context context = null;
                AsrView asrView1 = getView();
                if (asrView1 != null) {
                    context = asrView1.getContext();
                }
                if (context != null) {
                    // The listener acts only when granted; a denial leaves the manager as
                    // restarted and changes nothing else.
                    PermissionManager.requestPermissions(context, new PermissionManager.OnPermissionListener() {
                        @Override
                        public final void onPermission(@NotNull String[] permissions, boolean granted) {
                            if (granted) {
                                AppConfig j2 = AppConfig.getInstance();
                                // In chat mode the API key and secret key are set on UnitClient
                                // before init is called.
                                if (j2.isChatModeEnabled()) {
                                    com.baidu.aip.unit.UnitClient unitService = com.baidu.aip.unit.UnitClient.INSTANCE;
                                    unitService.setApiKey(ResourceUtils.getString(StringResources.baidu_unit_api_key));
                                    unitService.setSecretKey(ResourceUtils.getString(StringResources.baidu_unit_secret_key));
                                    unitService.init();
                                }
                                NluManager manager = NluManager.Companion.getInstance();
                                // Registers this presenter as the listener before applyParams is
                                // called.
                                manager.initialize(AsrPresenter.this);
                                manager.applyParams();
                            }
                        }

                    }, new String[]{"android.permission.RECORD_AUDIO"});
                }
            }
        }
    }

    /**
     * Acts only when the app's package name equals the literal; otherwise it returns false and
     * launches nothing. It passes the recognize view, or null when the view is gone.
     */
    public boolean onSettingsClicked(@NotNull View v) {
        AppMaster a1 = AppMaster.getInstance();
        if (!"com.example.assistant".equals(a1.getPackageName())) {
            return false;
        }
        LauncheManager instance = LauncheManager.INSTANCE;
        Activity activity = getActivity();
        AsrView view2 = getView();
        instance.launchPackage(activity, view2 != null ? view2.getRecognizeView() : null, "TARGET_SETTINGS", false);
        return true;
    }
}
