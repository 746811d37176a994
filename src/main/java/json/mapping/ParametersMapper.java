/*
 * JSON adapter between RequestParams and a JSON object, driven by a map of per-key TypeAdapters
 * filled through register or addAdapter. The Object overload of serialize casts and delegates to
 * the typed one. Parsing walks the object, tracking the last name read, and keeps a field only
 * when its key has an adapter that returns a non-null value; other values are skipped.
 */
package json.mapping;

import java.io.IOException;

import app.json.JsonAdapterBase;
import app.json.TypeAdapter;

import com.google.gson.stream.MalformedJsonException;
import com.dordatix.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * ParametersMapper.java - Maps values contained by {@link RequestParams} to JSON by associating
 * each key with the right {@link TypeAdapter}
 *
 * <p>In case the mapper doesn't have any binding for a given key it just serializes it as a {@link
 * String}, number or boolean, or as null otherwise
 */
public final class ParametersMapper extends JsonAdapterBase {

  /**
   * Key to adapter; registering a key again replaces its adapter, since HashMap.put overwrites.
   */
  public final HashMap<String, TypeAdapter> adapters = new HashMap<>();

  /** register under the name the push request sender (RepositoryFactory) calls. */
  public void addAdapter(String key, TypeAdapter adapter) {
    register(key, adapter);
  }

  public void register(String key, TypeAdapter adapter) {
    adapters.put(key, adapter);
  }

  @Override
  public Class<RequestParams> getReturnType() {
    return RequestParams.class;
  }

  public JsonWriter serialize(RequestParams requestParams, JsonWriter writer) throws IOException {
    writer.beginObject();

    for (Map.Entry<String, Object> stringObjectEntry : requestParams.values.entrySet()) {
      String currentKey = stringObjectEntry.getKey();
      final Object currentValue = stringObjectEntry.getValue();

      writer.name(currentKey);

      // The name is written first, so every branch below must write exactly one value to keep the
      // JSON object well formed.
      TypeAdapter cachedAdapter = adapters.get(currentKey);
      if (cachedAdapter != null) {
        Class<?> adapterType = cachedAdapter.getReturnType();
        // The value must be an instance of the adapter's return type; a mismatch is logged and
        // written as null instead of reaching the adapter, e.g. an Integer under a key bound to a
        // String adapter.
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
          writer.nullValue();
        }

      } else {
        if (currentValue instanceof String) {
          writer.value((String) currentValue);
        } else if (currentValue instanceof Boolean) {
          writer.value((Boolean) currentValue);
        } else if (currentValue instanceof Number) {
          writer.value((Number) currentValue);
        } else {
          writer.nullValue();
        }
      }
    }
    return writer.endObject();
  }

  @Override
  public Object parse(JsonReader reader) throws IOException {
    RequestParams params = new RequestParams();

    String currentKey = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.peek().ordinal()) {
        case 4:
          {
            // key token
            currentKey = reader.nextName();
            break;
          }
        default:
          {
            if (currentKey != null) {
              // An unregistered key's value is skipped so the reader moves past it to the next
              // name.
              TypeAdapter cachedAdapter = adapters.get(currentKey);
              if (cachedAdapter != null) {

                Object value = cachedAdapter.parse(reader);
                // A null result from the adapter drops the key instead of storing null.
                if (value != null) {
                  params.put(value, currentKey);
                }
              } else {
                reader.skipValue();
              }
            }
          }
      }
    }
    reader.endObject();
    return params;
  }

  @Override
  public JsonWriter serialize(Object value, JsonWriter writer) throws IOException {
    return serialize((RequestParams) value, writer);
  }
}
