package app.convert;

/**
 * Converts a wind speed in km/h to the Beaufort scale (0 to 12).
 */
public final class SpeedConverter {
    /** Upper bounds in km/h (exclusive) of Beaufort forces 0 to 11; anything above is force 12. */
    private static final float[] UPPER_KMH = {1f, 6f, 12f, 20f, 29f, 39f, 50f, 62f, 75f, 89f, 103f, 118f};

    private SpeedConverter() {
    }

    public static float convert(float kmh) {
        int force = 0;
        while (force < UPPER_KMH.length && kmh >= UPPER_KMH[force]) {
            force++;
        }
        return force;
    }

    /** A null speed gives force 0. */
    public static float toBeaufort(Float kmh) {
        return kmh == null ? 0f : convert(kmh.floatValue());
    }
}
