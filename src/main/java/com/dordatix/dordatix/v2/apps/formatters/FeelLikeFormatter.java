/*
 * Formats the felt temperature from temperature, humidity and wind speed as a whole number. The
 * calculation is delegated to weather_formulas.computeFeelsLike with the caller's chosen
 * algorithm, and the result is converted to Fahrenheit for Imperial.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.Unit;
import com.dordatix.utils.tools.UnitUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class FeelLikeFormatter {

    weather_formulas formulas;
    private NumberFormat numberFormat;

    public FeelLikeFormatter() {
        formulas = new weather_formulas();
        // Whole numbers only; HALF_EVEN rounds 20.5 to 20 and 21.5 to 22.
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    }

    public final String format(Float temperature, Float humidity, Integer windVelocity, FeelsLikeAlgorithm feelLikeAlgorithm, Unit unit) {
        if(temperature != null && humidity != null && windVelocity != null) {
            // All three inputs must be present, otherwise "--" is returned; the result is boxed,
            // and convertUnit turns a null result into 0.
            Float feelLike = weather_formulas.computeFeelsLike(temperature, humidity, windVelocity, weather_formulas.TVapAlgorithm.TVapAlgorithmDefault, feelLikeAlgorithm);
            float result =  convertUnit(feelLike, unit);

            return numberFormat.format(result);
        } else return "--";
    }

    private static float convertUnit(Float value, Unit unit){
        if(value == null) return 0;

        // Only Imperial converts; every other unit returns the value unchanged.
        switch (unit) {
            case Imperial:
                return UnitUtils.celsiusToFahrenheit(value);
        }

        return value;
    }
}
