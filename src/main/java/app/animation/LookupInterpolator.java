package app.animation;

import android.view.animation.Interpolator;

import hg.n_2;

/**
 * Interpolator using lookup table and linear interpolation between values
 */
public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float stepSize;

    /**
     * The lookup table needs at least two entries, because each step reads values[i] and values[i
     * + 1].
     */
    public LookupInterpolator(final float[] lookup) {
        values = lookup;
        stepSize = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(final float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Convert linear value in range [0.0, 1.0] to index inside lookup array
        final int i = Math.min((int) ((values.length - 1) * input), values.length - 2);
        // Calculate linear interpolated value between this and the next value
        // using linear interpolation: lerp(min, max, alpha)
        final float a = (input - (stepSize * i)) / stepSize;
        return n_2.c(values[i + 1], values[i], a, values[i]);
    }
}
