/*
 * Hosts the nearby product picker. onCreate requires a WacConfiguration extra and builds a
 * ScanController on the main looper plus the picker dialog. The first onResume then attaches a
 * failure listener and shows the dialog. It also gives the scan controller the dialog's dismiss
 * task and the SSID pattern, and starts scanning with a timeout. Results reach callers through the
 * nested Listener, a BroadcastReceiver that handles one product-picked broadcast and then
 * unregisters itself from the local broadcast manager.
 */
package com.dordatix.wacmanager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dordatix.wacmanager.WacConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.location2.ForwardFailureListener;
import picker.ScanController;
import wifi.DispatchRunnable;
import wifi.WifiConnectivity;

public class ProductPickerActivity extends AppCompatActivity {
    /** Request code of the picker screen (its value is a guess: it is started without waiting for a result). */
    public static final int REQUEST_CODE = 1001;
    public ProductPickerDialog pickerDialog;
    public LocalBroadcastManager broadcastManager;
    public boolean resumed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        // The two missing-input cases throw different exceptions: a missing bundle or key throws
        // IllegalStateException, and a key whose parcelable is null throws
        // IllegalArgumentException.
        if (bundle == null || bundle.containsKey("com.dordatix.wac.manager.ui#EXTRA_CONFIGURATION") == false) {
            throw new IllegalStateException("missing mandatory param - please check start activity pattern");
        }

        final WacConfiguration configuration = bundle.getParcelable("com.dordatix.wac.manager.ui#EXTRA_CONFIGURATION");
        if (configuration == null) {
            throw new IllegalArgumentException("missing configuration argument - please check start activity pattern");
        }

        final WifiConnectivity wifiConnectivity = new WifiConnectivity(this);
        // Scan and timeout tasks are posted to this handler, so they run on the main thread.
        final Handler scanHandler = new Handler(Looper.getMainLooper());
        final ScanController scanController = new ScanController(wifiConnectivity, scanHandler);
        pickerDialog = new ProductPickerDialog(this, scanController, configuration);
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Resume repeats after every return from another screen; this flag makes showing the
        // dialog and starting the scan happen only once per activity instance.
        if (resumed) {
            return;
        } else {
            resumed = true;
        }

        final ProductPickerDialog picker = pickerDialog;
        picker.listener = new ForwardFailureListener(this);
        picker.dialog.show();

        final ScanController scanController = (ScanController) picker.presenter;
        scanController.dismissHandler = picker.dismissHandler;
        // The SSID regex from the configuration is compiled here, so an invalid expression throws
        // PatternSyntaxException during resume.
        scanController.ssidPattern = Pattern.compile(picker.config.ssidRegex);

        // Restart the scan and its 60 second timeout
        final Handler handler = scanController.handler;
        final DispatchRunnable scanTask = scanController.scanTask;
        // Removing both tasks before posting leaves at most one pending scan and one pending
        // timeout on the handler.
        handler.removeCallbacks(scanTask);
        final com.google.android.material.search.WifiEnableOrScanTimeoutTask timeoutTask = scanController.timeoutTask;
        handler.removeCallbacks(timeoutTask);
        handler.post(scanTask);
        handler.postDelayed(timeoutTask, 60000L);
    }

    /**
     * Subclasses supply onProductPicked. Registration happens outside this class, and the receiver
     * removes itself on the first matching intent, so each registration delivers at most one pick.
     */
    public abstract static class Listener extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // A null intent or any other action is ignored and leaves the receiver registered.
            if (intent != null && "com.dordatix.wac.manager.ui#ACTION_PRODUCT_PICKED".equals(intent.getAction())) {
                LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);

                // A missing scan result extra arrives as null, which ProductPickedListener treats
                // as the picker closing without a choice.
                onProductPicked((ScanResult) intent.getParcelableExtra("com.dordatix.wac.manager.ui#EXTRA_SCAN_RESULT"));
            }
        }

        public abstract void onProductPicked(final ScanResult result);
    }
}
