/*
 * Supplies a process-wide Context: init stores one explicitly along with a debug flag. Otherwise
 * getContext, on first use, falls back to the current Application, looked up by reflection on
 * android.app.ActivityThread. The result is stored in the static field under a class lock, so
 * later calls return it directly.
 */
package com.melneza.baseutils;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppContext {

    private static Context context;
    private static boolean debug;

    /**
     * If the reflective lookup yields null, nothing is stored and each later call tries again.
     */
    public static Context getContext() {
        if (context != null) {
            return context;
        } else {
            synchronized (AppContext.class) {
                if (context == null) {
                    context = getCurrentApplication();
                }
            }
            return context;
        }
    }

    public static void init(Context context, boolean debug) {
        synchronized (AppContext.class) {
            AppContext.context = context;
            AppContext.setDebug(debug);
        }
    }

    public static void setDebug(boolean bDebug) {
        debug = bDebug;
    }

    /**
     * When GlobalConfig.debug is set, a call off the main thread throws; otherwise it invokes the
     * static currentApplication and returns null on any reflection failure, after printing the
     * stack trace.
     */
    private static Context getCurrentApplication() {
        if (GlobalConfig.debug && Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            throw new RuntimeException("must be MainThread!");
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getDeclaredMethod("currentApplication");
            Context application = (Context) method.invoke(null);
            if (application != null) {
                return application;
            }
        } catch (ClassNotFoundException | SecurityException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isDebug() {
        return debug;
    }
}
