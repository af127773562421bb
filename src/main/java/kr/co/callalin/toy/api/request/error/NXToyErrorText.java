package kr.co.callalin.toy.api.request.error;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.mdev.util.NXStringUtil;

/**
 * Localised texts for the client-side error codes (100xx) of account requests; convertLocalizedText
 * fills them into a result that has no errorText.
 */
public class NXToyErrorText {

    public enum ResourceId {
        request_failed, check_network, invalid_args_error, idpw_error
    }

    public static void convertLocalizedText(String locale, NXToyResult result) {
        if (NXStringUtil.isNull(result.errorText)) {
            switch (result.errorCode) {
                case 10001:
                case 10002:
                case 10003:
                case 10004:
                case 10005:
                case 10008:
                case 10009:
                case 10010:
                    result.errorText = getText(locale, result.errorCode);
                    break;
            }
        }
    }

    public static String getText(String locale, int errorCode) {

        String description = "";

        switch (errorCode) {
            case 10001:
            case 10002:
            case 10003:
                description = getLocaleText(locale, ResourceId.request_failed);
                break;
            case 10004:
            case 10008:
            case 10009:
            case 10010:
                description = getLocaleText(locale, ResourceId.check_network);
                break;
            case 10005:
                description = getLocaleText(locale, ResourceId.invalid_args_error);
                break;
        }

        return description;
    }

    public static String getLocaleText(String locale, ResourceId resourceId) {

        String localeText;

        if (locale.equals("de_DE")) {
            localeText = getGermanText(resourceId);
        } else if (locale.equals("ja_JP")) {
            localeText = getJapaneseText(resourceId);
        } else if (locale.equals("ko_KR")) {
            localeText = getKoreanText(resourceId);
        } else if (locale.equals("es_ES")) {
            localeText = getSpanishText(resourceId);
        } else if (locale.equals("pt_BR")) {
            localeText = getPortugueseText(resourceId);
        } else if (locale.equals("ru_RU")) {
            localeText = getRussianText(resourceId);
        } else if (locale.equals("zh_CN")) {
            localeText = getSimplifiedChineseText(resourceId);
        } else if (locale.equals("zh_TW")) {
            localeText = getTraditionalChineseText(resourceId);
        } else {
            localeText = getEnglishText(resourceId);
        }

        return localeText;
    }


    private static String getGermanText(ResourceId resourceId) {
        String text;

        switch (resourceId) {
            case request_failed:
                text = "Anfrage gescheitert.";
                break;
            case check_network:
                text = "Anfrage gescheitert. Bitte Netzwerk \u00FCberpr\u00FCfen.";
                break;
            case invalid_args_error:
                text = "Fehler bei Eingabeparametern";
                break;
            case idpw_error:
                text = "Fehler bei Kennung oder Passwort";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    private static String getJapaneseText(ResourceId resourceId) {
        String text;

        switch (resourceId) {
            case request_failed:
                text = "\u8981\u8ACB\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002";
                break;
            case check_network:
                text = "\u8981\u8ACB\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF\u74B0\u5883\u3092\u30C1\u30A7\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002";
                break;
            case invalid_args_error:
                text = "\u5165\u529B\u30D1\u30E9\u30E1\u30FC\u30BF\u30FC\u30A8\u30E9\u30FC\u3067\u3059\u3002";
                break;
            case idpw_error:
                text = "ID\u307E\u305F\u306F\u30D1\u30B9\u30EF\u30FC\u30C9\u306E\u30A8\u30E9\u30FC\u3067\u3059\u3002";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    private static String getKoreanText(ResourceId resourceId) {
        String text;

        switch (resourceId) {
            case request_failed:
                text = "\uC694\uCCAD\uC5D0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.";
                break;
            case check_network:
                text = "\uC694\uCCAD\uC5D0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub124\ud2b8\uc6cc\ud06c \ud658\uacbd\uc744 \uccb4\ud06c\ud574\uc8fc\uc138\uc694.";
                break;
            case invalid_args_error:
                text = "\uc785\ub825 \ud30c\ub77c\ubbf8\ud130 \uc624\ub958 \uc785\ub2c8\ub2e4.";
                break;
            case idpw_error:
                text = "\uc544\uc774\ub514 \ub610\ub294 \ube44\ubc00\ubc88\ud638 \uc624\ub958\uc785\ub2c8\ub2e4.";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    private static String getSpanishText(ResourceId resourceId) {
        String text;

        switch (resourceId) {
            case request_failed:
                text = "Error de solicitud";
                break;
            case check_network:
                text = "Error de solicitud. Compruebe las conexiones de red.";
                break;
            case invalid_args_error:
                text = "Errores relacionados al ingreso de par\u00E1metros";
                break;
            case idpw_error:
                text = "Error de ID o Contrase\u00F1a";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    private static String getPortugueseText(ResourceId resourceId) {
        String text;

        switch (resourceId) {
            case request_failed:
                text = "Falhou ao pedido.";
                break;
            case check_network:
                text = "Falho ao pedido. Confirme a condi\u00E7\u00E3o do rede.";
                break;
            case invalid_args_error:
                text = "Erro de par\u00E2metro";
                break;
            case idpw_error:
                text = "Erro de ID ou senha";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    private static String getRussianText(ResourceId resourceId) {
        String text;

        switch (resourceId) {
            case request_failed:
                text = "\u041D\u0435 \u0443\u0434\u0430\u043B\u043E\u0441\u044C \u043E\u0442\u043F\u0440\u0430\u0432\u0438\u0442\u044C \u0437\u0430\u043F\u0440\u043E\u0441.";
                break;
            case check_network:
                text = "\u041D\u0435 \u0443\u0434\u0430\u043B\u043E\u0441\u044C \u043E\u0442\u043F\u0440\u0430\u0432\u0438\u0442\u044C \u0437\u0430\u043F\u0440\u043E\u0441. \u041F\u0440\u043E\u0432\u0435\u0440\u044C\u0442\u0435 \u0441\u043E\u0441\u0442\u043E\u044F\u043D\u0438\u0435 \u0441\u0435\u0442\u0438.";
                break;
            case invalid_args_error:
                text = "\u041E\u0448\u0438\u0431\u043A\u0430 \u0432\u0432\u043E\u0434\u0430 \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u0430";
                break;
            case idpw_error:
                text = "\u041E\u0448\u0438\u0431\u043A\u0430 \u043B\u043E\u0433\u0438\u043D\u0430 \u0438\u043B\u0438 \u043F\u0430\u0440\u043E\u043B\u044F";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    private static String getSimplifiedChineseText(ResourceId resourceId) {
        String text;

        switch (resourceId) {
            case request_failed:
                text = "\u8bf7\u6c42\u5931\u8d25\u3002";
                break;
            case check_network:
                text = "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u73af\u5883\u3002";
                break;
            case invalid_args_error:
                text = "\u8f93\u5165\u53c2\u6570\u9519\u8bef\u3002";
                break;
            case idpw_error:
                text = "ID\u6216\u5e10\u53f7\u9519\u8bef\u3002";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    private static String getTraditionalChineseText(ResourceId resourceId) {
        String text;

        switch (resourceId) {
            case request_failed:
                text = "\u8acb\u6c42\u5931\u6557\u3002";
                break;
            case check_network:
                text = "\u8acb\u6c42\u5931\u6557\u3002\u8acb\u78ba\u8a8d\u7db2\u8def\u74b0\u5883\u3002";
                break;
            case invalid_args_error:
                text = "\u8f38\u5165\u53c3\u6578\u932f\u8aa4";
                break;
            case idpw_error:
                text = "ID\u6216\u932f\u8aa4\u5e33\u865f";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    private static String getEnglishText(ResourceId resourceId) {
        String text;

        switch (resourceId) {
            case request_failed:
                text = "Request failed.";
                break;
            case check_network:
                text = "Request failed. Please check your network settings.";
                break;
            case invalid_args_error:
                text = "Please check input parameters";
                break;
            case idpw_error:
                text = "ID or password error";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }
}
