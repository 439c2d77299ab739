// Stand-in for the animation library's composition; the served library has no l() and d(), which
// Keyframe calls. It holds the composition's frame range.
package com.airbnb.lottie;

public class LottieComposition {
    private final float startFrame;
    private final float endFrame;

    public LottieComposition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /** The start frame. */
    public float l() {
        return startFrame;
    }

    /** The duration in frames. */
    public float d() {
        return endFrame - startFrame;
    }
}
