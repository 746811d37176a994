/*
 * Declares the Dagger Android subcomponent and builder used to inject SignActivity; the private
 * constructor prevents any instances.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.intent.sign.SignActivity;

import dagger.android.AndroidInjector;

public abstract class KitInternalModule_InjectSignActivity {
  private KitInternalModule_InjectSignActivity() {}

  /**
   * Its Builder extends AndroidInjector.Builder, so it is bound to exactly one SignActivity
   * instance.
   */
  public interface SignActivitySubcomponent extends AndroidInjector<SignActivity> {
    abstract class Builder extends AndroidInjector.Builder<SignActivity> {}
  }
}
