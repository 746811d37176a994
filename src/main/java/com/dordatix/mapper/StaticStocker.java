package com.dordatix.mapper;

/**
 * <p>Static stocker.</p>
 *
 * <p>Stores values through a {@link StockerSetter} and reads them
 * through a {@link StockerGetter}.</p>
 */
class StaticStocker<T, W, V> implements Stocker<T,W,V>  {

    private final StockerSetter<T, V> setter;
    private final StockerGetter<W, V> getter;

    public StaticStocker(StockerSetter<T, V> setter, StockerGetter<W, V> getter) {
        this.setter = setter;
        this.getter = getter;
    }

    /**
     * The key is ignored; only the setter decides where the value goes.
     */
    @Override
    public final void setValue(T stocker, V value, MapperKey<V> key) {
        this.setter.set(stocker, value);
    }

    /**
     * The key is ignored; the getter alone reads the value.
     */
    @Override
    public V getValue(W object, MapperKey<V> key) {
        return this.getter.get(object);
    }
}
