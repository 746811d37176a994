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
                    installActivity.getBtInstallPager().getTimerCtrl().stopIap(new BTInstallPagerTimerCtrl.StopIapBTListener()
                    {
                        @Override
                        public final void onBluetoothStopRequested()
                        {
                            // ask the device to drop the Bluetooth connection
                            ObvezaBridgeFacade facade = installActivity.getObvezaFacade();
                            // Asks the device to drop the link. The listener is empty, so the
                            // response is ignored.
                            facade.bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_BLUETOOTH_STOP, 0,
                                    new ObvezaEtape[]{ObvezaEtape.NETW_BLUETOOTH_DROP_CONNECTION}, 3, 1, null,
                                    new SingleObvezaBridgeResponseListener()
                                    {
                                    }, new ObvezaTimerSettings());
                        }

                        @Override
                        public final void onBluetoothDisconnect()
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
                        public final void onPeriphStop()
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
                        public final void closeAllConnections()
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
                        public final void onIapStopComplete()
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
