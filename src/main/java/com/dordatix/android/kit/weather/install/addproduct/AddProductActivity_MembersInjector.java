/*
 * Sets AddProductActivity's interactor field from its provider each time Dagger runs
 * injectMembers.
 */
package com.dordatix.android.kit.weather.install.addproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * {@link AddProductActivity}的成员注入器
 */
@SuppressWarnings("WeakerAccess")
public final class AddProductActivity_MembersInjector implements MembersInjector<AddProductActivity> {
  private final Provider<AddProductContract.Interactor> interactorProvider;

  public AddProductActivity_MembersInjector(Provider<AddProductContract.Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  /**
   * {@link AddProductActivity#interactor}赋值
   */
  @Override
  public void injectMembers(AddProductActivity instance) {
    // get() is called once per injection; whether it yields a shared instance depends on the
    // provider.
    injectInteractor(instance, interactorProvider.get());
  }

  /**
   * Writes the field directly, so the field has to stay accessible from this package.
   */
  public static void injectInteractor(AddProductActivity instance, AddProductContract.Interactor interactor) {
      instance.interactor = interactor;
  }
}
