package com.airbnb.lottie;

import app.json.FieldGetter;

import kotlin.reflect.KProperty1;

/**
 * The app's own holder (not a Lottie class): it keeps one object in value (app.lottie's
 * network cache reads its context back from there) and, as a field getter, reads that property of
 * the object it is given (app.keychain3.KeychainParser's keychain key getter).
 */
public final class ValueHolder implements FieldGetter {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object get(Object instance) {
        return ((KProperty1<Object, Object>) value).get(instance);
    }
}
