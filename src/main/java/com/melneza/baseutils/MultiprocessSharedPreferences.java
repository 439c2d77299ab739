package com.melneza.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences that every process reads afresh from the file, so a value one process wrote is seen
 * by the others.
 */
public class MultiprocessSharedPreferences {
    
    @SuppressWarnings("deprecation")
    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        // OR keeps the caller's bits: MODE_PRIVATE (0) becomes 4, MODE_MULTI_PROCESS alone.
        return context.getSharedPreferences(name, mode | Context.MODE_MULTI_PROCESS);
    }
}
