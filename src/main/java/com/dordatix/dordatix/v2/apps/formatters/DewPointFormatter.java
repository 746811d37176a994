/*
 * Turns a temperature and humidity pair into a whole-number dew point string, computing it with
 * weather_formulas.computeDewPoint and converting to Fahrenheit only for Imperial.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import com.dordatix.base.model.user.Unit;
import com.dordatix.utils.tools.UnitUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class DewPointFormatter {

    private NumberFormat numberFormat;
    weather_formulas formulas;

    public DewPointFormatter() {
        // Locale.US fixes the output digits regardless of device locale; with zero decimals and
        // HALF_EVEN, 12.5 prints as 12 and 13.5 as 14.
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        formulas = new weather_formulas();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    }

    public final String format(Float temperature, Float humidity, Unit unit) {
        if(temperature != null && humidity != null) {
            float dewPoint = weather_formulas.computeDewPoint(temperature, humidity, weather_formulas.TVapAlgorithm.TVapAlgorithmDefault);

            // Units other than Imperial leave the computed value as it is.
            switch (unit) {
                case Imperial:
                    dewPoint = UnitUtils.celsiusToFahrenheit(dewPoint);
                    break;
            }

            return numberFormat.format(dewPoint);

        } else return "--";
    }
}
