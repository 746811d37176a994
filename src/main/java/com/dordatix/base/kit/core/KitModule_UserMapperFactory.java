/*
 * Dagger factory that supplies the UserMapper made by KitModule.userMapper, which takes no
 * dependencies.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.mapper.UserMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KitModule_UserMapperFactory implements Factory<UserMapper> {
  private final KitModule module;

  public KitModule_UserMapperFactory(KitModule module) {
    this.module = module;
  }

  @Override
  public UserMapper get() {
    return proxyUserMapper(module);
  }

  public static KitModule_UserMapperFactory create(KitModule module) {
    return new KitModule_UserMapperFactory(module);
  }

  public static UserMapper proxyUserMapper(KitModule instance) {
    // A null from userMapper becomes a NullPointerException with this message, so a caller always
    // receives a mapper or an exception.
    return Preconditions.checkNotNull(instance.userMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
