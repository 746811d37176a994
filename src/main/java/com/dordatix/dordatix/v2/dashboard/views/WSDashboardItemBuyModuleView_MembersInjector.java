package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.utils.DemoManager;

import dagger.MembersInjector;

/**
 * Writes demoManager directly, so that field must not be private.
 */
public final class WSDashboardItemBuyModuleView_MembersInjector implements MembersInjector<WSDashboardItemBuyModuleView> {
  public static void injectDemoManager(WSDashboardItemBuyModuleView instance,
      DemoManager demoManager) {
    instance.demoManager = demoManager;
  }
}
