package com.dordatix.mapper;

/**
 * Reads one property back from a mapped object, so the mapper can write the object out again;
 * the counterpart of StockerSetter.
 */
public interface StockerGetter<D, U> {
    U get(D object);
}
