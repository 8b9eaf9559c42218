/*
 * Eases an animation toward 1 through a decaying cosine swing; at time 0 it returns 0, since e^0 ·
 * cos 0 = 1.
 */
package app.wallpaper.listeners.animation;

import android.view.animation.Interpolator;

/**
 * A damped oscillation that settles at 1: 1 - e^(-t / amplitude) * cos(frequency * t).
 */
public class DampedInterpolator implements Interpolator {

    public final double amplitude;
    public final double frequency;

    public DampedInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // amplitude sets the decay time: with amplitude 0.2, at t = 1 the envelope is e^-5 ≈
        // 0.0067.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
