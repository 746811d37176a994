/*
 * Holds one exponent, the ratio of the natural logs of 0.78 and 0.9.
 */
package app.util2;

public final class DecayConstant {
    /**
     * Works out to about -0.2485 / -0.1054 ≈ 2.358.
     */
    public static final float DECAY = (float) (Math.log(0.78d) / Math.log(0.9d));
}
