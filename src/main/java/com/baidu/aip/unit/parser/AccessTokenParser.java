package com.baidu.aip.unit.parser;

import com.baidu.aip.unit.exception.ApiException;
import com.baidu.aip.unit.model.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads {"access_token":"...","expires_in":2592000}; a reply with "error" becomes an ApiException
 * carrying error_description, an unreadable one an ApiException with code 110.
 */
public class AccessTokenParser implements ResponseParser<AccessToken> {

    @Override
    public AccessToken parse(String json) throws ApiException {
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("error")) {
                throw new ApiException(110, object.optString("error") + ": " + object.optString("error_description"));
            }
            AccessToken token = new AccessToken();
            token.setAccessToken(object.getString("access_token"));
            token.setExpiresIn(object.optLong("expires_in"));
            return token;
        } catch (JSONException | NullPointerException e) {
            throw new ApiException(110, "token is parse error, please rerequest token", e);
        }
    }
}
