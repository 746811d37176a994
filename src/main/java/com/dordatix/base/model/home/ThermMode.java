package com.dordatix.base.model.home;

import com.dordatix.mapper.EnumValue;

/**
 * Mode of the thermostats or valves
 */
public enum ThermMode implements EnumValue<String> {

	FROST_GUARD("hg"),
	AWAY("away"),
	SCHEDULE("schedule"),
	UNKNOWN("unknown");

	private String apiValue;

	ThermMode(String value) {
		apiValue = value;
	}

	/**
	 * Gets the therm mode from a string value.
	 *
	 * @param mode the therm mode as string
	 * @return the therm mode
	 */
	public static ThermMode fromValue(String mode) {
		for (ThermMode thermMode : values()) {
			// Exact, case-sensitive match. Null or unmatched values give UNKNOWN.
			if (thermMode.apiValue.equals(mode)) {
				return thermMode;
			}
		}

		return UNKNOWN;
	}

	@Override
	public final String value() {
		return apiValue;
	}

	@Override
	public final String toString() {
		// Returns the API string, so FROST_GUARD prints as "hg", while valueOf still expects the
		// constant name.
		return apiValue;
	}
}
