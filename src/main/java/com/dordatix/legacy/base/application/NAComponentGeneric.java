/*
 * Contract for a main component that exposes a base component plus three typed sub-components,
 * with four nested annotation types naming their scopes.
 */
package com.dordatix.legacy.base.application;

public interface NAComponentGeneric<A, B, C>
{
  BaseComponent getBaseComponent();
  A getLoginComponent();
  B getDashComponent();
  C getInstallComponent();

  public static @interface BaseScope {
  }

  public static @interface LoginScope {
  }

  public static @interface DashScope {
  }

  public static @interface InstallScope {
  }
}
