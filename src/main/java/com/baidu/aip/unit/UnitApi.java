/*
 * Builds text chat requests and access-token requests for a dialogue service and sends them
 * through HttpUtil. One shared instance holds the access token, bot session and log id. Callers
 * set these before chat, which reads all three while building the request. The service host comes
 * from the prefs on every call, so a changed "url" setting takes effect on the next request.
 */
package com.baidu.aip.unit;

import com.baidu.aip.unit.model.AccessToken;
import com.baidu.aip.unit.model2.UtteranceResult;
import com.baidu.aip.unit.listener.ResultListener;
import com.baidu.aip.unit.http.HttpUtil;
import com.baidu.aip.unit.handler.ResponseHandler;
import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.ContextUtils;
import com.evtaza.utils.ConvertUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.ScreenUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.kit.prefs.PrefStore;

public class UnitApi {
    private static UnitApi instance = null;
    private String accessToken;
    private String botSession;
    private String logId;

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setBotSession(String botSession) {
        this.botSession = botSession;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    private UnitApi() {
    }

    /**
     * Creation is locked on the class, so concurrent first calls end up sharing one instance.
     */
    public static UnitApi getInstance() {
        synchronized (UnitApi.class) {
            if (instance == null) {
                instance = new UnitApi();
            }
        }
        return instance;
    }

    /**
     * The UNIT service's address: the "url" setting of the "unit" prefs, Baidu's by default.
     */
    private static String serviceUrl() {
        return new PrefStore(AppMaster.getInstance().getAppContext(), "unit").getString("url", "https://aip.baidubce.com");
    }

    private String appendAccessToken(String url) {
        // The token is concatenated as is, so an unset token appears in the query as the text
        // "null".
        return url + "?access_token=" + accessToken;
    }

    public void chat(ResultListener<UtteranceResult> callback, long botId, String params) {
        try {
            HashMap<String, Object> root = new HashMap<>(5);
            // The bot_session key is always present, and an unset or empty session is sent as an
            // empty string.
            if (StringUtils.isEmpty(this.botSession)) {
                root.put("bot_session", "");
            } else {
                root.put("bot_session", this.botSession);
            }
            // Without a set log id the current millisecond time is used as text; a clock reading
            // of 1234 gives "1234".
            root.put("log_id", StringUtils.isEmpty(this.logId) ? ConvertUtils.toStr(System.currentTimeMillis()) : this.logId);

            HashMap<String, Object> requestMap = new HashMap<>(5);
            requestMap.put("user_id", ScreenUtils.getDeviceId());
            requestMap.put("bernard_level", 0);
            requestMap.put("query", params);

            HashMap<String, String> queryInfoMap = new HashMap<>(2);
            queryInfoMap.put("source", "KEYBOARD");
            queryInfoMap.put("type", "TEXT");
            requestMap.put("query_info", queryInfoMap);

            HashMap<String, Object> clientSession = new HashMap<>();
            clientSession.put("client_results", "");
            clientSession.put("candidate_options", new ArrayList<>());
            // client_session is serialized on its own, so the body carries it as a JSON string
            // inside the JSON, not as a nested object.
            requestMap.put("client_session", JsonUtils.toJson(clientSession));
            root.put("request", requestMap);

            root.put("bot_id", botId);
            root.put("version", "2.0");
            String str = JsonUtils.toJson(root);
            Logger.debug("params:" + str);
            ResponseHandler responseHandler = new ResponseHandler();
            // The chat path is appended to the configured host, then the token query. Reading the
            // response is left to HttpUtil with the ResponseHandler and the callback.
            HttpUtil.post(appendAccessToken(serviceUrl() + "/rpc/2.0/unit/bot/chat"), str, responseHandler, callback);
        } catch (Exception e) {
            // Failures while building or posting are only printed, and the callback is not told
            // about them.
            e.printStackTrace();
        }
    }

    public void fetchAccessToken(ResultListener<AccessToken> callback, String apiKey, String secretKey) {
        // The credentials go in a query string after the token path's trailing "?", and
        // HttpUtil.getAccessToken delivers the result to the callback.
        HttpUtil.getAccessToken(callback, serviceUrl() + "/oauth/2.0/token?", "client_id=" + apiKey + "&client_secret=" + secretKey + "&grant_type=client_credentials");
    }
}
