/*
 * Turns nullable weather values into US-locale strings, returning "--" for null and rounding
 * half-even with digits chosen by the unit.
 */
package feature.forecast

import android.util.Pair
import androidx.preference.f_2
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem
import app.strings.KeyFormatter
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

object UnitFormatter {

	fun formatValueWithUnit(value: Float?, unit: UnitSystem): Pair<String, String> {
		if (value == null) return Pair("--", "--")

		// Locale.US keeps '.' as the decimal separator whatever the device locale; grouping is
		// off, so 1234.5 prints as 1234.5.
		val format = NumberFormat.getNumberInstance(Locale.US)
		format.roundingMode = RoundingMode.HALF_EVEN
		format.isGroupingUsed = false
		format.minimumIntegerDigits = 1

		when (unit.ordinal) {
			0 -> {
				format.minimumFractionDigits = 1
				format.maximumFractionDigits = 1
			}
			1 -> {
				// Unit ordinal 1 gets three decimals; every other unit gets one.
				format.minimumFractionDigits = 3
				format.maximumFractionDigits = 3
			}
			else -> {
				format.minimumFractionDigits = 1
				format.maximumFractionDigits = 1
			}
		}

		val roundedValue = format.format(f_2.a(value!!, unit))
		val unitName = f_2.e(unit)

		return Pair(roundedValue, unitName)
	}

	fun formatTemperature(value: Float?, unit: UnitSystem, unitOnly: Boolean): String {
		if (value == null) return "--"

		val format = NumberFormat.getNumberInstance(Locale.US)
		format.minimumIntegerDigits = 1
		format.minimumFractionDigits = 0
		format.maximumFractionDigits = 0
		// Half-even with no decimals: 2.5 prints as 2 and 3.5 as 4.
		format.roundingMode = RoundingMode.HALF_EVEN

		val roundedValue = format.format(f_2.b(value!!, unit))
		val unitString = if (unitOnly) KeyFormatter.concat(roundedValue, "\u00ba") else KeyFormatter.concat(roundedValue, f_2.f(unit))
		return unitString
	}

	fun formatWindSpeed(value: Float?, unit: SpeedUnit): String {
		if (value == null) return "--"

		// Ordinals 1, 2 and 4 divide by 1.609344, divide by 3.6 and multiply by 0.54; ordinal 3
		// maps the input to a Beaufort number, so 15 becomes 3.
		val speed: Float = when (unit.ordinal) {
			0 -> value
			1 -> value / 1.609344f
			2 -> value / 3.6f
			3 -> {
				// Beaufort scale
				when {
					value < 1f -> 0f
					value < 2f -> 1f
					value < 6f -> 1f
					value < 12f -> 2f
					value < 20f -> 3f
					value < 29f -> 4f
					value < 39f -> 5f
					value < 50f -> 6f
					value < 62f -> 7f
					value < 75f -> 8f
					value < 89f -> 9f
					value < 103f -> 10f
					value < 118f -> 11f
					else -> 12f
				}
			}
			4 -> value * 0.54f
			else -> value
		}

		val format = NumberFormat.getNumberInstance(Locale.US)
		format.roundingMode = RoundingMode.HALF_EVEN
		format.minimumIntegerDigits = 1
		// Only MS keeps one decimal; the rest, Beaufort included, print whole numbers.
		if (unit == SpeedUnit.MS) {
			format.minimumFractionDigits = 1
			format.maximumFractionDigits = 1
		} else {
			format.minimumFractionDigits = 0
			format.maximumFractionDigits = 0
		}

		return format.format(speed)
	}

}
