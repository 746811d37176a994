/*
 * Stores each dashboard fragment dependency into its matching field through one static method per
 * dependency. Each method is a plain field assignment with no null check and no ordering rule
 * between methods. The fragment therefore holds whatever value was last passed, and any field
 * whose method is never called stays unset. The fields are written directly, so they must be
 * visible from this package.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.legacy.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.dordatix.main.WeatherStationClient.interactors.WSDashFragmentInteractor;
import com.dordatix.dordatix.main.feedbackcenter.FeedbackCenterInteractor;
import com.dordatix.dordatix.netflux.notifiers.PreviewModeNotifier;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;

/**
 * Holds only static methods and keeps no state of its own.
 */
public final class WSDashboardFragment_MembersInjector {

    public static void injectFeedbackCenterInteractor(WSDashboardFragment instance, FeedbackCenterInteractor feedbackCenterInteractor) {
        instance.feedbackCenterInteractor = feedbackCenterInteractor;
    }

    public static void injectDemoManager(WSDashboardFragment instance, DemoManager demoManager) {
        instance.demoManager = demoManager;
    }

    /**
     * The field written is marketingInbox, not a field named after the parameter type.
     */
    public static void injectMarketingMessagingInbox(WSDashboardFragment instance, MarketingMessagingInbox marketingMessagingInbox) {
        instance.marketingInbox = marketingMessagingInbox;
    }

    /**
     * Writes dashInteractor, the fragment's field for the WSDashFragmentInteractor.
     */
    public static void injectWSDashFragmentInteractor(WSDashboardFragment instance, WSDashFragmentInteractor wSDashFragmentInteractor) {
        instance.dashInteractor = wSDashFragmentInteractor;
    }

    public static void injectPreviewDataManager(WSDashboardFragment instance, PreviewDataManager previewDataManager) {
        instance.previewDataManager = previewDataManager;
    }

    public static void injectStorageManager(WSDashboardFragment instance, StorageManager storageManager) {
        instance.storageManager = storageManager;
    }

    public static void injectPreviewModeNotifier(WSDashboardFragment instance, PreviewModeNotifier previewModeNotifier) {
        instance.previewModeNotifier = previewModeNotifier;
    }

    public static void injectLoadingStateManager(WSDashboardFragment instance, LoadingStateManager loadingStateManager) {
        instance.loadingStateManager = loadingStateManager;
    }

    public static void injectLogoutInteractor(WSDashboardFragment instance, LogoutInteractor logoutInteractor) {
        instance.logoutInteractor = logoutInteractor;
    }

    public static void injectWeatherKit(WSDashboardFragment instance, WeatherKit weatherKit) {
        instance.weatherKit = weatherKit;
    }

    public static void injectWeatherStationsNotifier(WSDashboardFragment instance, WeatherStationsNotifier weatherStationsNotifier) {
        instance.weatherStationsNotifier = weatherStationsNotifier;
    }

}
