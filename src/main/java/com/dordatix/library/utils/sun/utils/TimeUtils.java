package com.dordatix.library.utils.sun.utils;

/**
 * Time utils.
 */
public class TimeUtils {

    /**
     * Approximate transit
     *
     * @param H double
     * @param J double
     * @param n double
     * @return double
     */
    public static double approxTransit(double H, double J, double n) {
        double J1 = H + J;
        // Radians to a fraction of a day: an angle of π adds 0.5.
        J1 /= (2 * Math.PI);
        J1 += 0.0009;
        J1 += n;
        return J1;
    }

    /**
     * Julian cycle
     *
     * @param J double
     * @param n double
     * @return double
     */
    public static double julianCycle(double J, double n) {
        double J1 = J - 0.0009;
        J1 -= n / (2 * Math.PI);
        // Rounds to the nearest whole cycle; Math.round returns a long, widened back to double.
        J1 = Math.round(J1);
        return J1;
    }

    /**
     * Solar transit
     *
     * @param approxTransit double
     * @param M             double
     * @param L             double
     * @return double
     */
    public static double solarTransit(double approxTransit, double M, double L) {
        // Adds back the 2451545 that calendarToJulian subtracts.
        approxTransit += 2451545.;
        approxTransit += 0.0053 * Math.sin(M);
        approxTransit -= 0.0069 * Math.sin(2 * L);
        return approxTransit;
    }

    /**
     * Hour Angle
     *
     * @param alpha    double
     * @param latitude double
     * @param D        double
     * @return double
     */
    public static double hourAngle(double alpha, double latitude, double D) {
        double cos_W = (Math.sin(alpha) - Math.sin(latitude) * Math.sin(D)) /
                (Math.cos(latitude) * Math.cos(D));
        // acos gives NaN when cos_W lies outside [-1, 1]; otherwise the result is in [0, π].
        double W = Math.acos(cos_W);
        return W;
    }
}
