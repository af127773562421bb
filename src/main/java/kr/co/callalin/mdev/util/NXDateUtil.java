package kr.co.callalin.mdev.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NXDateUtil {

    public static String formattedDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Reads date in the from pattern and writes it in the to pattern; null when it can't be read.
     */
    public static String formattedDate(String date, String fromPattern, String toPattern) {
        try {
            return formattedDate(new SimpleDateFormat(fromPattern, Locale.US).parse(date), toPattern);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurrentTimeFormat(String pattern) {
        return formattedDate(new Date(), pattern);
    }

    public static String getTodayDateString(String pattern) {
        return getCurrentTimeFormat(pattern);
    }

    /**
     * Moves date, written in pattern, by hours, and writes it in the same pattern; null when it
     * can't be read.
     */
    public static String changeHour(String date, String pattern, int hours) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.HOUR_OF_DAY, hours);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return null;
        }
    }
}
