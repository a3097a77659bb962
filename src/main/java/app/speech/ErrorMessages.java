package app.speech;

import com.evtaza.utils.ResourceUtils;
import com.normevia.soapoo.R;

/**
 * The text shown when the assistant did not understand or could not answer.
 */
public class ErrorMessages {

    public static String getDefaultErrorText() {
        return ResourceUtils.getString(R.string.assistant_error_default);
    }
}
