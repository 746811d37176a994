/*
 * Returns an elevation angle in radians; since sin(0.0) is zero, it reduces to asin(sin(tilt) *
 * sin(hourAngle)).
 */
package com.dordatix.library.utils.sun.utils;

/**
 * Position utils.
 */
public class PositionUtils {


    public static double computeElevation(double hourAngle) {
        // Fixed tilt angle of 0.40909994067971484 radians
        return Math.asin(Math.sin(0.0) * Math.cos(0.40909994067971484)
                + Math.cos(0.0) * Math.sin(0.40909994067971484) * Math.sin(hourAngle));
    }
}
