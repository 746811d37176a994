/*
 * Converts sensor readings held in Measure and WindMeasure values into display units picked by an
 * enum, and maps a wind bearing to a localized compass-point label. Each convert method rebuilds
 * its input through toBuilder(), sets the timestamp again and replaces only the numeric value with
 * a scaled copy. A null input measure gives null back, while a measure whose value is null comes
 * back with a value of 0. The conversion factor is chosen by the unit enum's ordinal, so
 * reordering those enum constants changes which factor applies.
 */
package app.home3;

import android.content.Context;

import com.dordatix.android.kit.weather.models.sensors.AutoValue_Measure;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_WindMeasure;
import com.dordatix.android.kit.weather.models.sensors.Measure;
import com.dordatix.android.kit.weather.models.sensors.WindMeasure;
import com.dordatix.dordatix.R;

import app.convert.SpeedConverter;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import app.graph.units.PressureUnit;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;

public final class MeasureConverter {
    /**
     * Number of compass sectors, one for each label from N to NNW; getWindDirection reduces its
     * sector index modulo this count.
     */
    public static final Float SECTORS = Float.valueOf(16.0f);
    /**
     * Width of one sector in degrees: 360 / 16 = 22.5.
     */
    public static final float SECTOR_ANGLE = (360.0f / SECTORS.floatValue());

    /**
     * Scales a pressure reading by a factor picked by the unit ordinal: ordinal 1 multiplies by
     * 0.02953, ordinal 2 multiplies by 0.7500617, and any other ordinal keeps the value. For
     * example, 1013 becomes about 29.91 for ordinal 1 and about 759.8 for ordinal 2.
     */
    public static Measure convertPressure(Measure measureIn, PressureUnit inPressureUnits) {
        float outValue;
        if (measureIn == null) {
            return null;
        }
        AutoValue_Measure.Builder builder = measureIn.toBuilder();
        builder.timestamp = measureIn.getTimestamp();
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setGroupingUsed(false);
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        int ordinal = inPressureUnits.ordinal();
        if (ordinal == 1) {
            numberFormat.setMaximumFractionDigits(2);
        } else if (ordinal != 2) {
            numberFormat.setMaximumFractionDigits(0);
        } else {
            numberFormat.setMaximumFractionDigits(1);
        }
        Float value = measureIn.getValue();
        // A missing value becomes 0 rather than staying null, so a non-null measure always yields
        // a non-null value.
        if (value == null) {
            outValue = 0.0f;
        } else {
            int ordinal2 = inPressureUnits.ordinal();
            if (ordinal2 != 1) {
                if (ordinal2 != 2) {
                    outValue = value.floatValue();
                } else {
                    outValue = value.floatValue() * 0.7500617f;
                }
            } else {
                outValue = value.floatValue() * 0.02953f;
            }
        }
        builder.value = Float.valueOf(outValue);
        return builder.build();
    }

    /**
     * Divides the rain value by 25.4, the number of millimetres in an inch, when the unit ordinal
     * is 1, and keeps it unchanged otherwise. For example, 12.7 becomes 0.5. A null value becomes
     * 0.
     */
    public static Measure convertRain(Measure measureIn, UnitSystem inUnits) {
        float outValue;
        if (measureIn == null) {
            return null;
        }
        AutoValue_Measure.Builder builder = measureIn.toBuilder();
        builder.timestamp = measureIn.getTimestamp();
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        if (inUnits == UnitSystem.Imperial) {
            numberFormat.setMaximumFractionDigits(3);
            numberFormat.setMinimumFractionDigits(3);
        } else {
            numberFormat.setMaximumFractionDigits(1);
            numberFormat.setMinimumFractionDigits(1);
        }
        Float value = measureIn.getValue();
        if (value == null) {
            outValue = 0.0f;
        } else if (inUnits.ordinal() != 1) {
            outValue = value.floatValue();
        } else {
            outValue = value.floatValue() / 25.4f;
        }
        builder.value = Float.valueOf(outValue);
        return builder.build();
    }

    /**
     * Keeps the value unless the unit ordinal is 1, in which case it applies value × 9 / 5 + 32.
     * For example, 20 becomes 68, and -40 stays -40. A null value becomes 0.
     */
    public static Measure convertTemperature(Measure measureIn, UnitSystem inUnits) {
        float outValue;
        if (measureIn == null) {
            return null;
        }
        AutoValue_Measure.Builder builder = measureIn.toBuilder();
        builder.timestamp = measureIn.getTimestamp();
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        NumberFormat numberFormat2 = numberFormat;
        numberFormat2.setMaximumFractionDigits(1);
        numberFormat2.setMinimumFractionDigits(1);
        numberFormat2.setMinimumIntegerDigits(1);
        numberFormat2.setRoundingMode(RoundingMode.HALF_EVEN);
        Float value = measureIn.getValue();
        if (value == null) {
            outValue = 0.0f;
        } else if (inUnits.ordinal() != 1) {
            outValue = value.floatValue();
        } else {
            outValue = ((value.floatValue() * 9.0f) / 5.0f) + 32.0f;
        }
        builder.value = Float.valueOf(outValue);
        return builder.build();
    }

    /**
     * Converts only the strength of a wind reading and copies its angle; a null strength stays
     * null in the result. The ordinal selects the factor: 1 divides by 1.609344, 2 divides by 3.6,
     * 3 hands the value to SpeedConverter.convert, 4 multiplies by 0.54, and any other ordinal
     * keeps the value. For example, 36 gives about 22.4 for ordinal 1, 10 for ordinal 2 and 19.4
     * for ordinal 4.
     */
    public static WindMeasure convertWind(WindMeasure windMeasureIn, SpeedUnit inWindUnits) {
        float outValue;
        if (windMeasureIn == null) {
            return null;
        }
        Measure windSpeedIn = windMeasureIn.getStrength();
        Measure operand = null;
        if (windSpeedIn != null) {
            AutoValue_Measure.Builder builder = windSpeedIn.toBuilder();
            builder.timestamp = windSpeedIn.getTimestamp();
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMinimumIntegerDigits(1);
            numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
            if (inWindUnits == SpeedUnit.MS) {
                numberFormat.setMaximumFractionDigits(1);
                numberFormat.setMinimumFractionDigits(1);
            } else {
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setMinimumFractionDigits(0);
            }
            Float value = windSpeedIn.getValue();
            if (value == null) {
                outValue = 0.0f;
            } else {
                int ordinal = inWindUnits.ordinal();
                if (ordinal == 1) {
                    outValue = value.floatValue() / 1.609344f;
                } else if (ordinal != 2) {
                    if (ordinal == 3) {
                        outValue = SpeedConverter.convert(value.floatValue());
                    } else if (ordinal != 4) {
                        outValue = value.floatValue();
                    } else {
                        outValue = value.floatValue() * 0.54f;
                    }
                } else {
                    outValue = value.floatValue() / 3.6f;
                }
            }
            builder.value = Float.valueOf(outValue);
            operand = builder.build();
        }
        // The wind builder is filled after the strength is built, so the converted strength, or
        // null, replaces the original one.
        AutoValue_WindMeasure.Builder builder2 = windMeasureIn.toBuilder();
        builder2.angle = windMeasureIn.getAngle();
        builder2.strength = operand;
        return builder2.build();
    }

    /**
     * Maps a bearing in degrees to one of sixteen localized compass labels; a null bearing gives
     * north. For example, 100 gives (100 + 11.25) / 22.5 ≈ 4.94, which truncates to sector 4,
     * east, and 350 gives 16, which wraps to 0, north. Bearings above -33.75 truncate toward zero
     * and also give north, but at -33.75 or below the sector turns negative.
     */
    public static String getWindDirection(Context context, Float bearing) {
        int sector = 0;
        if (bearing == null) {
            sector = 0;
        } else {
            float sectorAngle = SECTOR_ANGLE;
            // Shift by half a sector so each compass point is centred on its direction
            sector = ((int) ((bearing.floatValue() + (sectorAngle / 2.0f)) / sectorAngle)) % SECTORS.intValue();
        }
        // Cases run clockwise from north in 22.5-degree steps. Only a negative sector reaches the
        // empty-string default, because the modulo keeps non-negative results between 0 and 15.
        switch (sector) {
            case 0:
                return context.getString(R.string.KW__WIND_DIR_N);
            case 1:
                return context.getString(R.string.KW__WIND_DIR_NNE);
            case 2:
                return context.getString(R.string.KW__WIND_DIR_NE);
            case 3:
                return context.getString(R.string.KW__WIND_DIR_ENE);
            case 4:
                return context.getString(R.string.KW__WIND_DIR_E);
            case 5:
                return context.getString(R.string.KW__WIND_DIR_ESE);
            case 6:
                return context.getString(R.string.KW__WIND_DIR_SE);
            case 7:
                return context.getString(R.string.KW__WIND_DIR_SSE);
            case 8:
                return context.getString(R.string.KW__WIND_DIR_S);
            case 9:
                return context.getString(R.string.KW__WIND_DIR_SSW);
            case 10:
                return context.getString(R.string.KW__WIND_DIR_SW);
            case 11:
                return context.getString(R.string.KW__WIND_DIR_WSW);
            case 12:
                return context.getString(R.string.KW__WIND_DIR_W);
            case 13:
                return context.getString(R.string.KW__WIND_DIR_WNW);
            case 14:
                return context.getString(R.string.KW__WIND_DIR_NW);
            case 15:
                return context.getString(R.string.KW__WIND_DIR_NNW);
            default:
                return "";
        }
    }
}
