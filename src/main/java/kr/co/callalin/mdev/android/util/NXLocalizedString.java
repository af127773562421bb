/*
 * Reads a string resource in a chosen locale through a separate configuration context.
 */
package kr.co.callalin.mdev.android.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class NXLocalizedString {

    /** The string resource in the language of localeCode ("ko_KR"). */
    public static String getText(Context context, String localeCode, int resId) {
        // "ko_KR" gives language ko and country KR; "ko" alone gives a language-only locale; parts
        // past the second are ignored.
        String[] parts = localeCode.split("_");
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
        return context.createConfigurationContext(configuration).getString(resId);
    }
}
