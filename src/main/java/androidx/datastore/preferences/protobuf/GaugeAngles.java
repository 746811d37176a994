package androidx.datastore.preferences.protobuf;

/**
 * The app's own gauge arithmetic (kept under the package the code imports it by): where a value
 * ends on a full-turn gauge that starts at a given angle (AirQualityImageView: 90 degrees, the
 * bottom of the circle, where its gradient starts).
 */
public final class GaugeAngles {

    private GaugeAngles() {
    }

    /**
     * The share value/maxScale of fullTurn, turned by startAngle: 50 of 100 on 360 from 90 gives 270.
     * The value is held within 0..maxScale, so the gauge never winds past one turn; a scale of 0 or
     * less leaves the gauge empty (startAngle).
     */
    public static int endAngle(int value, int fullTurn, int maxScale, int startAngle) {
        if (maxScale <= 0) {
            return startAngle;
        }
        int held = Math.max(0, Math.min(value, maxScale));
        return held * fullTurn / maxScale + startAngle;
    }
}
