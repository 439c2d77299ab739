/*
 * Reads and writes strings in one private preferences file named box_tracker.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tracker's one preferences file; a missing key reads as "".
 */
public class PrefsUtil {
    private final SharedPreferences prefs;
    
    private PrefsUtil(Context context) {
        prefs = context.getSharedPreferences("box_tracker", Context.MODE_PRIVATE);
    }
    
    /**
     * Each call builds a new wrapper, but every wrapper opens the same named file, so a value
     * written through one is read through another.
     */
    public static PrefsUtil getInstance(Context context) {
        return new PrefsUtil(context);
    }
    
    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a failed write
        // is not reported here.
        prefs.edit().putString(key, value).apply();
    }
    
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
