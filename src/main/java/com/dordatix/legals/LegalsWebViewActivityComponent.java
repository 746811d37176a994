package com.dordatix.legals;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent of the legacy graph (DaggerWSAppComponent) that injects LegalsWebViewActivity; its Builder takes the instance.
 */
@Subcomponent
public interface LegalsWebViewActivityComponent extends AndroidInjector<LegalsWebViewActivity> {

  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<LegalsWebViewActivity> {}
}
