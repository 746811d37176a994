/*
 * Fills the webSettingsPresenter field of a WebviewActivity with a presenter taken from the
 * provider.
 */
package com.dordatix.base.kit.webview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebviewActivity_MembersInjector implements MembersInjector<WebviewActivity> {
  private final Provider<WebviewContract.Presenter> presenterProvider;

  public WebviewActivity_MembersInjector(Provider<WebviewContract.Presenter> presenterProvider) {

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebviewActivity> create(
      Provider<WebviewContract.Presenter> presenterProvider) {

    return new WebviewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebviewActivity instance) {

    // get() is called on each injection, so whether activities share a presenter depends on how
    // the provider is scoped.
    injectWebSettingsPresenter(instance, presenterProvider.get());
  }

  public static void injectWebSettingsPresenter(
      WebviewActivity instance, WebviewContract.Presenter presenter) {

    instance.webSettingsPresenter = presenter;
  }
}
