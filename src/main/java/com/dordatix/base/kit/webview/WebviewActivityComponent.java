package com.dordatix.base.kit.webview;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent of the legacy graph (DaggerWSAppComponent) that injects WebviewActivity; its Builder takes the instance.
 */
@Subcomponent
public interface WebviewActivityComponent extends AndroidInjector<WebviewActivity> {

  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<WebviewActivity> {}
}
