/*
 * Checks how a Lottie keyframe turns its frames into progress within a composition, which progress
 * values it counts as inside, and which values it holds.
 */
package com.airbnb.lottie.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

  @Test
  public void progressAgainstCompositionAndValues() {
    LottieComposition composition = new LottieComposition();
    // The composition runs from frame 10 to 110, so 100 frames span progress 0 to 1.
    composition.init(null, 10f, 110f, 30f, null, null, null, null, 1f, null, null, null, 0, 0);
    Keyframe<Float> keyframe = new Keyframe<>(composition, 1.5f, 2.5f, null, 30f, 50f);
    // Start is (30 - 10) / 100 = 0.2, and end is 0.2 + (50 - 30) / 100 = 0.4.
    assertEquals(0.2f, keyframe.getStartProgress(), 1e-6f);
    assertEquals(0.4f, keyframe.getEndProgress(), 1e-6f);
    assertTrue(keyframe.containsProgress(0.2f));
    assertTrue(keyframe.containsProgress(0.39f));
    // The range is half-open: 0.4 itself falls outside.
    assertFalse(keyframe.containsProgress(0.4f));
    assertFalse(keyframe.containsProgress(0.1f));
    assertEquals(1.5f, keyframe.getStartValueFloat(), 0f);
    assertEquals(2.5f, keyframe.getEndValueFloat(), 0f);
    assertTrue(keyframe.isHold());

    Keyframe<Integer> last = new Keyframe<>(composition, 3, 7, null, 90f, null);
    // With no end frame the keyframe runs to the composition's end, progress 1.
    assertEquals(1f, last.getEndProgress(), 0f);
    assertEquals(3, last.getStartValueInt());
    assertEquals(7, last.getEndValueInt());

    Keyframe<String> still = new Keyframe<>("value");
    assertTrue(still.containsProgress(0f));
    assertFalse(still.containsProgress(1f));
  }
}
