/*
 * Contract for running an animation over a Measure2, with accessors for alpha, zoom, progress,
 * range, stops and duration.
 */
package app.graph;

import kotlin.Pair;

import app.graph.model.Measure2;
import app.graph3.ValueAtTime;

public interface MotionHandler {
    void animate(Measure2 measure2, Float f, Float f2, boolean z, boolean z2);

    float getAlpha();

    long getDuration();

    float getProgress();

    Pair<Float, Float> getRange();

    ValueAtTime[] getStops();

    float getZoom();

    void reset();

    void setAlpha(float f);

    void setRepeatCount(int i);

    void setScale(float f);

    public static final class Defaults {
        /**
         * This is a default-argument bridge. When bit 8 of the mask is set, z becomes false, and
         * z2 is false on every call.
         */
        public static void animate$default(MotionHandler motionHandler, Measure2 measure2, Float f, Float f2, boolean z, int i) {
            if ((i & 8) != 0) {
                z = false;
            }
            motionHandler.animate(measure2, f, f2, z, false);
        }
    }
}
