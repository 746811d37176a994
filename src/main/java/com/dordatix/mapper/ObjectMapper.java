/*
 * Parses a JSON object field by field into an intermediate object supplied by the subclass, then
 * converts that into the result; serialize writes a result back field by field. Each registered
 * field name maps to a MapperWrapper holding its key, value mapper, stocker and optional default:
 * parse looks up the name, runs the mapper and hands the value to the stocker's setter, while
 * serialize reads each value through the stocker's getter. Fields must be registered before parse
 * or serialize is called, and onBeginParse and onEndParse bracket every parse.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;
import com.google.common.collect.FluentIterable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Simple Object Mapper implementation.</p>
 *
 * <p>D is returned object type (parsing method result), T is stocker element (where stocker store values).</p>
 *
 * <p>Call register or {@link #addWrapper(String, Mapper, Stocker)}, {@link #addWrapper(MapperKey, Stocker)} methods to feed your object mapper.</p>
 *
 * @param <D> This is the object return type.
 * @param <T> Temporary {T} object, see {@link #onBeginParse()}. Used to store json fields while parsing.
 */
public abstract class ObjectMapper<D, T> extends ValueMapper<D> {

    private Class<D> type;
    /**
     * Keyed by JSON field name; registering a name again replaces its earlier wrapper, and HashMap
     * iteration leaves serialized field order unspecified.
     */
    private HashMap<String, MapperWrapper> wrappers;
    /**
     * Set once any registration passes a non-null default and never cleared; when false,
     * checkMissingKeys skips its scan.
     */
    private boolean hasDefaults = false;

    public ObjectMapper(Class<D> type) {
        super();
        this.type = type;
        this.wrappers = new HashMap<>();
    }

    @Override
    public D parse(JsonReader reader) throws IOException {
        T stocker = onBeginParse();

        // Check Object
        reader.beginObject();
        // Last field name read; each value token is paired with the name just before it.
        String name = null;

        // Every name seen in the input, including ones without a wrapper; used to find absent
        // fields afterwards.
        List<String> keys = new ArrayList<>();

        // While brackets            
        while (reader.hasNext()) {

            // Parse features
            JsonToken next = reader.peek();
            switch (next) {
                case NAME: {
                    name = reader.nextName();
                    break;
                }
                default: {
                    if (name != null) {
                        keys.add(name);
                        MapperWrapper wrapper = wrappers.get(name);
                        if (wrapper != null) {
                            // The mapper consumes exactly one value, skipping mismatched tokens
                            // itself, which keeps the loop aligned on the next name.
                            Object value = wrapper.mapper.parse(reader);

                            try {
                                // A null result, from JSON null or a value the mapper rejected, is
                                // replaced by the default, which may itself be null; with default
                                // 0 and IntegerMapper, "count": "x" stores 0.
                                if(value == null){
                                    wrapper.stocker.setValue(stocker, wrapper.defaultValue, wrapper.key);
                                } else {
                                    wrapper.stocker.setValue(stocker, value, wrapper.key);
                                }
                            } catch (Exception e) {
                                // A failing setter aborts the whole parse as an IOException.
                                throw new IOException("Bad stocker", e);
                            }
                        } else {
                            // Skip it value if it is not in config (even if in the spec)
                            reader.skipValue();
                        }
                        break;
                    }
                }
            }
        }

        reader.endObject();

        // Runs after endObject, once every field present in the input has been stored.
        checkMissingKeys(stocker, keys);

        try {
            // Failures in building the result are reported and become a null result instead of an
            // exception.
            return onEndParse(stocker);
        } catch (Exception e) {
            Logger.reporter.report(e);
            return null;
        }
    }

    /**
     * For each wrapper with a non-null default whose name never appeared, stores the default and
     * collects the name, then reports all such names at once; with wrappers a (default 1) and b
     * (no default), input {} stores 1 for a and reports [a].
     */
    private void checkMissingKeys(T stocker, List<String> keys) throws IOException {
        //check default for null
        if(hasDefaults && !wrappers.isEmpty()) {
            List<String> missingKeys = new ArrayList<>();
            Iterator<String> iterator = wrappers.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                MapperWrapper wrapper = wrappers.get(key);
                if (wrapper.defaultValue != null && !keys.contains(key)) {
                    missingKeys.add(key);
                    try {
                        wrapper.stocker.setValue(stocker, wrapper.defaultValue, wrapper.key);
                    } catch (Exception e) {
                        throw new IOException("not parsed keys, Bad stocker", e);
                    }
                }
            }
            if (!missingKeys.isEmpty()) {
                // raise an internal error
                IllegalStateException illegalStateException = new IllegalStateException("parsing-keys not in json (but should be) : " + FluentIterable.from(missingKeys).toString());
                // Reported but not thrown, so parsing still completes.
                Logger.reporter.report(illegalStateException);
            }
        }
    }

    @Override
    public JsonWriter serialize(D object, JsonWriter writer) throws IOException {
        writer.beginObject();

        Iterator<MapperWrapper> iterator = wrappers.values().iterator();
        while(iterator.hasNext()){
            MapperWrapper wrapper = iterator.next();
            try {

                MapperKey wrapperKey = wrapper.key;

                Object value = wrapper.stocker.getValue(object, wrapperKey);

                // A null from the getter omits the field entirely rather than writing JSON null.
                if(value != null){
                    writer.name(wrapperKey.getKey());
                    wrapper.mapper.serialize(value, writer);
                }

            } catch (Exception e) {
                // Any failure, including one from the value mapper, is reported and also rethrown
                // as IOException.
                Logger.reporter.report(e);
                throw new IOException("Bad unstocker", e);
            }
        }

        return writer.endObject();
    }

    /**
     * This and the next overload register without a default by passing null.
     */
    public <U> void register(MapperKey<U> key, StockerSetter<T, U> setter, StockerGetter<D, U> getter) {
        this.register(key, setter, getter, null);
    }

    public <U> void register(String key, Mapper<U> mapper, StockerSetter<T, U> setter, StockerGetter<D, U> getter) {
        this.register(key, mapper, setter, getter, null);
    }

    /**
     * Wraps setter and getter in a StaticStocker; the value mapper comes from the key and the
     * entry is stored under the key's name.
     */
    public <U> void register(MapperKey<U> key,StockerSetter<T, U> setter, StockerGetter<D, U> getter, U defaultValue) {
        hasDefaults |= (defaultValue != null);
        MapperWrapper<U> wrapper = new MapperWrapper<U>(key, key.getMapper(), new StaticStocker<T, D, U>(setter, getter), defaultValue);
        this.wrappers.put(key.getKey(), wrapper);
    }

    /**
     * Builds a key without a merger for the given name and mapper.
     */
    public <U> void register(String key,Mapper<U> mapper, StockerSetter<T, U> setter, StockerGetter<D, U> getter, U defaultValue) {
        hasDefaults |= (defaultValue != null);
        MapperKey<U> mapperKey = new MapperKey<U>(key,mapper);
        MapperWrapper<U> wrapper = new MapperWrapper<U>(mapperKey, mapperKey.getMapper(), new StaticStocker<T, D, U>(setter, getter), defaultValue);
        this.wrappers.put(key, wrapper);
    }

    /**
     * Register a key with a custom stocker
     *
     * @param key            key to register
     * @param eltMapper      element mapper
     * @param valueStocker   value stocker
     * @param <U>            value type
     */
    protected final <U> void addWrapper(
            String key
            , Mapper<U> eltMapper
            , Stocker<T, D, U> valueStocker
    ) {
        // Lets a subclass supply any Stocker, such as EnumStocker, but records no default, so null
        // values reach the stocker as null and hasDefaults is left unchanged.
        MapperKey<U> mapperKey = new MapperKey<U>(key,eltMapper);
        MapperWrapper<U> wrapper = new MapperWrapper<U>(
                mapperKey,
                eltMapper,
                valueStocker,
                null);
        this.wrappers.put(
                mapperKey.getKey(),
                wrapper
        );
    }

    protected final <U> void addWrapper(MapperKey<U> key, Stocker<T,D,U> valueStocker) {
        MapperWrapper<U> wrapper = new MapperWrapper<U>(
                key,
                key.getMapper(),
                valueStocker,
                null);
        this.wrappers.put(
                key.getKey(),
                wrapper
        );
    }

    @Override
    public Class<D> getReturnType() {
        return this.type;
    }

    /**
     * Called once at the start of each parse; every stored field value goes into the object it
     * returns.
     */
    protected abstract T onBeginParse();

    /**
     * Receives the intermediate after all fields and defaults are stored; any exception it throws
     * makes parse return null.
     */
    protected abstract D onEndParse(T stocker);

    /**
     * Mapper wrapper.
     *
     */
    class MapperWrapper<DefaultValue> {

        /**
         * Raw-typed fields, so parse and serialize pass values through without compile-time type
         * checks.
         */
        final MapperKey key;
        final Mapper mapper;
        final Stocker stocker;
        final DefaultValue defaultValue;

        MapperWrapper(MapperKey key, Mapper mapper, Stocker stocker, DefaultValue defaultValue) {
            this.key = key;
            this.mapper = mapper;
            this.stocker = stocker;
            this.defaultValue = defaultValue;
        }
    }
}
