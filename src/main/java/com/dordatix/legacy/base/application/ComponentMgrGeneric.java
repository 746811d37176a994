/*
 * Keeps one main component, created by the subclass's createMainComponent(), and hands out its
 * login, dash and install sub-components through separate NASingleton holders. The three
 * sub-component holders reach the main component only through getMainComponent(), so they all draw
 * on mainSingleton instead of calling createMainComponent() themselves.
 */
package com.dordatix.legacy.base.application;

import com.dordatix.utils.tools.NASingleton;

public abstract class ComponentMgrGeneric<Z extends NAComponentGeneric<A, B, C>, A, B, C>
{
  private final NASingleton<Z> mainSingleton = new NASingleton<Z>()
  {
    @Override
    public final Z init()
    {
      return createMainComponent();
    }
  };

  private final NASingleton<A> loginSingleton = new NASingleton<A>()
  {
    @Override
    public final A init()
    {
      return getMainComponent().getLoginComponent();
    }
  };

  private final NASingleton<B> dashSingleton = new NASingleton<B>()
  {
    @Override
    public final B init()
    {
      return getMainComponent().getDashComponent();
    }
  };

  private final NASingleton<C> installSingleton = new NASingleton<C>()
  {
    @Override
    public final C init()
    {
      return getMainComponent().getInstallComponent();
    }
  };

  protected abstract Z createMainComponent();

  /**
   * Unlike the scope getters, this asks the main component afresh on each call instead of going
   * through a holder.
   */
  public BaseComponent baseComponent()
  {
    return getMainComponent().getBaseComponent();
  }

  public Z getMainComponent()
  {
    return mainSingleton.get();
  }

  public A getLoginScope()
  {
    return loginSingleton.get();
  }

  public B getDashScope()
  {
    return dashSingleton.get();
  }

  public C getInstallScope()
  {
    return installSingleton.get();
  }
}
