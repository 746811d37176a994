package json.mapping;

import app.json.JsonAdapterBase;
import app.json.TypeAdapter;

import com.google.gson.stream.MalformedJsonException;
import com.dordatix.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import jb.a_2;
import jb.c_2;

/**
 * ParametersMapper.java - Maps values contained by {@link RequestParams} to JSON by associating
 * each key with the right {@link TypeAdapter}
 *
 * <p>In case the mapper doesn't have any binding for a given key it just serializes it as a {@link
 * String}, number or boolean, or as null otherwise
 */
public final class ParametersMapper extends JsonAdapterBase {

  /**
   * One adapter per key; registering the same key again replaces the earlier adapter.
   */
  public final HashMap<String, TypeAdapter> adapters = new HashMap<>();

  public void register(String key, TypeAdapter adapter) {
    adapters.put(key, adapter);
  }

  @Override
  public Class<RequestParams> getReturnType() {
    return RequestParams.class;
  }

  public c_2 serialize(RequestParams requestParams, c_2 writer) {
    writer.c();

    // Entries come from a HashMap, so the order of keys in the output is not fixed.
    for (Map.Entry<String, Object> stringObjectEntry : requestParams.values.entrySet()) {
      String currentKey = stringObjectEntry.getKey();
      final Object currentValue = stringObjectEntry.getValue();

      writer.m(currentKey);

      TypeAdapter cachedAdapter = adapters.get(currentKey);
      if (cachedAdapter != null) {
        Class<?> adapterType = cachedAdapter.getReturnType();
        // The registered adapter is used only when the value is an instance of its return type;
        // otherwise a warning is logged and the key is still written.
        if (adapterType.isInstance(currentValue)) {
          //noinspection unchecked
          cachedAdapter.serialize(currentValue, writer);
        } else {
          Logger.warn(
              "The object to serialize ("
                  + currentValue.getClass().getName()
                  + ") is not compatible with the mapper ("
                  + cachedAdapter.getClass().getName()
                  + ")");
          writer.s();
        }

      } else {
        // Keys with no adapter are written by the value's own type: String, Boolean and Number
        // each have a branch, and everything else takes the fallback.
        if (currentValue instanceof String) {
          writer.H((String) currentValue);
        } else if (currentValue instanceof Boolean) {
          writer.E((Boolean) currentValue);
        } else if (currentValue instanceof Number) {
          writer.G((Number) currentValue);
        } else {
          writer.s();
        }
      }
    }
    return writer.f();
  }

  @Override
  public Object parse(a_2 reader) throws MalformedJsonException {
    RequestParams params = new RequestParams();

    String currentKey = null;

    reader.b();
    while (reader.t()) {
      switch (reader.b0().ordinal()) {
        case 4:
          {
            // key token
            currentKey = reader.J();
            break;
          }
        default:
          {
            if (currentKey != null) {
              TypeAdapter cachedAdapter = adapters.get(currentKey);
              // Keys with no registered adapter, and adapter results that are null, never reach
              // the result, so a round trip keeps only keys that have adapters.
              if (cachedAdapter != null) {

                Object value = cachedAdapter.parse(reader);
                if (value != null) {
                  params.put(value, currentKey);
                }
              } else {
                reader.n0();
              }
            }
          }
      }
    }
    reader.f();
    return params;
  }

  /**
   * Any value that is not a RequestParams fails the cast.
   */
  @Override
  public c_2 serialize(Object value, c_2 writer) {
    return serialize((RequestParams) value, writer);
  }
}
