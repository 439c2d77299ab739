/*
 * Gives the current wall-clock time in milliseconds and formats a millisecond time with a pattern,
 * in the device's default locale.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
    
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
