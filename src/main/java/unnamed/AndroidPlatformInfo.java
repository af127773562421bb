/*
 * Supplies fixed platform details to the request layer. Each getter of the platform-info base
 * class is overridden with a constant: Korean locale and country, plus literal strings for the OS
 * and the model.
 */
package unnamed;

import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

public final class AndroidPlatformInfo extends NXToyPlatformInfo {

    @Override
    public String getOS() {
        return "A";
    }

    @Override
    public NXLocale.LOCALE getLocale() {
        return NXLocale.LOCALE.KO_KR;
    }

    @Override
    public NXLocale.COUNTRY getCountry() {
        return NXLocale.COUNTRY.Korea;
    }

    /**
     * Both id getters return fixed literals, so every instance reports the same pair of ids.
     */
    @Override
    public String getUuid() {
        return "SS";
    }

    @Override
    public String getUuid2() {
        return "AA";
    }

    @Override
    public String getModel() {
        return "Android";
    }
}
