package com.dordatix.wacmanager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.wacmanager.WacConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.location2.ForwardFailureListener;
import picker.ScanController;
import wifi.DispatchRunnable;
import wifi.WifiConnectivity;

/**
 * Hosts the product picker dialog. It needs a WacConfiguration parcelable under the
 * EXTRA_CONFIGURATION key.
 */
public class ProductPickerActivity extends AppCompatActivity {
    public ProductPickerDialog pickerDialog;
    public c5.a_2 broadcastManager;
    public boolean resumed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        // Both this check and the null check below are needed, because the key can be present with
        // a null value.
        if (bundle == null || bundle.containsKey("com.dordatix.wac.manager.ui#EXTRA_CONFIGURATION") == false) {
            throw new IllegalStateException("missing mandatory param - please check start activity pattern");
        }

        final WacConfiguration configuration = bundle.getParcelable("com.dordatix.wac.manager.ui#EXTRA_CONFIGURATION");
        if (configuration == null) {
            throw new IllegalArgumentException("missing configuration argument - please check start activity pattern");
        }

        final WifiConnectivity wifiConnectivity = new WifiConnectivity(this);
        // Scan and timeout tasks run on the main looper, the same thread that owns the dialog.
        final Handler scanHandler = new Handler(Looper.getMainLooper());
        final ScanController scanController = new ScanController(wifiConnectivity, scanHandler);
        pickerDialog = new ProductPickerDialog(this, scanController, configuration);
        broadcastManager = c5.a_2.a(getApplicationContext());
    }

    @Override
    public final void onResume() {
        super.onResume();

        // resumed is never reset. The dialog and scan therefore start on the first resume only,
        // and later resumes return here.
        if (resumed) {
            return;
        } else {
            resumed = true;
        }

        final ProductPickerDialog picker = pickerDialog;
        picker.listener = new ForwardFailureListener(this);
        picker.dialog.show();

        final ScanController scanController = (ScanController) picker.presenter;
        scanController.resultListener = picker.dismissHandler;
        // The SSID filter comes from the configuration. An invalid regex throws
        // PatternSyntaxException here.
        scanController.ssidPattern = Pattern.compile(picker.config.ssidRegex);

        // Restart the scan and its 60 second timeout
        final Handler handler = scanController.handler;
        final DispatchRunnable scanTask = scanController.scanTask;
        // Pending copies are removed before posting, so a restart never leaves two scans or two
        // timeouts queued.
        handler.removeCallbacks(scanTask);
        final com.google.android.material.search.h_2 timeoutTask = scanController.timeoutTask;
        handler.removeCallbacks(timeoutTask);
        handler.post(scanTask);
        handler.postDelayed(timeoutTask, 60000L);
    }

    /**
     * Handles the product-picked broadcast, unregisters itself from the local broadcast manager,
     * and then forwards the result.
     */
    public abstract static class Listener extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (intent != null && "com.dordatix.wac.manager.ui#ACTION_PRODUCT_PICKED".equals(intent.getAction())) {
                c5.a_2 broadcastManager = c5.a_2.a(context.getApplicationContext());

                // Unregister this receiver from the local broadcast manager
                HashMap<BroadcastReceiver, ArrayList<c5.a_2.c_2>> receivers = broadcastManager.b;
                // Both maps are edited while holding the lock on the receivers map.
                synchronized (receivers) {
                    ArrayList<c5.a_2.c_2> records = broadcastManager.b.remove(this);
                    if (records != null) {
                        // Iterates backwards so that removing entries by index never skips one.
                        for (int i = records.size() - 1; i >= 0; i--) {
                            c5.a_2.c_2 record = records.get(i);
                            record.d = true;
                            for (int j = 0; j < record.a.countActions(); j++) {
                                String action = record.a.getAction(j);
                                ArrayList<c5.a_2.c_2> actionRecords = broadcastManager.c.get(action);
                                if (actionRecords != null) {
                                    for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                        c5.a_2.c_2 actionRecord = actionRecords.get(k);
                                        if (actionRecord.b == this) {
                                            actionRecord.d = true;
                                            actionRecords.remove(k);
                                        }
                                    }
                                    // Drops the action key once no records remain, so no empty
                                    // lists stay in the map.
                                    if (actionRecords.size() <= 0) {
                                        broadcastManager.c.remove(action);
                                    }
                                }
                            }
                        }
                    }
                }

                // Unregistering happens first, so each registration sees at most one pick. If the
                // extra is absent, onProductPicked receives null, and subclasses must handle that.
                onProductPicked((ScanResult) intent.getParcelableExtra("com.dordatix.wac.manager.ui#EXTRA_SCAN_RESULT"));
            }
        }

        public abstract void onProductPicked(final ScanResult result);
    }
}
