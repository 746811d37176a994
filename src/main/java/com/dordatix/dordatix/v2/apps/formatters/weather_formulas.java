package com.dordatix.dordatix.v2.apps.formatters;

import app.graph.units.FeelsLikeAlgo;
import app.home3.ThermalCalculator;

import com.dordatix.base.model.user.FeelsLikeAlgorithm;

/**
 * The weather formulas of the legacy formatters (dew point, feels-like temperature), in Celsius.
 * The program computes them in app.home3.ThermalCalculator; this class hands the legacy calls on
 * to it.
 */
public class weather_formulas {

    /** Saturation vapour pressure formula; the program has one (ThermalCalculator's). */
    public enum TVapAlgorithm {
        TVapAlgorithmDefault
    }

    public static float computeDewPoint(Float temperature, Float humidity, TVapAlgorithm algorithm) {
        return ThermalCalculator.dewPoint(Math.round(humidity), temperature);
    }

    /** Humidex or heat index above 10 degrees, wind chill at or below, as the user's algorithm says. */
    public static Float computeFeelsLike(Float temperature, Float humidity, Integer windVelocity,
                                         TVapAlgorithm algorithm, FeelsLikeAlgorithm feelsLikeAlgorithm) {
        FeelsLikeAlgo algo = feelsLikeAlgorithm == null ? null : FeelsLikeAlgo.fromValue(feelsLikeAlgorithm.value());
        return ThermalCalculator.feelsLike(temperature, Math.round(humidity), windVelocity, algo);
    }
}
