package com.baidu.aip.unit.model2;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" of a chat reply: the log id and bot session to send with the next query, and the
 * bot's response.
 */
public class UtteranceResult {
    @SerializedName("log_id")
    private String logId;
    @SerializedName("bot_session")
    private String botSession;
    @SerializedName("response")
    private Response response;

    public String getLogId() {
        return logId;
    }

    public String getBotSession() {
        return botSession;
    }

    public Response getResponse() {
        return response;
    }
}
