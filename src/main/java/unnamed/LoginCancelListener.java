/*
 * Turns any incoming call into a login-cancel report. It overwrites the result captured at
 * construction with code 5001, the localized cancel text and the EnterToy tag, then passes that
 * result on.
 */
package unnamed;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginCancelListener implements NPListener {

    final NPAccount account;

    final NXToyResult result;

    final NPListener listener;

    public LoginCancelListener(NPAccount account, NXToyResult result, NPListener listener) {
        super();
        this.account = account;
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult response) {

        // The text comes from the account's localized strings, so it follows the account's
        // language resources.
        String s = NPAccount.getLocalizedStrings(account).getString(R.string.npres_logincancel);
        result.errorCode = 5001;
        result.errorText = s;
        result.errorDetail = s;
        result.requestTag = NXToyRequestType.EnterToy.getCode();


        // The captured result is changed in place, so any other code holding the same object sees
        // the new values.
        listener.onResult(result);
    }
}
