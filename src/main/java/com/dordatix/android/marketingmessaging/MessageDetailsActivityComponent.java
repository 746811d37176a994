/*
 * Dagger subcomponent that injects a MessageDetailsActivity. Its Builder lets dagger.android build
 * the injector that AndroidInjection.inject uses.
 */
package com.dordatix.android.marketingmessaging;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MessageDetailsActivityComponent extends AndroidInjector<MessageDetailsActivity> {

  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<MessageDetailsActivity> {}
}
