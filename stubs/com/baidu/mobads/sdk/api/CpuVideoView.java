// Stand-in for the ad SDK's content video view; the ad SDK itself can't be had. A plain View that
// remembers whether it plays, and the type of the data it shows ("ad" or another).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

public class CpuVideoView extends View {
    /** Set by the SDK when the user or the system starts (1) the video. */
    public int mStatusByUserOrSys;
    private final CPUData data;
    private boolean playing;

    public CpuVideoView(Context context, String type) {
        super(context);
        data = new CPUData(type);
    }

    public CPUData getCPUData() {
        return data;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public static class CPUData {
        private final String type;

        CPUData(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
