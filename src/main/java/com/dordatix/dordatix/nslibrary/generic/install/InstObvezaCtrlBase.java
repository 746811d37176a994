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
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.libraries.base_install.install.types.WifiNetworkInfo;
import com.dordatix.libraries.base_install_obveza.types.WifiConfigurationSelectedWiFi;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.library.oauth.NAOAuth;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;
import com.dordatix.library.utils.UtilsString;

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

	/** The station's answer to a probe for a typed SSID (the password page): seen, not seen, or failed. */
	public interface WifiProbReponseListener
	{
		void onNetworkNotFound();

		void onProbeFailed();

		/** The station sees the network of this BSSID. */
		void onNetworkFound(String bssid);
	}

	/** The station scans the Wi-Fi networks again; the list page then shows what it saw. */
	public void rescanWifi(final InstallActivityBase activity)
	{
		activity.getObvezaBridge().bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_WIFI_GET, 0,
				new ObvezaEtape[]{ObvezaEtape.WIFI_GET_ETAP_WIFI_INIT, ObvezaEtape.WIFI_GET_ETAP_WIFI_SCAN}, 1, null,
				new SingleObvezaBridgeResponseListener()
				{
					@Override
					public void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data)
					{
						if (code != 0)
						{
							showBridgeError(activity, NABaseApp.getTexts().getBridgeErrorText());
							return;
						}
						storeWifiNetworks(data);
						activity.getFlowController().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_LIST.value.intValue());
					}
				});
	}

	/**
	 * Keeps the networks of the station's scan (a list of maps keyed as WifiConfigurationSelectedWiFi
	 * names them, the SSID as bytes) as the list page's networks.
	 */
	static void storeWifiNetworks(Object data)
	{
		java.util.ArrayList<WifiNetworkInfo> networks = new java.util.ArrayList<>();
		if (data instanceof java.util.List)
		{
			for (Object item : (java.util.List<?>) data)
			{
				java.util.Map<?, ?> map = (java.util.Map<?, ?>) item;
				WifiNetworkInfo network = new WifiNetworkInfo();
				network.ssid = UtilsString.fromBytes((byte[]) map.get(WifiConfigurationSelectedWiFi.ssid));
				network.bssid = (String) map.get(WifiConfigurationSelectedWiFi.bssid);
				network.securityMode = Integer.valueOf(String.valueOf(map.get(WifiConfigurationSelectedWiFi.secMode)));
				network.signalLevel = Integer.valueOf(String.valueOf(map.get(WifiConfigurationSelectedWiFi.rssiVal)));
				network.security = String.valueOf(network.securityMode);
				network.openNetwork = Boolean.TRUE.equals(map.get(WifiConfigurationSelectedWiFi.networkIsOpen)) ? Boolean.TRUE : null;
				network.wep = Boolean.TRUE.equals(map.get(WifiConfigurationSelectedWiFi.isWep)) ? Boolean.TRUE : null;
				networks.add(network);
			}
		}
		InstallationStorage.getInstance().wifiNetworks = networks;
	}

	/**
	 * The station joins the Wi-Fi network (notification and message type of the bridge's request):
	 * once joined the station's configuration is checked; else the page of a Wi-Fi problem shows.
	 */
	public void startWifiJoin(final InstallActivityBase activity, int notification, String ssid, Integer ssidLength, Integer securityMode,
			String password, Integer passwordLength, String powerSavingMode, int msgType)
	{
		java.util.HashMap<String, Object> params = new java.util.HashMap<>();
		params.put(WifiConfigurationSelectedWiFi.ssid, InstallationStorage.encodeSsid(ssid));
		params.put(WifiConfigurationSelectedWiFi.ssidLen, ssidLength);
		params.put(WifiConfigurationSelectedWiFi.secMode, securityMode);
		params.put(WifiConfigurationSelectedWiFi.wifiPassword, password);
		params.put(WifiConfigurationSelectedWiFi.keyLen, passwordLength);
		params.put(WifiConfigurationSelectedWiFi.mode, powerSavingMode);
		activity.getObvezaBridge().bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_WIFI_JOIN, 0,
				new ObvezaEtape[]{ObvezaEtape.WIFI_JOIN_ETAP_WIFI_DISCONNECT, ObvezaEtape.WIFI_JOIN_ETAP_WIFI_JOIN}, notification, msgType, params,
				new SingleObvezaBridgeResponseListener()
				{
					@Override
					public void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data)
					{
						if (code == 0)
						{
							checkStationConfiguration(activity);
						}
						else
						{
							activity.getFlowController().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_LIST_WIFIPROB.value.intValue());
						}
					}
				}, new ObvezaTimerSettings());
	}

	/**
	 * The station keeps the Wi-Fi settings (its network information): once kept, the installation
	 * is done on the station's side (installDone: the page of a successful configuration).
	 */
	public void configureStation(final InstallActivityBase activity, int notification, String ssid, String password, Integer securityType,
			Integer authType, Boolean hidden, byte[] encodedSsid, int msgType)
	{
		java.util.HashMap<String, Object> params = new java.util.HashMap<>();
		params.put(WifiConfigurationSelectedWiFi.ssid, encodedSsid);
		params.put(WifiConfigurationSelectedWiFi.ssidLen, Integer.valueOf(encodedSsid.length));
		params.put(WifiConfigurationSelectedWiFi.secMode, securityType);
		params.put(WifiConfigurationSelectedWiFi.mode, authType);
		params.put(WifiConfigurationSelectedWiFi.wifiPassword, password);
		params.put(WifiConfigurationSelectedWiFi.keyLen, Integer.valueOf(password != null ? password.length() : 0));
		params.put(WifiConfigurationSelectedWiFi.networkIsOpen, hidden);
		activity.getObvezaBridge().bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_SET_STATE_INFO, 0,
				new ObvezaEtape[]{ObvezaEtape.SET_STATE_INFO_ETAP_IE_NETWORK}, notification, msgType, params,
				new SingleObvezaBridgeResponseListener()
				{
					@Override
					public void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data)
					{
						if (code == 0)
						{
							activity.getBtInstallPager().installDone();
						}
						else
						{
							showBridgeError(activity, NABaseApp.getTexts().getBridgeErrorText());
						}
					}
				}, new ObvezaTimerSettings());
	}

	/** No Wi-Fi to give the station: the installation goes on with its step after the Wi-Fi. */
	public void skipWifiConfiguration(InstallActivityBase activity)
	{
		activity.getFlowController().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_AFTER.value.intValue());
	}

	/**
	 * After a firmware step without a reboot: the bridge is pinged again, and the listener is told
	 * (its argument is the answer's code).
	 */
	public void continueInstall(InstallActivityBase activity, final com.dordatix.interfaces.GenericListener listener)
	{
		activity.getObvezaBridge().startSequence(new SingleObvezaBridgeResponseListener()
		{
			@Override
			public void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data)
			{
				listener.onResult(Integer.valueOf(code));
			}
		});
	}

	/** The installation goes on from the station's paired page. */
	public void resumeInstall(InstallActivityBase activity)
	{
		activity.getFlowController().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_BT_PAIR_SUCCESS.value.intValue());
	}

	/**
	 * Saves the station's place (upsertplacefromip, a request of the station's own device token:
	 * the cloud places it where the phone's address is), then runs then, whatever the answer.
	 */
	public void saveDevicePosition(InstallActivityBase activity, final Runnable then)
	{
		java.util.HashMap<String, String> params = new java.util.HashMap<>();
		params.put("access_token", WebServiceCtrl.getDeviceService().accessToken);
		WebServiceCtrl.getDeviceService().send(NAOAuth.upsertPlaceFromIpUrl, params, UPSERT_PLACE_MSG, new JSONWebServiceMsgListener()
		{
			@Override
			public void onResult(org.json.JSONObject response, int ecode)
			{
				then.run();
			}
		});
	}

	/** The message type of the place request in the user's queue. */
	static final int UPSERT_PLACE_MSG = 34;

	/**
	 * The installation is over: the link is torn down, the station becomes the selected one, the
	 * app hears of the exit (0: success) and the install screen closes.
	 */
	public void finishInstall(final InstallActivityBase activity, final String deviceId)
	{
		InstallationStorage.getInstance().isInstallationComplete = true;
		finishInstallation(activity, new Runnable()
		{
			@Override
			public void run()
			{
				if (deviceId != null)
				{
					saveLastSelectedDeviceId(deviceId);
				}
				activity.onInstallDone();
				activity.onInstallExit(0);
				activity.finish();
			}
		});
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
