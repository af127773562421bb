/*
 * Completes a country lookup before handing it to the listener. On success it derives the numeric
 * country code from the returned country string. On failure it fills both country fields from the
 * locale manager's current country, so the listener receives country values either way, while the
 * error code stays as it was.
 */
package unnamed;

import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyCountryResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class CountryResultListener implements NXToyRequestListener {

    final NXToyLocaleManager manager;

    final NPListener listener;

    public CountryResultListener(NXToyLocaleManager manager, NPListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    @Override

    public void onComplete(NXToyResult result) {
        // On success, result.country is mapped through NXLocale to its numeric code, which is
        // stored in countryCode.
        if (result.errorCode == 0) {
            ((NXToyCountryResult) result).result.countryCode = NXLocale.getCountryCode(((NXToyCountryResult) result).result.country).getCountryCodeNumber();

            listener.onResult(result);

        } else {
            // Failed results are cast as well, so this relies on the request always producing an
            // NXToyCountryResult.
            NXToyCountryResult nxHttpResult = (NXToyCountryResult) result;
            nxHttpResult.result.country = manager.getCountry().getCountryCode();
            nxHttpResult.result.countryCode = manager.getCountry().getCountryCodeNumber();

            listener.onResult(nxHttpResult);
        }
    }
}
