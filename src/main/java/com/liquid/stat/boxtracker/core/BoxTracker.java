/*
 * Holds one random session id, made when the class first loads and then returned unchanged.
 */
package com.liquid.stat.boxtracker.core;

import app.util.IdUtil;

public class BoxTracker {
    /** One session per process. */
    private static final String SESSION_ID = IdUtil.generateId();
    
    public static String getSessionId() {
        return SESSION_ID;
    }
}
