/*
 * Interpolates each of the four 8-bit channels linearly between the start and end colours, then
 * packs them back into their places.
 */
package com.example.cleanup.util;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

/**
 * Blends two ARGB colours channel by channel.
 */
public class CustomArgbEvaluator implements TypeEvaluator<Integer> {

    /**
     * An animator whose values run from the start colour to the end colour.
     */
    public static ValueAnimator customArgb(int startColor, int endColor) {
        return ValueAnimator.ofObject(new CustomArgbEvaluator(), startColor, endColor);
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int start = startValue;
        int end = endValue;
        int color = 0;
        // Shifts 0, 8, 16 and 24 walk blue, green, red and alpha.
        for (int shift = 0; shift < 32; shift += 8) {
            // Shifting a negative colour brings in sign bits; & 0xff drops them, so an alpha of
            // 0xff reads as 255.
            int from = (start >> shift) & 0xff;
            int to = (end >> shift) & 0xff;
            // The cast truncates: from 0 to 255 at fraction 0.5 gives 127. The mask keeps an
            // overshooting fraction from spilling into the next channel.
            color |= ((int) (from + (to - from) * fraction) & 0xff) << shift;
        }
        return color;
    }
}
