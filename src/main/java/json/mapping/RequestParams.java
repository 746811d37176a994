/*
 * Name-to-value store for request parameters: add and put always store, while putIfNotNull,
 * addNullable and putOptional drop null values; a repeated key overwrites the earlier value.
 */
package json.mapping;

import java.util.HashMap;
import java.util.Map;

/** RequestParams.java - A class holding API parameters in a HashMap */
public final class RequestParams {

  public final HashMap<String, Object> values = new HashMap<>();

  /**
   * Argument order is value then key, the reverse of the map's own put.
   */
  public final void put(Object obj, String key) {
    values.put(key, obj);
  }

  public final void putIfNotNull(Object obj, String key) {
    if (obj != null) {
      put(obj, key);
    }
  }

  public final void add(Object obj, String key) {
    put(obj, key);
  }

  /** The value may be null; a null one is left out. */
  public final void addNullable(Object obj, String key) {
    putIfNotNull(obj, key);
  }

  public final void putOptional(Object obj, String key) {
    putIfNotNull(obj, key);
  }

  /**
   * Only String values are copied; numbers, booleans and other objects are dropped, so {a:"x",
   * b:1} yields {a:"x"}.
   */
  public final HashMap<String, String> toStringMap() {
    HashMap<String, String> stringMap = new HashMap<>();
    for (Map.Entry<String, Object> stringObjectEntry : values.entrySet()) {

      Object value = stringObjectEntry.getValue();
      if (value instanceof String) {
        stringMap.put(stringObjectEntry.getKey(), (String) value);
      }
    }
    return stringMap;
  }
}
