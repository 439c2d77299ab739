/*
 * Static getters and setters for single typed values in a named preferences file. Each call opens
 * the file through MultiprocessSharedPreferences, using the Context from AppContext and
 * MODE_PRIVATE. Getters return the supplied default when the key is absent, and setters write one
 * key through an editor finished with apply rather than commit, so no success result is returned.
 * Nothing is cached here, so every call fetches the preferences object again.
 */
package com.melneza.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {


    /**
     * The third argument is the fallback returned when the key has no entry.
     */
    public static int getInt2(String name, String key, int value) {
        SharedPreferences sp = MultiprocessSharedPreferences.getSharedPreferences(AppContext.getContext(), name, Context.MODE_PRIVATE);
        return sp.getInt(key, value);
    }

    public static long getLong2(String name, String key, long value) {
        SharedPreferences sp = MultiprocessSharedPreferences.getSharedPreferences(AppContext.getContext(), name, Context.MODE_PRIVATE);
        return sp.getLong(key, value);
    }

    public static String getString2(String name, String key, String value) {
        SharedPreferences sp = MultiprocessSharedPreferences.getSharedPreferences(AppContext.getContext(), name, Context.MODE_PRIVATE);
        return sp.getString(key, value);
    }

    public static boolean getBoolean2(String name, String key, boolean value) {
        SharedPreferences sp = MultiprocessSharedPreferences.getSharedPreferences(AppContext.getContext(), name, Context.MODE_PRIVATE);
        return sp.getBoolean(key, value);
    }

    /**
     * Each put opens its own editor for a single key, so writing several keys this way means
     * several separate apply calls.
     */
    public static void putInt(String name, String key, int value) {
        SharedPreferences sp = MultiprocessSharedPreferences.getSharedPreferences(AppContext.getContext(), name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String name, String key, long value) {
        SharedPreferences sp = MultiprocessSharedPreferences.getSharedPreferences(AppContext.getContext(), name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(String name, String key, String value) {
        SharedPreferences sp = MultiprocessSharedPreferences.getSharedPreferences(AppContext.getContext(), name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(String name, String key, boolean value) {
        SharedPreferences sp = MultiprocessSharedPreferences.getSharedPreferences(AppContext.getContext(), name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
