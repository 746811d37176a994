package com.dordatix.dordatix.nslibrary.generic.install;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.interfaces.SingleObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.base_install_obveza.types.ObvezaTimerSettings;
import com.dordatix.libraries.module_install.install.pager.BTInstallPagerTimerCtrl;
import com.dordatix.library.utils.log.Log;

/**
 * Shared teardown for the install flow.
 */
public abstract class InstObvezaCtrlBase
{
	/**
	 * The app's controller (its subclass, named by class name as NABaseApp names the app's entry
	 * views, so this library does not name the app's Dagger-2 graph); made on first call and shared
	 * afterwards. The legacy screens reach it as NABaseApp.getObvezaCtrl() did.
	 */
	private static final String APP_CTRL_CLASS = "com.dordatix.dordatix.main.install.logic.WSInstObvezaCtrl";

	private static InstObvezaCtrlBase instance;

	public static synchronized InstObvezaCtrlBase getInstance()
	{
		if (instance == null)
		{
			try
			{
				instance = (InstObvezaCtrlBase) Class.forName(APP_CTRL_CLASS).getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException("install controller unavailable", e);
			}
		}
		return instance;
	}

	// The app's part of the installation (WSInstObvezaCtrl).

	/** Signs the user out of the app and back to its entry screen. */
	public abstract void logout(com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity activity);

	protected abstract void saveLastSelectedDeviceId(String deviceId);

	/** Starts the installation's station step (the Obveza bridge), then its Wi-Fi configuration. */
	public abstract void checkStationConfiguration(InstallActivityBase activity);

	/** Associates the paired module, names the modules and the station, then onStationNamed. */
	public abstract void associateModule(InstallActivityBase activity, String stationName);

	/** The icon of a station's or module's state (signal, communication error, battery). */
	public abstract int getStatusIconRes(Integer signalStrength, Integer communicationError, Integer batteryVpc);

	/** The installation starts (the app's controller adds its own start). */
	public void onStart(InstallActivityBase activity)
	{
	}

	/** Whether the station being installed is already configured in the user's account. */
	public enum eStationConfigrationState
	{
		eStationIsConfigured,
		eStationIsNotConfigured
	}

	/**
	 * The user named the station (its name page): the paired module is associated, then the
	 * modules and the station get their names.
	 */
	public void setStationName(InstallActivityBase activity, String stationName)
	{
		associateModule(activity, stationName);
	}

	/** The station and its modules are named: the installation goes on to the station's place. */
	public void onStationNamed(InstallActivityBase activity)
	{
		activity.getFlowController().showFragment(com.dordatix.libraries.module_install.base.InstallFragmentTypes.FRAGMENT_INSTALL_DEVICE_MAP_POSITION.value.intValue());
	}

	/**
	 * The station's Bluetooth bridge failed: the error is shown, and its OK starts the
	 * installation again from its first step.
	 */
	public static void showBridgeError(final InstallActivityBase activity, String errorText)
	{
		com.dordatix.libraries.base_gui.helpers.Alert alert = new com.dordatix.libraries.base_gui.helpers.Alert(activity);
		alert.message = errorText;
		alert.okListener = new com.dordatix.libraries.base_gui.helpers.Alert.AlertOkListener()
		{
			@Override
			public void onOk()
			{
				activity.getBtInstallPager().restartInstall();
			}
		};
		alert.show();
	}

	/**
	 * Stops location updates and Bluetooth receivers first. If a stream is open and the IAP thread
	 * runs, finishCallback runs only once the IAP stop completes. Otherwise it runs at once, so it
	 * must not be null on that path.
	 */
	public final void finishInstallation(final InstallActivityBase installActivity, final Runnable finishCallback)
	{
		LocalisationSnippets.unsubscribeLocation();

		// kill iap process, close IO connections
		// -----------------------------------------------
		DordatixBluetoothCtrl.getInstance().unregisterReceivers();

		// We check if our app has some bluetooth opened connections
		boolean hasOpenedConnection = false;

		// Only the streams are checked; open sockets alone do not count as an open connection.
		DordatixBluetoothCtrl btCtrl = DordatixBluetoothCtrl.getInstance();
		if (btCtrl.outputStream != null || btCtrl.inputStream != null)
		{
			hasOpenedConnection = true;
		}
        if (hasOpenedConnection && installActivity.getObvezaFacade().bridge.isIapThreadStarted())
        {
            // Posted to the activity handler so stopIap starts on that handler's thread, not on
            // the caller's.
            installActivity.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    installActivity.getBtInstallPager().getTimerCtrl().startIapBtTimer(new BTInstallPagerTimerCtrl.StopIapBTListener()
                    {
                        @Override
                        public final void onStage0()
                        {
                            // ask the device to drop the Bluetooth connection
                            ObvezaBridgeFacade facade = installActivity.getObvezaFacade();
                            // Asks the device to drop the link. The listener is empty, so the
                            // response is ignored.
                            facade.bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_BLUETOOTH_STOP, 0,
                                    new ObvezaEtape[]{ObvezaEtape.NETW_BLUETOOTH_DROP_CONNECTION}, 3, 1, null,
                                    new SingleObvezaBridgeResponseListener()
                                    {
                                        @Override
                                        public void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data) {
                                        }
                                    }, new ObvezaTimerSettings());
                        }

                        @Override
                        public final void onStage1()
                        {
                            // JNI peripheral cleanup is posted to Dispatch instead of running
                            // inside this callback.
                            Dispatch.instance.post(new Runnable() {
                                @Override
                                public void run() {
                                    installActivity.getObvezaFacade().bridge.cleanJNIPeripheralRessources();
                                }
                            });
                        }

                        @Override
                        public final void onStage2()
                        {
                            if (installActivity != null)
                            {
                                // Disconnects only when a peripheral is still connected.
                                if (installActivity.getObvezaFacade().bridge.getPeriphCtrl().isPeripheralConnected())
                                {
                                    installActivity.getObvezaFacade().bridge.getPeriphCtrl().disconnect();
                                }
                            }
                        }

                        @Override
                        public final void onStage3()
                        {
                            // Each resource is closed in its own try, so one failing close does
                            // not skip the rest. Each field is set to null even if close throws,
                            // so a later finishInstallation sees no open connection.
                            DordatixBluetoothCtrl instance = DordatixBluetoothCtrl.getInstance();
                            try
                            {
                                if (instance.outputStream != null)
                                    instance.outputStream.close();
                            }
                            catch (Exception e)
                            {
                                Log.logException(e);
                            }
                            instance.outputStream = null;
                            try
                            {
                                if (instance.inputStream != null)
                                    instance.inputStream.close();
                            }
                            catch (Exception e)
                            {
                                Log.logException(e);
                            }
                            instance.inputStream = null;
                            try
                            {
                                if (instance.clientSocket != null)
                                    instance.clientSocket.close();
                            }
                            catch (Exception e)
                            {
                                Log.logException(e);
                            }
                            instance.clientSocket = null;
                            try
                            {
                                if (instance.serverSocket != null)
                                    instance.serverSocket.close();
                            }
                            catch (Exception e)
                            {
                                Log.logException(e);
                            }
                            instance.serverSocket = null;
                            instance.clearCurrentDevice();
                        }

                        @Override
                        public final void onStage4()
                        {
                            // The callback may be null on this path.
                            if (finishCallback != null)
                                finishCallback.run();
                        }
                    });
                }
            });
        }
		else
            finishCallback.run();
	}
}
