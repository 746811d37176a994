/*
 * Precomputes 101 samples of a cubic Bezier easing curve that runs from (0,0) to (1,1). The x
 * control points are 0.175 and 0.35, and the y control points are 0.5 and 1. solveEasing reads
 * this table to turn a normalized progress into a distance coefficient and a local slope, returned
 * as a FlingResult. The table is filled once in the static initializer, before any call can read
 * it.
 */
package app.util2;

import app.math.Interpolation;

public final class EasingTable {
    /**
     * Index i holds the curve's y at x = i/100. Index 100 is pinned to 1.
     */
    public static final float[] SAMPLES = new float[101];

    static {
        // Holds the inverse mapping: x at each y = i/100. It is local to the initializer.
        float[] yTable = new float[101];
        final float mBezierX1 = 0.175f;
        final float mBezierX2 = 0.35000002f;
        final float mBezierY2 = 0.5f;
        float start = 0.0f;
        float startY = 0.0f;

        // Bisect the cubic spline for each sample; the lower bounds carry over from one sample to the next.
        for (int i = 0; i < 100; i++) {
            // Loop i covers x from 0.00 to 0.99. Index 100 is set after the loop.
            float currentX = (float) i / 100;
            float end = 1.0f;
            float t;
            float oneMinusT;
            float coef;
            float cube;
            while (true) {
                t = (end - start) / 2.0f + start;
                oneMinusT = 1.0f - t;
                coef = t * 3.0f * oneMinusT;
                cube = t * t * t;
                float x = (t * mBezierX2 + oneMinusT * mBezierX1) * coef + cube;
                // Stops once x(t) is within 1e-5 of the target. Since x rises with t on these
                // control points, halving the interval always converges.
                if (Math.abs(x - currentX) < 1e-5) {
                    break;
                }
                if (x > currentX) {
                    end = t;
                } else {
                    start = t;
                }
            }
            // Evaluates y at the t that was found.
            SAMPLES[i] = (oneMinusT * mBezierY2 + t) * coef + cube;
            float endY = 1.0f;
            float u;
            float oneMinusU;
            float coefU;
            float cubeU;
            // Same bisection on y(u) to build the inverse table; startY also carries over between
            // samples.
            while (true) {
                u = (endY - startY) / 2.0f + startY;
                oneMinusU = 1.0f - u;
                coefU = u * 3.0f * oneMinusU;
                cubeU = u * u * u;
                float y = (oneMinusU * mBezierY2 + u) * coefU + cubeU;
                if (Math.abs(y - currentX) < 1e-5) {
                    break;
                }
                if (y > currentX) {
                    endY = u;
                } else {
                    startY = u;
                }
            }
            yTable[i] = (u * mBezierX2 + oneMinusU * mBezierX1) * coefU + cubeU;
        }
        // Both endpoints are set exactly rather than bisected, which avoids a tolerance error at
        // 1.
        yTable[100] = 1.0f;
        SAMPLES[100] = 1.0f;
    }

    public static FlingResult solveEasing(float normalize) {
        float a, b;
        float distanceCoef = 1f;
        float velocityCoef = 0f;
        float[] xTable = SAMPLES;
        // Truncates progress to a table slot. For example, 0.257 gives index 25, with x1 = 0.25
        // and x2 = 0.26.
        int index = (int) (100 * normalize);
        // At normalize 1.0 the index is 100 with no next sample, so the defaults (1, 0) are
        // returned.
        if (index < 100) {
            float x1 = index / 100f;
            float x2 = (index + 1) / 100f;
            float y1 = xTable[index];
            float y2 = xTable[index + 1];
            a = x2 - x1;
            b = y2 - y1;
            // Slope between neighbouring samples; a is always 0.01. This slope and the lower
            // sample are passed to Interpolation.evaluate along with the progress.
            velocityCoef = b / a;
            distanceCoef = Interpolation.evaluate(normalize, x1, velocityCoef, y1);
        }

        return new FlingResult(distanceCoef, velocityCoef);
    }

    /**
     * Pairs the distance coefficient with the velocity coefficient; both are final.
     */
    public static final class FlingResult {
        public final float distanceCoefficient;
        public final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FlingResult)) {
                return false;
            }
            FlingResult other = (FlingResult) o;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
            if (Float.compare(distanceCoefficient, other.distanceCoefficient) != 0) {
                return false;
            }
            return Float.compare(velocityCoefficient, other.velocityCoefficient) == 0;
        }

        @Override
        public final int hashCode() {
            // Classic 31-multiplier combine: hash(distance) * 31 + hash(velocity).
            int result = Float.hashCode(distanceCoefficient) * 31;
            return Float.hashCode(velocityCoefficient) + result;
        }

        @Override
        public final String toString() {
            // Produces text such as FlingResult(distanceCoefficient=0.5, velocityCoefficient=1.2).
            return HashUtils.appendFloatAndChar(new StringBuilder("FlingResult(distanceCoefficient=").append(distanceCoefficient)
                    .append(", velocityCoefficient="), velocityCoefficient, ')');
        }
    }
}
