package com.baidu.aip.unit.handler;

import com.baidu.aip.unit.exception.ApiException;
import com.baidu.aip.unit.model2.UtteranceResult;
import com.baidu.aip.unit.parser.ResponseParser;
import com.evtaza.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a chat reply {"error_code":0,"result":{...}}: a non-zero error_code becomes an ApiException
 * with error_msg, otherwise "result" is read into an UtteranceResult.
 */
public class ResponseHandler implements ResponseParser<UtteranceResult> {

    @Override
    public UtteranceResult parse(String json) throws ApiException {
        try {
            JSONObject object = new JSONObject(json);
            int errorCode = object.optInt("error_code");
            if (errorCode != 0) {
                throw new ApiException(errorCode, object.optString("error_msg"));
            }
            JSONObject result = object.optJSONObject("result");
            if (result == null) {
                throw new ApiException(110, "result is missing");
            }
            return JsonUtils.fromJson(result.toString(), UtteranceResult.class);
        } catch (JSONException | NullPointerException e) {
            throw new ApiException(110, "chat result is parse error", e);
        }
    }
}
