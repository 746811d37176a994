/*
 * Runs a Wi-Fi scan for any number of waiting listeners. requestScan first checks fine location
 * permission and location services. When either is missing, it opens an explanation screen with a
 * retry callback; otherwise it calls startScan. startScan registers ScanResultReceiver and arms a
 * 10 s ScanFailRunnable, and the results broadcast leads to notifyResults. notifyResults and
 * notifyFailure copy the listeners, call clear and then notify, so a listener can request a new
 * scan from its callback.
 */
package wifi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import com.dordatix.android.wifi.ExplainAccessFineLocationActivity;
import com.dordatix.android.wifi.ExplainLocationServiceEnableActivity;
import com.dordatix.logger.Logger;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class WifiScanner  {

    public final Context context;
    public final Application application;
    public final WifiManager wifiManager;
    public final Handler handler;

    public final ScanResultReceiver receiver;
    /**
     * Raw list of ScanManager.ScanResultsListener; requestScan removes a listener before adding
     * it, so a repeated request doesn't duplicate it.
     */
    public final ArrayList scanListeners;
    /**
     * Pairs the register and unregister calls for receiver, since unregistering a receiver that
     * isn't registered throws.
     */
    public boolean receiverRegistered;
    /**
     * True once a scan or the explanation screen is under way; requestScan then only adds
     * listeners.
     */
    public boolean scanInProgress;
    /**
     * Lifecycle callback of the explanation screen currently shown, or null; a screen is opened
     * only while this is null.
     */
    public PermissionCallback panelCallback;

    /**
     * Posted by startScan to fire after 10 s and removed by clear.
     */
    public final ScanFailRunnable timeoutTask;



    public WifiScanner(final Context context, final WifiManager wifiManager, final Handler handler) {
        this.context = context;
        // Lifecycle callbacks need the Application, so the application context is cast to it.
        this.application = (Application) context.getApplicationContext();
        this.wifiManager = wifiManager;
        this.handler = handler;

        this.receiver = new ScanResultReceiver();
        this.scanListeners = new ArrayList();


        this.receiverRegistered = false;
        this.scanInProgress = false;


        this.timeoutTask = new ScanFailRunnable(this);
    }


    public final class ScanResultReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            Logger.trace();
            if (!WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                // wifi scan results received are filtered on scan intent -> not necessary
                Logger.debug("No result scan available -> ignored");
                return;
            }

            notifyResults();
        }
    }


    @SuppressLint("MissingPermission")
    public final void notifyResults() {
        // Retrieve scan results from wifi manager, at this point they should be up to date
        final List<ScanResult> networks = wifiManager.getScanResults();

        // Copy scanListeners & clear the internal state before notifying the listeners
        final ArrayList listeners = new ArrayList(this.scanListeners);
        clear();

        for(ScanManager.ScanResultsListener listener : (ArrayList<ScanManager.ScanResultsListener>) listeners){
            listener.onResults(networks);
        }
    }


    public final void notifyFailure(int reason) {
        // Copy scanListeners & clear the internal state before notifying the listeners
        final ArrayList listeners = new ArrayList(this.scanListeners);
        clear();

        for(ScanManager.ScanResultsListener listener : (ArrayList<ScanManager.ScanResultsListener>) listeners){
            listener.onError(reason);
        }
    }


    /**
     * Returns the scanner to idle: the receiver is unregistered, the timeout cancelled, the
     * listeners dropped, and any explanation-screen callback unregistered and forgotten.
     */
    public final void clear(){
        Logger.info("Clearing internal - stopping every scan in progress");

        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(receiver);
        }
        handler.removeCallbacks(timeoutTask);
        scanListeners.clear();
        scanInProgress = false;
        if (panelCallback != null) {
            application.unregisterActivityLifecycleCallbacks(panelCallback);
            panelCallback = null;
        }
    }


    public final void requestScan(final ScanManager.ScanResultsListener listener) {
        // Removing first keeps each listener in the list only once, whichever path below adds it
        // back.
        scanListeners.remove(listener);
        // A scan already under way just gains this listener. Waiting on a permission or location
        // screen doesn't set scanInProgress, so those paths rely on panelCallback to avoid opening
        // a second screen.
        if (!scanInProgress) {
            Logger.info("Wifi scan starting");

            final boolean isPermissionGiven = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;

            if (isPermissionGiven) {
                if (!LocationUtils.isLocationEnabled(context)) {
                    Logger.info("Location service disabled, trying to request it from user");
                    // The listener is queued before the screen opens, so it waits alongside any
                    // others.
                    scanListeners.add(listener);
                    if (panelCallback != null) {
                        Logger.debug("location service settings already displayed to the user, wait for action");
                    } else {
                        // The callback receives the listener and watches for the app resuming from
                        // ExplainLocationServiceEnableActivity.
                        panelCallback = new LocationRetryCallback(this, new Class[]{ExplainLocationServiceEnableActivity.class}, listener);
                        application.registerActivityLifecycleCallbacks(panelCallback);

                        Intent causeIntent = new Intent(context, ExplainLocationServiceEnableActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an
                        // Activity.
                        causeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(causeIntent);
                    }
                } else {
                    scanListeners.add(listener);
                    startScan(listener);
                }
            } else {
                Logger.info("scan wifi permission missing, trying to request it from user");
                Logger.warn("For a better UX, scan wifi permission must be retrieved before.");
                // Queued the same way while the permission screen is shown.
                scanListeners.add(listener);

                if (panelCallback != null) {
                    Logger.debug("permission request already displayed to the user, wait for action");
                } else {
                    panelCallback = new WifiPermissionRetryCallback(this, new Class[]{ExplainAccessFineLocationActivity.class}, listener);
                    application.registerActivityLifecycleCallbacks(panelCallback);

                    Intent causeIntent = new Intent(context, ExplainAccessFineLocationActivity.class);
                    causeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(causeIntent);
                }
            }
        } else {
            Logger.info("Wifi scan in progress - adding listener to previous request.");
            scanListeners.add(listener);
        }
    }

    public void startScan(final ScanManager.ScanResultsListener listener) {
        // Registered once per scan; clear unregisters it.
        if (!receiverRegistered) {
            receiverRegistered = true;
            final IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            context.registerReceiver(receiver, filter);
        }

        final boolean startScanResult = wifiManager.startScan();
        // A failed start is only treated as an error up to API level 27
        if (!startScanResult && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            Logger.info("Error : wifi scan can't be started.");
            // Every waiting listener gets the error, and the internal state is cleared.
            notifyFailure(0);
        } else {
            Logger.info("Wifi scan successfully started.");
            // The timeout is rearmed, not stacked, so results must arrive within 10 s of this
            // call. From API 28 a false return from startScan also lands here and waits for the
            // broadcast or the timeout.
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 10000L);
            scanInProgress = true;
        }
    }
}
