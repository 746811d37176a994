/*
 * Fills the demoManager field of a WSDashboardItemBuyModuleView, or of any subclass instance, from
 * a Provider of DemoManager.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.utils.DemoManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WSDashboardItemBuyModuleView_MembersInjector implements MembersInjector<WSDashboardItemBuyModuleView> {
    private final Provider<DemoManager> demoManagerProvider;

    public WSDashboardItemBuyModuleView_MembersInjector(Provider<DemoManager> demoManagerProvider) {
        this.demoManagerProvider = demoManagerProvider;
    }

    public static MembersInjector<WSDashboardItemBuyModuleView> create(Provider<DemoManager> demoManagerProvider) {
        return new WSDashboardItemBuyModuleView_MembersInjector(demoManagerProvider);
    }

    @Override
    public void injectMembers(WSDashboardItemBuyModuleView instance) {
        // Calls get() on every injection; whether that returns a shared DemoManager depends on the
        // provider.
        injectDemoManager(instance, demoManagerProvider.get());
    }

  public static void injectDemoManager(WSDashboardItemBuyModuleView instance,
      DemoManager demoManager) {
    // A direct field write, so demoManager must be reachable from this package.
    instance.demoManager = demoManager;
  }
}
