/*
 * Performs logout in one asynchronous pass. It first unregisters from push, and once that call
 * reports back it logs out of auth and wipes shared storage, the API cache, global state, and the
 * app, kit and extension data. It then restarts the launch activity. An optional Reason is written
 * to shared storage after the wipe so that it survives the restart. getReason reads the reason
 * back lazily until clearReason removes it, and all three share the in-memory reason field.
 */
package com.dordatix.base.kit.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dordatix.android.push.PushError;
import com.dordatix.android.push.PushRegistration;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.storage.StorageManager;

import java.util.List;
import java.util.Set;

/**
 * Logs the user out: unregisters from push, clears all stored data of the app, its kits and
 * extensions, and restarts the application.
 */
public class LogOutManager {
    private final AuthManager authManager;
    private final StorageManager storageManager;
    private final ApiCache apiCache;
    private final PushRegistration pushRegistration;
    private final App app;
    private final List<Kit<?>> kits;
    private final Set<KitExtension<?>> kitExtensions;
    private final Context context;
    private final PackageManager packageManager;
    private final String packageName;
    private final GlobalDispatcher dispatcher;
    /**
     * Cached copy of the stored reason; null means it has not been loaded yet or has been cleared,
     * and getReason then falls back to shared storage.
     */
    private Reason reason;

    public LogOutManager(Context context, AuthManager authManager, StorageManager storageManager, ApiCache apiCache, PushRegistration pushRegistration, App app,
                         List<Kit<?>> kits, Set<KitExtension<?>> kitExtensions, GlobalDispatcher dispatcher) {
        this.authManager = authManager;
        this.storageManager = storageManager;
        this.apiCache = apiCache;
        this.pushRegistration = pushRegistration;
        this.app = app;
        this.kits = kits;
        this.kitExtensions = kitExtensions;
        this.context = context;
        // The package manager and package name are taken here because the restart inside the push
        // callback needs them to find the launch activity.
        this.packageManager = context.getPackageManager();
        this.packageName = context.getPackageName();
        this.dispatcher = dispatcher;
    }

    public void logout() {
        // Passing null stores no reason, and the storage wipe removes any earlier reason keys,
        // though a reason already cached in the field is left as it was.
        logout(null);
    }

    public void logout(Reason logoutReason) {
        // Everything else runs inside this callback, so nothing is cleared until unregistering
        // reports back; the errors list is not inspected, so cleanup goes ahead even when
        // unregistering failed.
        this.pushRegistration.unregister(new PushRegistration.Listener() {
            @Override
            public void onFinished(List<PushError> errors) {
                authManager.logout();

                // Shared storage is cleared before the reason is written below, because the
                // reverse order would erase the reason the logout is meant to keep.
                storageManager.getSharedStorage().clear();
                apiCache.clear();
                // Global state is replaced with an empty GlobalData built with defaults, so the
                // previous session's data no longer stays in the dispatcher.
                dispatcher.setState(GlobalData.builder().build());
                app.clearData();

                // Each kit and then each extension clears its own data, and an exception from any
                // of them stops the remaining cleanup and the restart.
                for (Kit<?> kit : kits) {
                    kit.clearData();
                }

                for (KitExtension<?> kitExtension : kitExtensions) {
                    kitExtension.clearData();
                }

                // Title and message go under two separate keys, and getReason rebuilds a Reason
                // only when both are present.
                if (logoutReason != null) {
                    reason = logoutReason;
                    storageManager.getSharedStorage().putString("logout_reason_title", logoutReason.getTitle());
                    storageManager.getSharedStorage().putString("logout_reason_message", logoutReason.getMessage());
                }

                // Restart the application from its launch activity
                Intent i = Intent.makeRestartActivityTask(packageManager.getLaunchIntentForPackage(packageName).getComponent());
                // makeRestartActivityTask sets FLAG_ACTIVITY_NEW_TASK and
                // FLAG_ACTIVITY_CLEAR_TASK, which lets a non-Activity Context start it and drops
                // the existing back stack.
                context.startActivity(i);
            }
        });
    }

    /**
     * Returns the cached reason or, if none is cached, rebuilds it from the two stored keys; for
     * example, with a title and message stored and the field null, the first call creates a
     * Reason, and later calls return that same object until clearReason.
     */
    public Reason getReason() {
        if (reason == null) {
            String title = storageManager.getSharedStorage().getString("logout_reason_title");
            String message = storageManager.getSharedStorage().getString("logout_reason_message");
            // A missing title or message leaves reason null, so a half-written pair counts as no
            // reason.
            if (title != null && message != null)
                reason = new Reason(title, message);
        }
        return reason;
    }

    /**
     * Removes both keys as well as the cached field, since clearing only the field would let the
     * next getReason reload the reason from storage.
     */
    public void clearReason() {
        storageManager.getSharedStorage().remove("logout_reason_title");
        storageManager.getSharedStorage().remove("logout_reason_message");
        reason = null;
    }

    /**
     * Immutable title and message pair; logout stores both strings and getReason restores them.
     */
    public static class Reason {
        private final String title;
        private final String message;

        public Reason(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
