/*
 * Parses a JSON object into T through a mutable intermediate X. onBeginParse creates X, and each
 * property name is looked up among the registered FieldMappers, whose adapter reads the value and
 * whose accessor stores it into X. Keys missing from the object that have defaults are filled in
 * afterwards, and onEndParse turns X into T. Serializing reads each registered field from a T
 * through the same accessors and writes the non-null ones. All register calls must come before
 * parse or serialize, since both work from the mapper map.
 */
package app.json;

import com.google.gson.stream.MalformedJsonException;
import com.dordatix.logger.Logger;
import com.google.common.collect.FluentIterable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

public abstract class ObjectAdapter<T, X> extends JsonAdapterBase<T> {
    private Class<T> parsedClass;

    /**
     * Binding for one property: its key, the adapter that reads and writes the value, the accessor
     * that stores into X and reads from T, and a default that may be null.
     */
    public final class FieldMapper<DefaultValue> {
        public final JsonKey key;
        public final DefaultValue defaultValue;
        public final TypeAdapter adapter;
        public final FieldAccessor setter;

        public FieldMapper(JsonKey jsonKey, TypeAdapter typeAdapter, FieldAccessor fieldAccessor, Object defaultValue2) {
            this.key = jsonKey;
            this.adapter = typeAdapter;
            this.setter = fieldAccessor;
            this.defaultValue = (DefaultValue) defaultValue2;
        }
    }

    private FieldMapper getMapper(String str) {
        return this.mapperMap.get(str);
    }

    public abstract X onBeginParse();

    public abstract T onEndParse(X x);

    /**
     * Keyed by JSON property name, so registering a name again replaces its mapper. HashMap
     * iteration also leaves the key order of serialized output unspecified.
     */
    private HashMap<String, FieldMapper> mapperMap;
    /**
     * Turns true once any registration supplies a non-null default and never goes back to false;
     * while false, the missing-key pass is skipped.
     */
    private boolean shouldCheckDefaultValues = false;

    /**
     * For each mapper with a non-null default whose name was not seen in the object, the default
     * is stored into X. Example: with mappers a (default 1) and b (no default), input {"b":2} sets
     * a to 1 and logs an IllegalStateException listing [a]. Missing keys are only logged, but a
     * setter that fails ends the parse with IOException.
     */
    private void handleDefaultValues(X x, List<String> list) throws IOException {
        if (this.shouldCheckDefaultValues && !this.mapperMap.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (String str : this.mapperMap.keySet()) {
                FieldMapper fieldMapper = this.mapperMap.get(str);
                if (fieldMapper.defaultValue != null && !list.contains(str)) {
                    arrayList.add(str);
                    try {
                        fieldMapper.setter.set(x, fieldMapper.defaultValue, fieldMapper.key);
                    } catch (Exception e) {
                        throw new IOException("not parsed keys, Bad stocker", e);
                    }
                }
            }
            if (arrayList.isEmpty()) {
                return;
            }
            Logger.logException(new IllegalStateException("parsing-keys not in json (but should be) : " + FluentIterable.from(arrayList).toString()));
        }
    }

    @Override
    public Class<T> getReturnType() {
        return this.parsedClass;
    }

    @Override
    @SneakyThrows
    public T parse(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        X onBeginParse = onBeginParse();
        jsonReader.beginObject();
        String str = null;
        ArrayList arrayList = new ArrayList();
        while (jsonReader.hasNext()) {
            // ordinal 4 is the token of a property name
            if (jsonReader.peek().ordinal() != 4) {
                // A value token belongs to the name read just before it. The name is recorded as
                // seen even when no mapper exists, and unmapped values are skipped so the reader
                // stays in step.
                if (str != null) {
                    arrayList.add(str);
                    FieldMapper mapper = getMapper(str);
                    if (mapper != null) {
                        Object parse = mapper.adapter.parse(jsonReader);
                        JsonKey jsonKey = mapper.key;
                        FieldAccessor fieldAccessor = mapper.setter;
                        try {
                            // A null from the adapter, whether from JSON null or an unreadable
                            // value, stores the mapper's default, which may be null. The key still
                            // counts as seen, so handleDefaultValues neither sets nor logs it
                            // again.
                            if (parse == null) {
                                fieldAccessor.set(onBeginParse, mapper.defaultValue, jsonKey);
                            } else {
                                fieldAccessor.set(onBeginParse, parse, jsonKey);
                            }
                        } catch (Exception e) {
                            // An exception from any setter ends the whole parse as an IOException
                            // that carries the cause.
                            throw new IOException("Bad stocker", e);
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                } else {
                    continue;
                }
            } else {
                str = jsonReader.nextName();
            }
        }
        jsonReader.endObject();
        // Runs after endObject, so defaults go only into keys that are absent from the whole
        // object.
        handleDefaultValues(onBeginParse, arrayList);
        try {
            // A failure while building T is logged, and parse returns null instead of throwing.
            return onEndParse(onBeginParse);
        } catch (Exception e2) {
            Logger.logException(e2);
            return null;
        }
    }

    public <U> void register(String str, TypeAdapter<U> typeAdapter, FieldAccessor<X, T, U> fieldAccessor) {
        register(str, typeAdapter, fieldAccessor, null);
    }

    @Override
    @SneakyThrows
    public com.google.gson.stream.JsonWriter serialize(T t, com.google.gson.stream.JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        for (FieldMapper fieldMapper : this.mapperMap.values()) {
            try {
                JsonKey jsonKey = fieldMapper.key;
                Object obj = fieldMapper.setter.get(jsonKey, t);
                // Null field values are left out entirely, name included.
                if (obj != null) {
                    jsonWriter.name(jsonKey.name);
                    fieldMapper.adapter.serialize(obj, jsonWriter);
                }
            } catch (Exception e) {
                // An exception from a getter or adapter is logged and rethrown as IOException,
                // which ends serialization at that field.
                Logger.logException(e);
                throw new IOException("Bad unstocker", e);
            }
        }
        return jsonWriter.endObject();
    }

    public ObjectAdapter(Class<T> cls) {
        this.parsedClass = cls;
        this.mapperMap = new HashMap<>();
    }

    public <U> void register(JsonKey<U> jsonKey, FieldAccessor<X, T, U> fieldAccessor) {
        register(jsonKey, fieldAccessor, null);
    }

    public <U> void register(JsonKey<U> jsonKey, Accessor accessor, FieldGetter fieldGetter) {
        register(jsonKey, accessor, fieldGetter, null);
    }

    public <U> void register(String str, TypeAdapter<U> typeAdapter, Accessor accessor, FieldGetter fieldGetter) {
        register(str, typeAdapter, accessor, fieldGetter, null);
    }

    /** A field read by a getter of the parsed type and written by a setter of its builder. */
    @SuppressWarnings("unchecked")
    public <U> void register(String str, TypeAdapter<U> typeAdapter, java.util.function.Function<T, U> getter,
            java.util.function.BiFunction<X, U, ?> setter) {
        // Wraps the two functions into Accessor and FieldGetter lambdas. The setter's return value
        // is discarded, and this registration has no default.
        register(str, typeAdapter, (Accessor) (builder, value) -> setter.apply((X) builder, (U) value),
                (FieldGetter) instance -> getter.apply((T) instance));
    }

    public <U> void register(String str, TypeAdapter<U> typeAdapter, FieldAccessor<X, T, U> fieldAccessor, U u) {
        // Registration by string builds its own JsonKey from the name and the adapter.
        this.shouldCheckDefaultValues |= u != null;
        JsonKey<U> jsonKey = new JsonKey<>(str, typeAdapter);
        FieldMapper<U> fieldMapper = new FieldMapper<>(jsonKey, typeAdapter, fieldAccessor, u);
        this.mapperMap.put(str, fieldMapper);
    }

    public <U> void register(JsonKey<U> jsonKey, FieldAccessor<X, T, U> fieldAccessor, U u) {
        boolean z;
        if (u != null) {
            z = true;
        } else {
            z = false;
        }
        this.shouldCheckDefaultValues = z | this.shouldCheckDefaultValues;
        // JsonKey overloads take the adapter from the key itself.
        FieldMapper<U> fieldMapper = new FieldMapper<>(jsonKey, jsonKey.adapter, fieldAccessor, u);
        this.mapperMap.put(jsonKey.name, fieldMapper);
    }

    public <U> void register(JsonKey<U> jsonKey, Accessor accessor, FieldGetter fieldGetter, U u) {
        this.shouldCheckDefaultValues |= u != null;
        // Accessor and FieldGetter pairs are wrapped in a PropertyAccessor, so every mapper
        // exposes the same FieldAccessor interface.
        FieldMapper fieldMapper = new FieldMapper(jsonKey, jsonKey.adapter, new PropertyAccessor(accessor, fieldGetter), u);
        this.mapperMap.put(jsonKey.name, fieldMapper);
    }

    public <U> void register(String str, TypeAdapter<U> typeAdapter, Accessor accessor, FieldGetter fieldGetter, U u) {
        this.shouldCheckDefaultValues |= u != null;
        JsonKey<U> jsonKey = new JsonKey<>(str, typeAdapter);
        FieldMapper<U> fieldMapper = new FieldMapper<>(jsonKey, typeAdapter, new PropertyAccessor(accessor, fieldGetter), u);
        this.mapperMap.put(str, fieldMapper);
    }
}
