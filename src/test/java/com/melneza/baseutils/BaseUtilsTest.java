/*
 * Tests the base utilities: the fallback context, channel lookup from APK entries and manifest
 * metadata, switchable logging, the OAID callback, per-file preferences and null-safe string
 * checks. Static caches are reset through reflection, since they outlive a single test.
 */
package com.melneza.baseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The utilities cache in static fields, which Robolectric keeps from one test to the next. */
    private static void resetStatic(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // A null target sets a static field.
        f.set(null, value);
    }

    /**
     * Builds a zip holding one empty entry of the given name, used as the app's APK so that entry
     * name is what gets scanned.
     */
    private File apk(String entryName) throws Exception {
        File file = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entryName));
            zip.closeEntry();
        }
        return file;
    }

    @Test
    public void appContextFallsBackToRunningApplication() throws Exception {
        // With no cached context, getContext falls back to the running application.
        resetStatic(AppContext.class, "context", null);
        assertSame(app, AppContext.getContext());
        Context given = new ContextWrapper(app);
        // The second argument turns on debug.
        AppContext.init(given, true);
        assertSame(given, AppContext.getContext());
        assertTrue(AppContext.isDebug());
    }

    @Test
    public void channelFromApkEntryThenMetaDataThenDefault() throws Exception {
        // Clears the cached channel; "unknown_channel" is what getChannel returns when nothing
        // else is found.
        resetStatic(ChannelUtils.class, "channel", "unknown_channel");
        app.getApplicationInfo().sourceDir = apk("META-INF/MANIFEST.MF").getPath();
        // An APK without a channel entry and no metadata gives the default.
        assertEquals("unknown_channel", ChannelUtils.getChannel(app));

        Bundle metaData = new Bundle();
        metaData.putString("BUGLY_APP_CHANNEL", "store");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("store", ChannelUtils.getChannel(app));

        // The cached "store" still wins until the cache is reset; then the entry's name after
        // "channel_" gives huawei_cn.
        app.getApplicationInfo().sourceDir = apk("META-INF/channel_huawei_cn").getPath();
        assertEquals("store", ChannelUtils.getChannel(app));
        resetStatic(ChannelUtils.class, "channel", "unknown_channel");
        assertEquals("huawei_cn", ChannelUtils.getChannel(app));
    }

    @Test
    public void debugLogOnlyWhileEnabled() {
        DebugLog.enabled = false;
        DebugLog.debugWithTag("quiet", "hidden");
        assertTrue(ShadowLog.getLogsForTag("quiet").isEmpty());
        DebugLog.enabled = true;
        DebugLog.errorWithTag("loud", "shown");
        // The message may carry more text after "shown", so only its start is checked.
        assertTrue(ShadowLog.getLogsForTag("loud").get(0).msg.startsWith("shown"));
    }

    @Test
    public void oaidReachesCallbackAndSupportIsRecorded() {
        GlobalConfig.setOaidSupported(false);
        String[] received = new String[1];
        MiitHelper helper = new MiitHelper(id -> received[0] = id);
        // 1008614 is the code MdidSdkHelper returns for a supported device; it calls the listener
        // before returning.
        assertEquals(1008614, helper.initOaid(app));
        assertTrue(GlobalConfig.isOaidSupported());
        assertFalse(StringUtils.isEmpty(received[0]));

        received[0] = null;
        // Called directly as unsupported with no supplier, the helper passes no id to the
        // callback.
        helper.OnSupport(false, null);
        assertNull(received[0]);
    }

    @Test
    public void sharedPrefsReadBackEachPut() {
        // SharedPrefsUtils takes no context, so one must be set first.
        AppContext.init(app, false);
        SharedPrefsUtils.putInt("settings", "count", 3);
        // 1L << 40 = 1099511627776 is beyond int range, so this checks that the long survives
        // whole.
        SharedPrefsUtils.putLong("settings", "since", 1L << 40);
        SharedPrefsUtils.putString("settings", "name", "box");
        SharedPrefsUtils.putBoolean("settings", "on", true);
        assertEquals(3, SharedPrefsUtils.getInt2("settings", "count", 0));
        assertEquals(1L << 40, SharedPrefsUtils.getLong2("settings", "since", 0));
        assertEquals("box", SharedPrefsUtils.getString2("settings", "name", null));
        assertTrue(SharedPrefsUtils.getBoolean2("settings", "on", false));
        // A file never written returns the given default.
        assertEquals(7, SharedPrefsUtils.getInt2("other", "count", 7));
    }

    @Test
    public void stringChecksAreNullSafe() {
        assertTrue(StringUtils.isEqual(null, null));
        assertFalse(StringUtils.isEqual(null, ""));
        assertTrue(StringUtils.isDifferent("a", null));
        // Whitespace-only text counts as empty; text with a letter does not, even when padded.
        assertTrue(StringUtils.isEmpty(" \t"));
        assertTrue(StringUtils.isNotEmpty(" a "));
    }
}
