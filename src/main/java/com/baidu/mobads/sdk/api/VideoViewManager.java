/*
 * Keeps one shared registry of CpuVideoView instances and coordinates their playback so that a
 * chosen view plays while the others pause. Views join through addAdVideoItem or manageItem, and
 * manageItem also records the playing view as current. Query methods scan the registry to find the
 * ad view highest on screen or to tell whether something is already playing. Losing window focus
 * pauses every view, and regaining it resumes only the current one.
 */
package com.baidu.mobads.sdk.api;

import android.graphics.Rect;

import java.util.ArrayList;

public class VideoViewManager {

    /**
     * 日志TAG
     **/
    public static final String TAG = "VideoViewManager";

    /**
     * Each view appears at most once, because both add paths check contains first.
     */
    private ArrayList<CpuVideoView> mVideoViews;

    private CpuVideoView mCurVideoView;

    public void addAdVideoItem(CpuVideoView view) {
        if (!mVideoViews.contains(view)) {
            mVideoViews.add(view);
        }
    }

    /**
     * Smaller values mean higher on screen, because this is the top of the visible area in screen
     * coordinates.
     */
    private int getRawRectY(CpuVideoView view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.top;
    }

    public CpuVideoView findBestView() {
        int size = mVideoViews.size();
        CpuVideoView bestAdView = null;

        for (int index = 0; index < size; index++) {
            String type = mVideoViews.get(index).getCPUData().getType();
            if ("ad".equals(type)) {
                CpuVideoView curView = mVideoViews.get(index);
                // With "<=", a tie goes to the later view. For tops 300 and 120, the view at 120
                // wins.
                if (bestAdView == null || getRawRectY(curView) <= getRawRectY(bestAdView)) {
                    bestAdView = curView;
                }
            }
        }
        return bestAdView;
    }

    public boolean isExistOtherAdOrHighPriPlaying() {
        int size = mVideoViews.size();
        for (int index = 0; index < size; index++) {
            String type = mVideoViews.get(index).getCPUData().getType();

            if ("ad".equals(type)) {
                if (mVideoViews.get(index).isPlaying()) {
                    return true;
                }
            } else {
                // Non-ad items block by their status value of 1, not by isPlaying.
                if (mVideoViews.get(index).mStatusByUserOrSys == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isExistedOtherPlay() {
        for (CpuVideoView videoView : mVideoViews) {
            if (videoView.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    private void release() {
        mCurVideoView = null;
    }

    public void manageItem(CpuVideoView cpuVideoView) {
        if (!mVideoViews.contains(cpuVideoView)) {
            mVideoViews.add(cpuVideoView);
        }

        for (CpuVideoView videoView : mVideoViews) {
            if (videoView != cpuVideoView) {
                videoView.pause();
            }
        }

        mCurVideoView = cpuVideoView;
        mCurVideoView.play();
    }

    public void onWindowFocusChanged(CpuVideoView videoView, boolean hasFocus) {
        // If focus returns to a view that is not current, nothing resumes.
        if (hasFocus && videoView == mCurVideoView) {
            mCurVideoView.play();
            return;
        }

        if (!hasFocus) {
            for (CpuVideoView cpuVideoView : mVideoViews) {
                cpuVideoView.pause();
            }
        }
    }

    public void removeItem(CpuVideoView cpuVideoView) {
        mVideoViews.remove(cpuVideoView);
        if (mVideoViews.isEmpty()) {
            // This clears only the current view once no views remain.
            release();
        }
    }

    public static VideoViewManager getInstance() {
        // The JVM creates the instance once, when Inner is first used.
        return VideoViewManager.Inner.viewManager;
    }

    private static final class Inner {
        private static final VideoViewManager viewManager = new VideoViewManager();
    }

    private VideoViewManager() {
        mVideoViews = new ArrayList<>();
    }
}
