package com.dordatix.library.utils.sun.utils;

public class SunUtils {

    /**
     * Equation of center
     *
     * @param meanAnomaly double
     * @return double
     */
    public static double equationOfCenter(double meanAnomaly) {
        // Expects meanAnomaly in radians; the coefficients are degrees, converted after summing.
        double C = Math.sin(meanAnomaly) * 1.9148;
        C += Math.sin(2. * meanAnomaly) * 0.02;
        C += Math.sin(3. * meanAnomaly) * 0.0003;
        C *= Math.PI / 180.;
        return C;
    }

    /**
     * Mean anomaly
     *
     * @param n double
     * @return double
     */
    public static double meanAnomaly(double n) {
        // Degrees, not reduced modulo 360 (n=0 gives 357.5291), then converted to radians.
        double M = n * 0.98560028 + 357.5291;
        M *= Math.PI / 180;
        return M;
    }

    /**
     * Ecliptic Longitude
     *
     * @param meanAnomaly       double
     * @param equationOfCenter  double
     * @return double
     */
    public static double eclipticLongitude(double meanAnomaly, double equationOfCenter) {
        // All terms are radians; the sum is not reduced to [0, 2π).
        double L = meanAnomaly + equationOfCenter + 1.796593062783907 + Math.PI;
        return L;
    }
}
