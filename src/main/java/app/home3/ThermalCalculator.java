/*
 * Static weather formulas working in Celsius: saturation vapour pressure, dew point, apparent
 * temperature, heat index and wind chill. feelsLike combines them into one perceived temperature,
 * chosen by temperature band and by algorithm. The dew point feeds the apparent temperature, and
 * both depend on the same vapour pressure formula. The request factory method does no work and
 * always throws.
 */
package app.home3;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.graph.units.FeelsLikeAlgo;
import app.home.model.HomeData;
import app.model.EmptyValueN;

public final class ThermalCalculator implements RequestFactory {
    /**
     * Takes the vapour pressure at the dew point, subtracts 10, scales the result by 5/9 and adds
     * the air temperature. Both arguments must be non-null, because dewPoint returns null
     * otherwise and that result is unboxed.
     */
    public static float apparentTemperature(Integer humidity, Float temperature) {
        Float dewPoint = dewPoint(humidity, temperature);
        float saturationVaporPressureAtDewPoint = dewPoint.floatValue() > 60.0f ? saturationVaporPressure(dewPoint.floatValue()) : saturationVaporPressure(dewPoint.floatValue());
        return (saturationVaporPressureAtDewPoint - 10.0f) * 5.0f / 9.0f + temperature;
    }

    /**
     * Inverts the vapour pressure formula: the natural log of saturation pressure × humidity / 100
     * goes into (237.7 × ln − 430.22) / (19.08 − ln). Humidity below 1 is raised to 1 so the log
     * stays finite. At 20 degrees and 50 percent humidity the pressure is ≈ 11.67, ln ≈ 2.457, and
     * the result is ≈ 9.3. Returns null if either input is null.
     */
    public static Float dewPoint(Integer humidity, Float temperature) {
        if (temperature != null && humidity != null) {
            float floatValue = temperature;
            float clampedHumidity = !(humidity.intValue() < 1.0f) ? humidity.intValue() : 1.0f;
            float log = (float) Math.log(saturationVaporPressure(floatValue) * clampedHumidity / 100.0f);
            return ((237.7f * log) - 430.22f) / (19.08f - log);
        }
        return null;
    }

    /**
     * Picks a formula by temperature band. At or below 10 it uses wind chill. At or above 27 it
     * uses the apparent temperature for algorithm ordinal 0 or the heat index for ordinal 1. In
     * between it blends wind chill with that value. Above 10 with a null algorithm, or at 27 or
     * more with another ordinal, the result is 0. Any null reading gives null.
     */
    public static Float feelsLike(Float temperature, Integer humidity, Integer windSpeed, FeelsLikeAlgo algo) {
        if (temperature != null && humidity != null && windSpeed != null) {
            if (temperature <= 10.0f) {
                return windChill(temperature, windSpeed.intValue());
            }
            float hotValue = 0.0f;
            if (algo != null) {
                if (!(27.0f <= temperature)) {
                    float windChill = windChill(temperature, windSpeed.intValue());
                    int ordinal2 = algo.ordinal();
                    if (ordinal2 != 0) {
                        if (ordinal2 == 1) {
                            hotValue = heatIndex(temperature, humidity.intValue());
                        }
                    } else {
                        hotValue = apparentTemperature(humidity, temperature);
                    }
                    // The weights (27 − t) and (t − 10) always sum to 17, so at 18.5 both are 8.5
                    // and the result is the plain average. In this band windChill returns the
                    // temperature unchanged, because it is above 10.
                    float heatPart = (temperature - 10.0f) * hotValue;
                    // Linear blend between wind chill at 10 degrees and the hot-weather value at 27 degrees
                    return ((27.0f - temperature) * windChill + heatPart) / 17.0f;
                }
                int ordinal = algo.ordinal();
                if (ordinal == 0) {
                    return apparentTemperature(humidity, temperature);
                }
                if (ordinal == 1) {
                    return heatIndex(temperature, humidity.intValue());
                }
            }
            return 0.0f;
        }
        return null;
    }

    // Computed in Fahrenheit, returned in Celsius
    public static float heatIndex(float temperature, float humidity) {
        // Below 80 °F the regression is skipped and the input comes back unchanged after the round
        // trip: 20 °C becomes 68 °F and then 20 °C again. Humidity is a percentage.
        float fahrenheit = temperature * 9.0f / 5.0f + 32.0f;
        if (!(fahrenheit < 80.0f)) {
            float fahrenheitSquared = fahrenheit * fahrenheit;
            float humiditySquared = humidity * humidity;
            float index = 0.00085282f * fahrenheit * humiditySquared + (0.00122874f * fahrenheitSquared * humidity + (10.143332f * humidity + (2.0490153f * fahrenheit + -42.379f)
                    - 0.2247554f * fahrenheit * humidity - 0.00683783f * fahrenheitSquared - 0.05481717f * humiditySquared)) - fahrenheitSquared * 1.99e-06f * humiditySquared;
            // Corrections to the regression: for humidity under 13 between 80 and 112 °F, a term
            // that peaks at 95 °F is subtracted; for humidity over 85 between 80 and 87 °F, a term
            // is added. Otherwise the regression value stands.
            if (humidity < 13.0f && fahrenheit >= 80.0f && fahrenheit <= 112.0f) {
                float offset = fahrenheit - 95.0f;
                double factor = (13.0f - humidity) / 4.0f;
                fahrenheit = (float) (index - Math.sqrt((17.0f - (offset < 0.0f ? offset * -1.0f : offset)) / 17.0f) * factor);
            } else if (humidity > 85.0f && fahrenheit >= 80.0f && fahrenheit <= 87.0f) {
                fahrenheit = (87.0f - fahrenheit) / 5.0f * ((humidity - 85.0f) / 10.0f) + index;
            } else {
                fahrenheit = index;
            }
        }
        Float sectors = MeasureConverter.SECTORS;
        // 0.5555556 is 5/9, which turns the Fahrenheit result back into Celsius.
        return (fahrenheit - 32.0f) * 0.5555556f;
    }

    /**
     * Computes 6.11 × 10^(7.48t / (t + 237)). For example, t = 0 gives 6.11 and t = 20 gives about
     * 23.35.
     */
    public static float saturationVaporPressure(float temperature) {
        return 6.11f * ((float) Math.pow(10.0d, (temperature * 7.48f) / (temperature + 237.0f)));
    }

    public static float windChill(float temperature, float windSpeed) {
        // Applies only when wind speed is above 4 and temperature is at most 10. Otherwise the
        // temperature is returned unchanged. At 0 degrees and speed 20 the result is about -5.2.
        if (!(windSpeed <= 4.0f) && !(temperature > 10.0f)) {
            // The speed is raised to the power 0.16 once, and the result is shared by both
            // speed-dependent terms.
            float pow = (float) Math.pow(windSpeed, 0.1599999964237213d);
            temperature = temperature * 0.3965f * pow + (0.6215f * temperature + 13.12f - 11.37f * pow);
        }
        return temperature;
    }

    /**
     * Casts both arguments first, so a wrong type fails with ClassCastException; otherwise it
     * always throws UnsupportedOperationException and never returns.
     */
    @Override
    public LoadResult create(ModelDispatcher modelDispatcher, Object obj, Object obj2, TrackedValue trackedValue) {
        HomeData home = (HomeData) obj;
        EmptyValueN time = (EmptyValueN) obj2;
        throw new UnsupportedOperationException("No way to locally access/update a home's therm mode at the time of coding.");
    }
}
