/*
 * Pairs a JSON property name with the adapter for its value. Equality and hashing use the name
 * alone, so keys with the same name but different adapters are equal.
 */
package app.json;

public final class JsonKey<T> {
    public final TypeAdapter<T> adapter;
    public final String name;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || JsonKey.class != obj.getClass()) {
            return false;
        }
        return this.name.equals(((JsonKey) obj).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    public JsonKey(String str, TypeAdapter<T> typeAdapter) {
        this.name = str;
        this.adapter = typeAdapter;
    }

    public JsonKey() {
        throw null;
    }
}
