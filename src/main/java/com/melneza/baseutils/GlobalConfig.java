/*
 * Process-wide flags: a public debug switch, and whether the device supports OAID, which
 * MiitHelper records.
 */
package com.melneza.baseutils;

public class GlobalConfig {
    public static boolean debug = false;
    private static boolean oaidSupported;
    
    public static void setOaidSupported(boolean supported) {
        oaidSupported = supported;
    }
    
    public static boolean isOaidSupported() {
        return oaidSupported;
    }
}
