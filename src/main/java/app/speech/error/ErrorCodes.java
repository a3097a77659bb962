/*
 * Turns a numeric speech-recognition error code into a short Chinese description, used by
 * SpeechEventHandler when reporting finish errors.
 */
package app.speech.error;

public class ErrorCodes {


    /**
     * Codes 1 to 9 map to fixed texts; any other value, including 0 or negatives, falls to the
     * default, so 12 gives "未知错误:12".
     */
    public static String describeError(int err) {
        String s;
        switch (err) {
            case 1:
                s = "连接超时";
                break;
            case 2:
                s = "网络问题";
                break;
            case 3:
                s = "音频问题";
                break;
            case 4:
                s = "服务端错误";
                break;
            case 5:
                s = "其它客户端错误";
                break;
            case 6:
                s = "没有语音输入";
                break;
            case 7:
                s = "没有匹配的识别结果";
                break;
            case 8:
                s = "引擎忙";
                break;
            case 9:
                s = "权限不足";
                break;
            default:
                s = "未知错误:" + err;
                break;
        }
        return s;
    }
}
