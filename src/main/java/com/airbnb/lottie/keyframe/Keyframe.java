/*
 * Holds one animation segment: a start and end value of type T, the frame where it starts, an
 * optional end frame, and an interpolator, where a null interpolator marks a hold. Frame positions
 * become 0 to 1 progress relative to the composition's start frame and duration. Progress values
 * and unboxed float or int values are cached lazily in private fields, whose initial sentinel
 * means not yet computed. containsProgress relies on the progress getters to decide whether an
 * overall progress falls inside this segment.
 */
package com.airbnb.lottie.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

  /**
   * Both constructors leave these null; being public and non-final, they can be set after
   * construction.
   */
  public PointF pathCp1;
  public PointF pathCp2;
  @Nullable private final LottieComposition composition;

  /**
   * Caches for unboxed values; the initial numbers serve only as not-yet-read markers that the
   * getters below compare against.
   */
  private float startValueFloat = -3987645.8f;
  private float endValueFloat = -3987645.8f;
  private int startValueInt = 784923401;
  private int endValueInt = 784923401;
  /**
   * Float.MIN_VALUE marks progress not yet computed; the progress getters fill these on their
   * first call.
   */
  private float startProgress = Float.MIN_VALUE;
  private float endProgress = Float.MIN_VALUE;

  public final float startFrame;
  @Nullable public final T startValue;
  @Nullable public T endValue;
  @Nullable public final Interpolator interpolator;
  @Nullable public Float endFrame;

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.pathCp1 = null;
    this.pathCp2 = null;
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Builds a static keyframe with equal start and end values and no interpolator, so isHold is
   * true; with no composition, its progress spans 0 to 1.
   */
  public Keyframe(T value) {
    this.pathCp1 = null;
    this.pathCp2 = null;
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public boolean isHold() {
    return this.interpolator == null;
  }

  /**
   * Half-open range: start inclusive and end exclusive, so a progress exactly at the end is not
   * contained here.
   */
  public boolean containsProgress(@FloatRange(from = 0.0D, to = 1.0D) float progress) {
    return progress >= this.getStartProgress() && progress < this.getEndProgress();
  }

  /**
   * Example: with composition start 0, a duration of 100 frames and startFrame 25, the result is
   * 0.25.
   */
  public float getStartProgress() {
    if (this.composition == null) {
      return 0.0F;
    } else {
      if (this.startProgress == Float.MIN_VALUE) {
        this.startProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
      }

      return this.startProgress;
    }
  }

  public float getEndProgress() {
    if (this.composition == null) {
      return 1.0F;
    } else {
      if (this.endProgress == Float.MIN_VALUE) {
        // A null endFrame means the segment runs to the end, progress 1. Example: startFrame 25,
        // endFrame 75 and duration 100 give 0.25 + 0.5 = 0.75.
        if (this.endFrame == null) {
          this.endProgress = 1.0F;
        } else {
          // End progress is start progress plus the frame span divided by the composition's
          // duration in frames; no composition means the range is treated as 0 to 1.
          this.endProgress = this.getStartProgress() + (this.endFrame - this.startFrame) / this.composition.getDurationFrames();
        }
      }

      return this.endProgress;
    }
  }

  /**
   * Unboxes startValue as Float on the first call; throws ClassCastException if it is not a Float,
   * and NullPointerException if it is null.
   */
  public float getStartValueFloat() {
    if (this.startValueFloat == -3987645.8F) {
      this.startValueFloat = (Float)this.startValue;
    }

    return this.startValueFloat;
  }

  public float getEndValueFloat() {
    if (this.endValueFloat == -3987645.8F) {
      this.endValueFloat = (Float)this.endValue;
    }

    return this.endValueFloat;
  }

  /**
   * Same lazy caching for Integer values, usable only when the stored values are Integers.
   */
  public int getStartValueInt() {
    if (this.startValueInt == 784923401) {
      this.startValueInt = (Integer)this.startValue;
    }

    return this.startValueInt;
  }

  public int getEndValueInt() {
    if (this.endValueInt == 784923401) {
      this.endValueInt = (Integer)this.endValue;
    }

    return this.endValueInt;
  }

  @Override
  public String toString() {
    return "Keyframe{" + "startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
  }
}
