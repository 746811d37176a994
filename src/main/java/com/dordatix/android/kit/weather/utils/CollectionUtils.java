/*
 * Builds a HashMap from a collection by mapping each element to a key and a value.
 */
package com.dordatix.android.kit.weather.utils;

import java.util.Collection;
import java.util.HashMap;

public final class CollectionUtils {

  public static <T, K, V> HashMap<K, V> toMap(Collection<T> collection,
      MapperNotNull<T, K> keyMapper, MapperNotNull<T, V> valueMapper) {
    HashMap<K, V> map = new HashMap<>(collection.size());
    for (T t : collection) {
      K k = keyMapper.map(t);
      V v = valueMapper.map(t);
      // Elements whose key or value maps to null are dropped, and a repeated key keeps the value
      // from the last element.
      if (k != null && v != null) {
        map.put(k, v);
      }
    }
    return map;
  }

  public interface MapperNotNull<K, V> {
    V map(K k);
  }
}
