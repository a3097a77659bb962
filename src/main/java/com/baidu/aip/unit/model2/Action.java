package com.baidu.aip.unit.model2;

import com.google.gson.annotations.SerializedName;

/**
 * One answer the bot offers: its text (say) and the reply configured for it (custom_reply).
 */
public class Action {
    @SerializedName("say")
    private String say;
    @SerializedName("custom_reply")
    private String customReply;

    public String getSay() {
        return say;
    }

    public String getCustomReply() {
        return customReply;
    }
}
