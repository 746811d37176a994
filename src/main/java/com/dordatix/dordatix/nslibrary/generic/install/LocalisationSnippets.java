package com.dordatix.dordatix.nslibrary.generic.install;

import android.content.Context;
import android.location.LocationManager;

import com.dordatix.legacy.base.application.BApp;
import com.dordatix.libraries.base_install.install.services.LocationCtrl;
import com.dordatix.library.utils.log.Log;

public class LocalisationSnippets
{
	/**
	 * Starts the location updates of the installation (the station's place); any exception is
	 * logged and the installation goes on without them.
	 */
	public static void startLocalisation()
	{
		try
		{
			LocationCtrl.getInstance().subscribe((LocationManager) BApp.ctx().getSystemService(Context.LOCATION_SERVICE));
		}
		catch (Exception exception)
		{
			Log.logException(exception);
		}
	}

	/**
	 * Any exception from getting the location service or unsubscribing is logged and swallowed, so
	 * install teardown always continues.
	 */
	public static void unsubscribeLocation()
	{
		try
		{
			LocationCtrl.getInstance().unsubscribe((LocationManager) BApp.ctx().getSystemService(Context.LOCATION_SERVICE));
		}
		catch (Exception exception)
		{
			Log.logException(exception);
		}
	}
}
