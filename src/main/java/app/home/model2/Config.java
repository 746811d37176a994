package app.home.model2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.json.JsonKey;

/**
 * Loose fields of a parsed model (home, module, user, account) keyed by their JsonKey: the parsers
 * put every field that has no dedicated property here, and readers get them back typed by the key.
 * Immutable; change a copy through toBuilder().
 */
public final class Config {

    /** The value stored for flags that are set. */
    public static final Boolean TRUE_VALUE = Boolean.TRUE;

    private final Map<JsonKey<?>, Object> values;

    /** The entries, read only (the module merger walks their keys). */
    public final Map<JsonKey<?>, Object> map;

    Config(Map<JsonKey<?>, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
        this.map = this.values;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static ConfigBuilder newBuilder() {
        return new ConfigBuilder();
    }

    /** The stored value, or null when the key is absent. */
    @SuppressWarnings("unchecked")
    public <T> T get(JsonKey<T> key) {
        return (T) values.get(key);
    }

    /** The stored value, or defaultValue when the key is absent or holds null. */
    @SuppressWarnings("unchecked")
    public <T> T get(JsonKey<T> key, T defaultValue) {
        Object value = values.get(key);
        return value != null ? (T) value : defaultValue;
    }

    public boolean contains(JsonKey<?> key) {
        return values.containsKey(key);
    }

    public ConfigBuilder toBuilder() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.values.putAll(values);
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof Config && values.equals(((Config) o).values));
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Config" + values;
    }

    public static class Builder {
        final Map<JsonKey<?>, Object> values = new LinkedHashMap<>();

        /** Stores a value; a null value removes the key. */
        public <T> Builder put(JsonKey<T> key, T value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
            return this;
        }

        public Builder set(JsonKey key, Object value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
            return this;
        }

        public Builder setFlag(JsonKey<Boolean> key, boolean value) {
            values.put(key, value);
            return this;
        }

        /** Replaces every entry with those given; null for either leaves the config empty. */
        public Builder setEntries(Map<JsonKey<?>, Object> entries, Object unused) {
            values.clear();
            if (entries != null) {
                values.putAll(entries);
            }
            return this;
        }

        /** Copies every entry of the given config over this one's (its values win). */
        public Builder merge(Config other) {
            values.putAll(other.values);
            return this;
        }

        public Config build() {
            return new Config(values);
        }
    }

    public static final class ConfigBuilder extends Builder {
    }
}
