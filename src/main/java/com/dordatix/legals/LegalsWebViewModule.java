/*
 * Supplies the web-view interactor to Dagger; the unscoped @Provides method builds a new
 * LegalsWebViewInteractorImpl from AuthManager and Context on each request.
 */
package com.dordatix.legals;

import android.content.Context;

import com.dordatix.auth.AuthManager;

import dagger.Module;
import dagger.Provides;

@Module
public class LegalsWebViewModule {

  @Provides
  public static LegalsWebViewContract.Interactor provideWebViewInteractor(AuthManager authManager, Context context) {
    return new LegalsWebViewInteractorImpl(authManager, context);
  }

}
