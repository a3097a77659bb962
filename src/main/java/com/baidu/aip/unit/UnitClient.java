/*
 * Configures and drives text chat with a dialogue bot through UnitApi, keeping all client state in
 * static fields behind the single INSTANCE. Callers set the bot id, API key and secret key, then
 * call init. init reuses an unexpired token from memory or from KeyValueStore; otherwise it
 * requests one, and TokenCallback stores the result. chat copies the token, log id and bot session
 * into UnitApi and sends the text. ChatCallback then saves the returned log id and session for the
 * next turn and passes one reply from the result's actions to the ChatListener.
 */
package com.baidu.aip.unit;

import android.util.Log;

import com.baidu.aip.unit.exception.ApiException;
import com.baidu.aip.unit.listener.ResultListener;
import com.baidu.aip.unit.model.AccessToken;
import com.baidu.aip.unit.model2.Action;
import com.baidu.aip.unit.model2.Response;
import com.baidu.aip.unit.model2.UtteranceResult;
import com.evtaza.utils.ContextUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.RandomUtils;
import com.evtaza.utils.JsonUtils;

import app.core.storage.KeyValueStore;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//百度智能对话接入客户端
public final class UnitClient {
    //百度智能对话-应用ID
    private static long botId;
    private static String apiKey;
    private static String secretKey;
    private static String accessToken;
    /**
     * Absolute expiry, in seconds on the ContextUtils.nowSeconds clock; it is set only when a
     * stored token is loaded and is cleared by reset.
     */
    private static long expiresIn;
    /**
     * Taken from each chat result and sent with the next chat request.
     */
    private static String logId;
    private static String botSession;
    public static final UnitClient INSTANCE = new UnitClient();
    private static ChatListener listener;

    private UnitClient() {
    }

    @NotNull
    public final UnitClient setBotId(long botId) {
        // A zero id leaves the configured id unchanged.
        if (botId == 0) {
            return this;
        }
        UnitClient.botId = botId;
        return this;
    }

    @NotNull
    public final UnitClient setApiKey(@Nullable String apiKey) {
        // A null key leaves the current one in place, while an empty string is accepted.
        if (apiKey == null) {
            return this;
        }
        UnitClient.apiKey = apiKey;

        return this;
    }

    @NotNull
    public final UnitClient setSecretKey(@Nullable String secretKey) {
        if (secretKey == null) {
            return this;
        }
        UnitClient.secretKey = secretKey;
        return this;
    }

    //获取AccessToken
    //如果当前还没有或已过期，则请求新的，如果未过期则直接返回
    private final void refreshAccessToken() {
        // A non-empty in-memory token whose expiry is still ahead of now is kept without any
        // lookup.
        if (!StringUtils.isEmpty(accessToken) && (expiresIn > ContextUtils.nowSeconds())) {
            return;
        }
        // TokenCallback saved this JSON with an absolute expiry; a 2592000-second lifetime
        // received at second 1000 is stored as 2593000 and reused while now is at most 2593000.
        String tokenStr = KeyValueStore.getInstance().getString("baiduAccessToken");
        if (tokenStr != null) {
            AccessToken at = JsonUtils.fromJson(tokenStr, AccessToken.class);
            if (at != null && at.getExpiresIn() >= ContextUtils.nowSeconds()) {
                if (!StringUtils.isEmpty(at.getAccessToken())) {
                    UnitClient.accessToken = at.getAccessToken();
                    UnitClient.expiresIn = at.getExpiresIn();
                    return;
                }
            }
        }
        // Nothing usable is cached, so a new token is requested, and it arrives through
        // TokenCallback.
        requestAccessToken();
    }

    //请求新的Token
    private final void requestAccessToken() {
        UnitApi.getInstance().fetchAccessToken(new TokenCallback(), apiKey, secretKey);
    }

    /**
     * Only the credentials and the in-memory token are cleared. The bot id, listener, log id,
     * session and the token saved in KeyValueStore stay, so a later init can reload that saved
     * token.
     */
    public final void reset() {
        apiKey = null;
        secretKey = null;
        accessToken = null;
        expiresIn = 0;
    }

    @NotNull
    public final UnitClient init() {
        // setApiKey and setSecretKey must both have stored a key first, or init throws
        // IllegalArgumentException.
        if (apiKey == null || secretKey == null) {
            throw new IllegalArgumentException("ak sk cannot be null");
        }
        refreshAccessToken();
        return this;
    }

    public static final class TokenCallback implements ResultListener<AccessToken> {
        @Override
        public void onResult(@Nullable AccessToken ret) {
            if (ret == null) return;
            // The token is set in memory even when empty, but only a non-empty one is persisted.
            UnitClient.setAccessToken(INSTANCE, ret.getAccessToken());
            if (!StringUtils.isEmpty(UnitClient.getAccessToken(INSTANCE))) {
                // Turns the relative lifetime into the absolute expiry that refreshAccessToken
                // compares against nowSeconds.
                ret.setExpiresIn(ret.getExpiresIn() + ContextUtils.nowSeconds());
                KeyValueStore.getInstance().putString("baiduAccessToken", JsonUtils.toJson(ret));
            }
        }

        @Override
        public void onError(@NotNull ApiException e) {
            // Errors are only logged and the current token stays as it was.
            Log.i("UnitClient", "AccessToken->" + e.getErrorMessage());
        }
    }

    //百度AI对话-聊天回调
    public interface ChatListener {
        void onResult(@Nullable String result); //结果回调

        void onError(@Nullable ApiException err); //此次对话错误回调
    }

    @NotNull
    public final UnitClient setListener(@Nullable ChatListener listener) {
        if (listener == null) {
            return this;
        }
        UnitClient.listener = listener;
        return this;
    }

    public static final String getAccessToken(UnitClient unitClient) {
        return accessToken;
    }

    public static final void setAccessToken(UnitClient unitClient, String token) {
        accessToken = token;
    }

    public static final ChatListener getListener(UnitClient unitClient) {
        return listener;
    }

    public static final void setLogId(UnitClient unitClient, String id) {
        logId = id;
    }

    public static final void setBotSession(UnitClient unitClient, String session) {
        botSession = session;
    }

    public static final class ChatCallback implements ResultListener<UtteranceResult> {

        @Override
        //对话结束
        public void onResult(@Nullable UtteranceResult result) {
            //当前对话ID
            UnitClient.setLogId(INSTANCE, result != null ? result.getLogId() : null);
            //当前对话Session
            UnitClient.setBotSession(INSTANCE, result != null ? result.getBotSession() : null);

            ArrayList<Action> actions = null;
            Response response;
            if (result != null && (response = result.getResponse()) != null) {
                actions = response.getActionList();
            }
            Action currAction = null;
            if (actions != null && actions.size() > 0) {
                // One action is chosen by RandomUtils.randomInt over indexes 0 to size - 1; with
                // three actions that is randomInt(0, 2).
                Action ret = actions.get(RandomUtils.randomInt(0, actions.size() - 1 < 0 ? 0 : actions.size() - 1));
                currAction = ret;
            }

            ChatListener listener1 = getListener(INSTANCE);
            if (listener1 != null) {
                // The chosen action's custom reply is preferred, and its say text is used when the
                // custom reply is empty; with no action the listener gets null.
                listener1.onResult(StringUtils.isEmpty(currAction != null ? currAction.getCustomReply() : null) ? currAction == null ? null : currAction.getSay() : currAction == null ? null : currAction.getCustomReply());
            }
        }

        @Override
        //对话错误
        public void onError(@Nullable ApiException err) {
            // Errors are forwarded unchanged and leave the log id and session untouched.
            ChatListener listener2 = getListener(INSTANCE);
            if (listener2 != null) {
                listener2.onError(err);
            }
        }
    }

    //向AI机器人输入聊天信息
    public final void chat(@Nullable String info) {
        // UnitApi keeps its own copies, so the current token, log id and session are pushed into
        // it right before each send, as TokenCallback and ChatCallback last stored them.
        UnitApi.getInstance().setAccessToken(accessToken);
        UnitApi.getInstance().setLogId(logId);
        UnitApi.getInstance().setBotSession(botSession);
        UnitApi.getInstance().chat(new ChatCallback(), botId, info);
    }
}
