/*
 * Rounds floats to a step of 1/precision, with halves going away from zero.
 */
package com.dordatix.library.utils;

/**
 * Provides utility actions to perform value-based actions.
 *
 */
public class Values {

    public static float roundToPrecision(float value, float precision) {
        float result;
        // The int cast truncates toward zero, so negatives subtract 0.5: -1.25 with precision 10
        // gives (int)(-13.0)/10 = -1.3.
        if (value < 0) {
            result = (int) (value * precision - 0.5f) / precision;
        } else {
            result = (int) (value * precision + 0.5f) / precision;
        }
        return result;
    }
}
