/*
 * Provides static setters that each put one dependency straight into a matching field of a
 * WSNavigationDrawerCtrl, for the dependency injector to call once the controller exists. Each
 * method writes its field without a null check, so the value passed in, even null, becomes the
 * field's value, and a second call replaces the first. The fields must be visible from this
 * package because they are assigned directly. No call order is enforced here, so the controller
 * must not use a dependency before its setter has run.
 */
package com.dordatix.dordatix.v2.dashboard;

import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.dordatix.main.feedbackcenter.FeedbackCenterInteractor;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSNavigationDeviceListInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;

/**
 * Holds no state; every member is static and takes the target controller as its first argument.
 */
public final class WSNavigationDrawerCtrl_MembersInjector {
  public static void injectFeedbackCenterInteractor(WSNavigationDrawerCtrl instance,
      FeedbackCenterInteractor feedbackCenterInteractor) {
    instance.feedbackCenterInteractor = feedbackCenterInteractor;
  }

  public static void injectDeviceListInteractor(WSNavigationDrawerCtrl instance,
      WSNavigationDeviceListInteractor deviceListInteractor) {
    instance.deviceListInteractor = deviceListInteractor;
  }

  public static void injectTimeServer(WSNavigationDrawerCtrl instance, TimeServer timeServer) {
    instance.timeServer = timeServer;
  }

  public static void injectStorageManager(WSNavigationDrawerCtrl instance,
      StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectGlobalDispatcher(WSNavigationDrawerCtrl instance,
      WSGlobalDispatcher globalDispatcher) {
    instance.globalDispatcher = globalDispatcher;
  }

  public static void injectPreviewDataManager(WSNavigationDrawerCtrl instance,
      PreviewDataManager previewDataManager) {
    instance.previewDataManager = previewDataManager;
  }

  public static void injectUserNotifier(WSNavigationDrawerCtrl instance,
      UserNotifier userNotifier) {
    instance.userNotifier = userNotifier;
  }

  public static void injectMarketingInbox(WSNavigationDrawerCtrl instance,
      MarketingMessagingInbox marketingInbox) {
    instance.marketingInbox = marketingInbox;
  }

  /**
   * Overwrites any AuthManager already held by the controller.
   */
  public static void injectAuthManager(WSNavigationDrawerCtrl instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectLogoutInteractor(WSNavigationDrawerCtrl instance,
      LogoutInteractor logoutInteractor) {
    instance.logoutInteractor = logoutInteractor;
  }
}
