package com.baidu.aip.unit.model;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth token of the UNIT service. expiresIn is the lifetime in seconds as received; UnitClient
 * turns it into an absolute time before storing it.
 */
public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
