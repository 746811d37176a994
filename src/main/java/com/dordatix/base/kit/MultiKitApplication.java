/*
 * Application base that wires the kit's listeners, push handlers and notification handlers into
 * their registries, installs an empty global model and adds a startup callback to scheduler.
 * onCreate can turn on Logcat logging and WebView debugging, then runs initializeComponents.
 * setSimulationMode runs it again and restarts the launcher activity, except when simulation is
 * being switched off, which ends the process instead. The collaborator fields used here are
 * dereferenced without null checks, so they must be set before onCreate runs.
 */
package com.dordatix.base.kit;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableMap;

import androidx.core.util.Pair;

import app.dashboard.AppStartupCallback;
import app.dashboard.RouteHandler;

import app.provider2.PushDispatcher;
import app.provider2.PushHandler;
import app.provider2.PushListener;
import app.provider2.PushRegistry;

import java.util.List;

import app.dispatch.CreatorDispatcher;

import app.events2.LocationAction;

import com.dordatix.base.netflux.actions.HandlerRegistrar;

import app.home.model2.AppState;
import app.home.model2.CreatedModel;

import app.analytics.EventTracker;
import logging.LogcatLogger;
import analytics.AnalyticsEvent;

public abstract class MultiKitApplication extends MultiDexApplication {
    public boolean simulationMode;
    public boolean initialized;

    public List<HandlerRegistrar> startupTasks;
    public LocationAction scheduler;
    public CreatorDispatcher eventDispatcher;
    public PushRegistry jobManager;
    public List<PushListener> serviceList;
    public List<Pair<String, ? extends PushHandler>> keyedKitEntries;
    public List<NotificationHandler> notificationHandlers;
    public NotificationManager notificationManager;
    public RouteHandler<?> appState;
    public PushDispatcher kitConfigStore;
    // The scheduler's listener set holds its listeners weakly: the application keeps the callback.
    public AppStartupCallback startupCallback;

    // Leaving simulation mode kills the process; otherwise components are set up again and the app is relaunched.
    public final void setSimulationMode(boolean simulationMode) {
        // Only the true-to-false transition exits; true-to-true, false-to-true and false-to-false
        // all fall through to reinitialize and relaunch.
        if (this.simulationMode && !simulationMode) {
            Logger.info("Leaving the simulation mode -> need to kill the app");
            System.exit(0);
        }
        // The flag is stored before initializeComponents so that the startup tasks run when
        // entering simulation mode.
        this.simulationMode = simulationMode;
        // relaunch
        initializeComponents();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK drops the current activity stack, so the
            // relaunched launcher activity starts on the newly set up components.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Logger.error("Failed to get launch intent for package %s.", getPackageName());
        }
    }

    public final void initializeComponents() {
        jobManager.addListeners(serviceList);
        // Each entry of keyedKitEntries registers its handler under the entry's string key.
        for (Pair<String, ? extends PushHandler> entry : keyedKitEntries) {
            kitConfigStore.registerHandler(entry.first, entry.second);
        }
        for (NotificationHandler handler : notificationHandlers) {
            notificationManager.addHandler(handler);
        }
        // Startup tasks register their handlers only in simulation mode, after the push and
        // notification handlers above.
        if (simulationMode) {
            for (HandlerRegistrar startupTask : startupTasks) {
                startupTask.registerHandlers();
            }
        }
        AppState state = new AppState.AppStateBuilder().build();
        ImmutableMap extensionsData = ImmutableMap.of();
        if (extensionsData == null) {
            throw new NullPointerException("Null extensionsData");
        }
        ImmutableMap kitsData = ImmutableMap.of();
        if (kitsData == null) {
            throw new NullPointerException("Null kitsData");
        }
        // The global model starts from a default AppState with empty extension and kit maps and a
        // null fourth argument; initialized is reset to false alongside it and event tracking is
        // switched off.
        eventDispatcher.setGlobal(new CreatedModel(state, extensionsData, kitsData, null));
        initialized = false;
        EventTracker.setEnabled(false);
        // The new callback receives this application and is assigned to startupCallback in the
        // same expression.
        scheduler.addListener(startupCallback = new AppStartupCallback(this));
    }

    public void reportDualWifiFeature() {
        // Nothing is tracked without ACCESS_WIFI_STATE; otherwise one FEATURE_DUAL_WIFI event is
        // sent, carrying the status and the SDK level under "code".
        if (androidx.core.content.ContextCompat.checkSelfPermission(getBaseContext(), permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            // The STA concurrency query exists only from Android 12 (API 31), so older devices
            // report disabled, with 1 instead of 0 as the second event argument.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean isStaConcurrencyForLocalOnlyConnectionsSupported = ((WifiManager) getSystemService("wifi")).isStaConcurrencyForLocalOnlyConnectionsSupported();
                AnalyticsEvent status = new AnalyticsEvent("FEATURE_DUAL_WIFI", 0);
                status.params.putString("status", isStaConcurrencyForLocalOnlyConnectionsSupported ? "enabled" : "disabled");
                status.putInt(Build.VERSION.SDK_INT, "code");
                EventTracker.track(status);
            } else {
                AnalyticsEvent status = new AnalyticsEvent("FEATURE_DUAL_WIFI", 1);
                status.params.putString("status", "disabled");
                status.putInt(Build.VERSION.SDK_INT, "code");
                EventTracker.track(status);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Debug builds, as appState reports them for this context, get Logcat output and remote
        // WebView inspection before the components are set up.
        if (appState.isDebuggable(this)) {
            Logger.addLogger(new LogcatLogger());
            WebView.setWebContentsDebuggingEnabled(true);
        }
        initializeComponents();
    }
}
