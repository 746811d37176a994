/*
 * Tells whether device location is switched on by reading the secure setting that fits the
 * platform level.
 */
package com.dordatix.installer.android.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dordatix.logger.Logger;

public final class LocationUtils {
	public static boolean isLocationEnabled(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				// From KitKat on, any mode other than OFF counts as enabled. A missing setting is
				// logged and treated as off.
				return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
			} catch (Settings.SettingNotFoundException e) {
				Logger.instance.error(e);
			}
			return false;
		}

		// On older releases location counts as enabled when the allowed-providers list is
		// non-empty; TextUtils.isEmpty treats null as empty.
		final String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		return !TextUtils.isEmpty(locationProviders);
	}
}
