/*
 * Wrappers over android.util.Log that append the current time in milliseconds and log only while
 * the public enabled flag, initialised from GlobalConfig.debug, is true.
 */
package com.melneza.baseutils;

import android.util.Log;

public class DebugLog {

    public static boolean enabled = GlobalConfig.debug;


    public static void debug(String msg) {
        if (enabled) Log.d("Debug", msg + "  time: " + System.currentTimeMillis());
    }


    public static void debugWithTag(String tag, String msg) {
        if (enabled) Log.d(tag, msg + "  time: " + System.currentTimeMillis());
    }

    public static void errorWithTag(String tag, String msg) {
        if (enabled) Log.e(tag, msg + "  time: " + System.currentTimeMillis());
    }

}
