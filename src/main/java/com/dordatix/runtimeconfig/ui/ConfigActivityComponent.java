package com.dordatix.runtimeconfig.ui;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent of the legacy graph (DaggerWSAppComponent) that injects ConfigActivity; its Builder takes the instance.
 */
@Subcomponent
public interface ConfigActivityComponent extends AndroidInjector<ConfigActivity> {

  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<ConfigActivity> {}
}
