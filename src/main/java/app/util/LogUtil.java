/*
 * Writes debug-level messages to Android's log, either under a caller's own tag or under the fixed
 * tracker tag.
 */
package app.util;

import android.util.Log;

/**
 * Logging for the tracker, to android.util.Log.
 */
public class LogUtil {
    private static final String TAG = "BoxTracker";
    
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
    
    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
