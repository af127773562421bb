/*
 * Converts dip to pixels, rounding half up: 10 dip at density 1.5 gives (int) 15.5 = 15.
 */
package kr.co.callalin.mdev.android.util;

import android.content.Context;

public class NXGraphicUtil {

    public static int dipToPix(Context context, double dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
