package kr.co.callalin.toy.api.request.error;

import kr.co.callalin.android.sns.api.request.error.NXOneIdErrorText;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Localised texts for the client-side error codes (100xx) of account requests; convertLocalizedText
 * fills them into a result that has no errorText. The texts are the ones NXOneIdErrorText holds.
 */
public class NXToyErrorText {

    public enum ResourceId {
        request_failed, check_network, invalid_args_error, idpw_error
    }

    public static void convertLocalizedText(String locale, NXToyResult result) {
        if (NXStringUtil.isNull(result.errorText)) {
            result.errorText = NXOneIdErrorText.getText(locale, result.errorCode);
        }
    }
}
