/*
 * Maps the numeric login types used on the login screens to a button label and a drawable. Both
 * methods are stateless switches; an unknown type gives an empty label and -1 for the icon, and
 * callers check for -1 before setting a drawable.
 */
package kr.co.callalin.toy.android.ui.auth.util;

import com.callalin.npaccount.R;

/**
 * The name and icon the login screens show for a login type.
 */
public class NXToyLoginUIUtil {

    public static String getNameFromLoginType(int loginType) {
        // Unknown types return an empty string, so their button shows no text.
        switch (loginType) {
            case 1:
                return "Callalin ID";
            case 3:
                return "Naver";
            case 4:
                return "Email";
            case 8:
                return "Callalin Net";
            case 101:
                return "Facebook";
            case 102:
                return "Twitter";
            case 103:
                return "Google";
            case 104:
                return "Naver Channel";
            case 106:
                return "LegoId";
            case 9998:
                return "Game Center";
            case 9999:
                return "Guest";
            default:
                return "";
        }
    }

    /** -1 where the type has no icon. */
    public static int loginIconType(int loginType) {
        // Types 3, 8, 104 and 106 have a name but no icon, so they fall to -1.
        switch (loginType) {
            case 1:
                return R.drawable.btn_account_nexon;
            case 4:
                return R.drawable.btn_account_email;
            case 101:
                return R.drawable.btn_account_facebook;
            case 102:
                return R.drawable.btn_account_twitter;
            case 103:
                return R.drawable.btn_account_google;
            case 9998:
                return R.drawable.btn_account_gamecenter;
            case 9999:
                return R.drawable.btn_account_guest;
            default:
                return -1;
        }
    }
}
