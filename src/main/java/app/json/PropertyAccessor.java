/*
 * Builds a FieldAccessor from a separate setter and getter. Both ignore the JsonKey argument, so
 * one instance works for any key.
 */
package app.json;

public final class PropertyAccessor<T, W, V> implements FieldAccessor<T, W, V> {
    public final FieldGetter getter;
    public final Accessor setter;

    public PropertyAccessor(Accessor accessor, FieldGetter fieldGetter) {
        this.setter = accessor;
        this.getter = fieldGetter;
    }

    @Override
    public final void set(T t, V v, JsonKey<V> jsonKey) {
        this.setter.set(t, v);
    }

    @Override
    public final Object get(JsonKey jsonKey, Object obj) {
        return this.getter.get((W) obj);
    }
}
