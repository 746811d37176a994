/*
 * Provides a static setter that puts the WSDashExtAdapterInteractor into a WSExteriorAdapter's
 * field.
 */
package com.dordatix.dordatix.v2.dashboard.adapters;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashExtAdapterInteractor;

import dagger.MembersInjector;

public final class WSExteriorAdapter_MembersInjector {
    /**
     * Assigns the field directly with no null check, and a second call replaces the first value.
     */
    public static void injectInteractor(WSExteriorAdapter instance, WSDashExtAdapterInteractor interactor) {
        instance.interactor = interactor;
    }
}
