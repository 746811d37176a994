/*
 * Holds an Android Context and a HomeNotifier given at construction in private final fields and
 * exposes nothing further.
 */
package com.dordatix.android.kit.weather.install.software;

import android.content.Context;

import com.dordatix.base.netflux.notifier.HomeNotifier;

public class DefaultNameManager {
    private final Context context;
    private final HomeNotifier homeNotifier;

    public DefaultNameManager(Context context, HomeNotifier homeNotifier) {
        this.context = context;
        this.homeNotifier = homeNotifier;
    }
}
