/*
 * Generic per-home update that pairs a value of type T with a MapperKey of the same T, so key and
 * data types must match at compile time.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

import com.dordatix.mapper.MapperKey;

/**
 * Contains all info required to update a Home.
 */
public class UpdateHomeDataAction<T> extends BaseHomeAction {
  private final T data;
  private final MapperKey<T> key;

  public UpdateHomeDataAction(String homeId, MapperKey<T> key, T data) {
    super(homeId);
    this.data = data;
    this.key = key;
  }

  public T getData() {
    return data;
  }

  public MapperKey<T> getKey() {
    return key;
  }
}
