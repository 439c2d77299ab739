/*
 * Finds the app's distribution channel name. It first scans the installed APK, opened as a zip,
 * for an entry under META-INF/ whose name starts with channel, and takes the text after the first
 * underscore. If that gives the unknown_channel default, it falls back to the BUGLY_APP_CHANNEL
 * value in the manifest meta-data. The result is kept in the static channel field, so later calls
 * skip the scan.
 */
package com.melneza.baseutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取渠道号工具类
 */


public class ChannelUtils {
    /**
     * Copied once at class load, so later changes to GlobalConfig.debug do not affect logging
     * here.
     */
    private static boolean debug = GlobalConfig.debug;
    private static String channel = "unknown_channel";

    /**
     * Writes the scan result straight into the static cache, so even a default or empty result
     * replaces the earlier value.
     */
    private static String readChannel(Context context) {
        //使用自定义的渠道字段
        channel = readChannelFromApk(context, "channel");
        return channel;
    }

    /**
     * 从 APK 中 META-INF/ 下以指定前缀开头的条目名解析渠道号
     */
    private static String readChannelFromApk(Context context, String channelKey) {
        String channel = "unknown_channel";
        if (null == context) {
            return channel;
        }
        long start = System.currentTimeMillis();
        String sourceDir = "";
        ZipFile zipFile = null;
        ZipEntry entry;
        Enumeration<?> entries;
        String entryName = "";

        // sourceDir is the path of the installed base APK file.
        sourceDir = context.getApplicationInfo().sourceDir;
        final String key = "META-INF/" + channelKey;
        try {
            zipFile = new ZipFile(sourceDir);
            entries = zipFile.entries();
            // Stops at the first matching entry; entryName is reset after each miss, so it ends
            // empty when nothing matches.
            while (entries.hasMoreElements()) {
                entry = (ZipEntry) entries.nextElement();
                entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    break;
                }
                entryName = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is handled like finding no match.
            entryName = "";
        } finally {
            // Closing in finally releases the zip handle whether or not the scan threw.
            if (null != zipFile) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!TextUtils.isEmpty(entryName)) {
            // Example: entry META-INF/channel_abc_v2 splits into META-INF/channel, abc and v2, and
            // the substring after the first underscore is abc_v2. An entry with no underscore
            // gives an empty channel.
            String[] split = entryName.split("_");
            if (null != split && split.length >= 2) {
                channel = entryName.substring(split[0].length() + 1);
            } else {
                channel = "";
            }
            if (debug) {
                Log.d("ChannelUtils", "-----------------------------");
                Log.d("ChannelUtils", "渠道号：" + channel + "，解压获取渠道号耗时:" + (System.currentTimeMillis() - start) + "ms");
            }
        } else {
            if (debug) {
                Log.d("ChannelUtils", "未解析到相应的渠道号，使用默认内部渠道号");
            }
        }
        return channel;
    }


    public static String getChannel(Context context) {
        // A cached value other than the default or empty is returned as is; otherwise the APK is
        // scanned again.
        if ("unknown_channel".equals(channel) || TextUtils.isEmpty(channel)) {
            String result = "";
            try {
                result = readChannel(context);
                if (debug) {
                    Log.d("ChannelUtils", "channel 2---------------=" + channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the default string triggers the meta-data fallback; an empty result is returned
            // directly.
            if ("unknown_channel".equals(result)) {
                if (TextUtils.equals("unknown_channel", channel)) {
                    if (context != null) {

                        ApplicationInfo appInfo = null;
                        try {
                            // Lookup failures are ignored, which leaves channel at the default.
                            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        } catch (Exception e) {

                        }
                        try {
                            if (appInfo == null || appInfo.metaData == null || !appInfo.metaData.containsKey("BUGLY_APP_CHANNEL")) {

                            } else {
                                // The meta-data value can be of any type; String.valueOf converts
                                // it, so an integer 5 becomes "5".
                                channel = String.valueOf(appInfo.metaData.get("BUGLY_APP_CHANNEL"));
                            }
                        } catch (Exception e) {

                        }
                    }

                }
                if (debug) {
                    Log.d("ChannelUtils", "channel 3-------------=" + channel);
                }
                return channel;
            } else {
                return result;
            }
        } else {
            if (debug) {
                Log.d("ChannelUtils", "channel 1---------------=" + channel);
            }
            return channel;
        }
    }

}
