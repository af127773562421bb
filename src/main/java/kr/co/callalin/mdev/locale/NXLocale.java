package kr.co.callalin.mdev.locale;

/**
 * The languages and countries the SDK knows, with lookups from their codes.
 */
public class NXLocale {

    public enum LOCALE {
        EN_US("en_US"), KO_KR("ko_KR"), JA_JP("ja_JP"), DE_DE("de_DE"), ES_ES("es_ES"),
        PT_BR("pt_BR"), RU_RU("ru_RU"), ZH_CN("zh_CN"), ZH_TW("zh_TW");

        private final String localeCode;

        LOCALE(String localeCode) {
            this.localeCode = localeCode;
        }

        public String getLocaleCode() {
            return localeCode;
        }
    }

    /** ISO 3166 alpha-2 and numeric codes. */
    public enum COUNTRY {
        Korea("KR", 410), Japan("JP", 392), UnitedStates("US", 840), China("CN", 156),
        Taiwan("TW", 158), Germany("DE", 276), Spain("ES", 724), Brazil("BR", 76), Russia("RU", 643);

        private final String countryCode;
        private final int countryCodeNumber;

        COUNTRY(String countryCode, int countryCodeNumber) {
            this.countryCode = countryCode;
            this.countryCodeNumber = countryCodeNumber;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public int getCountryCodeNumber() {
            return countryCodeNumber;
        }
    }

    /** The locale with this code ("ko_KR"), or null. */
    public static LOCALE getLocaleCode(String localeCode) {
        for (LOCALE locale : LOCALE.values()) {
            if (locale.localeCode.equals(localeCode)) {
                return locale;
            }
        }
        return null;
    }

    /** The country with this code ("KR", case ignored), or null. */
    public static COUNTRY getCountryCode(String countryCode) {
        for (COUNTRY country : COUNTRY.values()) {
            if (country.countryCode.equalsIgnoreCase(countryCode)) {
                return country;
            }
        }
        return null;
    }
}
