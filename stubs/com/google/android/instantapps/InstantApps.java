/*
 * Stand-in for com.google.android.instantapps:instantapps, which no registry here serves; the served Stripe
 * library (payments-core) calls it when a card payment starts. Only the member called: it hands on to the
 * platform's own answer.
 */
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    /** Whether the app runs as an instant app (never, as this app is installed). */
    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
