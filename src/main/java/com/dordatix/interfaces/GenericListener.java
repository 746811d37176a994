package com.dordatix.interfaces;

/**
 * Receives one result. Implementations override onResult or onEvent; onResult hands on to onEvent
 * when not overridden.
 */
public interface GenericListener<T> {

    default void onResult(T result) {
        onEvent(result);
    }

    default void onEvent(Object event) {}
}
