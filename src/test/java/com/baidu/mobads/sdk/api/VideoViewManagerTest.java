/*
 * Drives the ad video manager with views laid out in one parent: choosing an ad to play, letting
 * only one view play, and pausing and resuming as window focus changes.
 */
package com.baidu.mobads.sdk.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoViewManagerTest {
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private CpuVideoView view(String type, int top) {
        CpuVideoView view = new CpuVideoView(parent.getContext(), type);
        parent.addView(view);
        // Gives each view a position; the two ads differ only in top, 300 against 100.
        view.layout(0, top, 100, top + 100);
        return view;
    }

    @Test
    public void managerPlaysOneViewAndPicksTopmostAd() {
        parent.layout(0, 0, 500, 1000);
        CpuVideoView news = view("news", 0);
        CpuVideoView lowAd = view("ad", 300);
        CpuVideoView highAd = view("ad", 100);
        VideoViewManager manager = VideoViewManager.getInstance();

        assertNull(manager.findBestView());
        manager.addAdVideoItem(news);
        // A view whose data type is not "ad" is not chosen.
        assertNull(manager.findBestView());
        manager.addAdVideoItem(highAd);
        manager.addAdVideoItem(lowAd);
        // highAd sits at top 100, above lowAd at 300.
        assertSame(highAd, manager.findBestView());

        news.play();
        // Managing lowAd starts it and pauses news, which was playing, and highAd.
        manager.manageItem(lowAd);
        assertTrue(lowAd.isPlaying());
        assertFalse(news.isPlaying() || highAd.isPlaying());
        assertTrue(manager.isExistOtherAdOrHighPriPlaying());

        // Losing focus stops lowAd, so nothing counts as playing.
        manager.onWindowFocusChanged(lowAd, false);
        assertFalse(manager.isExistedOtherPlay());
        assertFalse(manager.isExistOtherAdOrHighPriPlaying());
        // A status of 1 counts as playing even though news is paused.
        news.mStatusByUserOrSys = 1;
        assertTrue(manager.isExistOtherAdOrHighPriPlaying());
        news.mStatusByUserOrSys = 0;

        // Focus returning to a view that was not playing starts nothing.
        manager.onWindowFocusChanged(highAd, true);
        assertFalse(manager.isExistedOtherPlay());
        manager.onWindowFocusChanged(lowAd, true);
        assertTrue(lowAd.isPlaying());

        lowAd.pause();
        manager.removeItem(lowAd);
        // A removed, paused view is still resumed on focus while the other two stay registered.
        manager.onWindowFocusChanged(lowAd, true);
        assertTrue(lowAd.isPlaying());
        lowAd.pause();
        manager.removeItem(news);
        manager.removeItem(highAd);
        // With every view removed, focus no longer resumes lowAd.
        manager.onWindowFocusChanged(lowAd, true);
        assertFalse(lowAd.isPlaying());
    }
}
