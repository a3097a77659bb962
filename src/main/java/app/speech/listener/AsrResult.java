package app.speech.listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The params JSON of an asr.partial or asr.finish event, e.g.
 * {"results_recognition":["打开微信"],"result_type":"final_result"} or
 * {"error":3,"sub_error":3001,"desc":"..."}.
 */
public class AsrResult {
    private String[] resultsRecognition;
    private String resultType;
    private String subMessage;
    private int errorCode = -1;
    private int subErrorCode = -1;

    /**
     * Keys that are missing keep their defaults; unreadable JSON gives an empty result with error
     * -1.
     */
    public static AsrResult parseJson(String json) {
        AsrResult result = new AsrResult();
        try {
            JSONObject object = new JSONObject(json);
            result.errorCode = object.optInt("error");
            result.subErrorCode = object.optInt("sub_error");
            result.subMessage = object.optString("desc");
            result.resultType = object.optString("result_type");
            JSONArray texts = object.optJSONArray("results_recognition");
            if (texts != null) {
                result.resultsRecognition = new String[texts.length()];
                for (int i = 0; i < texts.length(); i++) {
                    result.resultsRecognition[i] = texts.getString(i);
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    /**
     * The online NLU reply, whose JSON comes in the event's data bytes.
     */
    public boolean isRawDataResult() {
        return "nlu_result".equals(resultType);
    }
}
