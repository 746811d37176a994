package androidx.preference;

import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;

import com.dordatix.utils.tools.UnitUtils;

/**
 * The app's own base of the results that a link resolves to (kept under the package and name the
 * code imports it by). The number tells the result kinds apart; every result of the tree passes 0.
 * The shrinker merged the forecast's unit helpers into the same name: the static members convert
 * the API's metric values (Celsius, millimetres) into the user's unit system and name the units.
 */
public class f_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    /** Rain in the user's units: millimetres, or inches for the imperial system. */
    public static Float a(Float millimetres, UnitSystem unit) {
        if (millimetres == null) {
            return null;
        }
        return unit == UnitSystem.Imperial ? UnitUtils.mmToInches(millimetres) : millimetres;
    }

    /** Temperature in the user's units: Celsius, or Fahrenheit for the imperial system. */
    public static Float b(Float celsius, UnitSystem unit) {
        if (celsius == null) {
            return null;
        }
        return unit == UnitSystem.Imperial ? UnitUtils.celsiusToFahrenheit(celsius) : celsius;
    }

    /** Wind direction as a rotation in [0, 360) degrees; none gives 0. */
    public static float d(Float degrees) {
        if (degrees == null) {
            return 0f;
        }
        return ((degrees % 360f) + 360f) % 360f;
    }

    /** Name of the rain unit. */
    public static String e(UnitSystem unit) {
        return unit == UnitSystem.Imperial ? "in" : "mm";
    }

    /** Name of the temperature unit. */
    public static String f(UnitSystem unit) {
        return unit == UnitSystem.Imperial ? "\u00b0F" : "\u00b0C";
    }

    /** Name of the wind speed unit, in the order of the units (km/h, mph, m/s, Beaufort, knots). */
    public static String g(SpeedUnit unit) {
        switch (unit == null ? 0 : unit.ordinal()) {
            case 1:
                return "mph";
            case 2:
                return "m/s";
            case 3:
                return "bft";
            case 4:
                return "kts";
            default:
                return "km/h";
        }
    }
}
