package com.airbnb.lottie;

import app.json.FieldGetter;

import kotlin.reflect.KProperty1;

/**
 * The app's own shrunk-name holder (not a Lottie class): it keeps one object in a (app.lottie's
 * network cache reads its context back from there) and, as a field getter, reads that property of
 * the object it is given (app.keychain3.KeychainParser's keychain key getter).
 */
public final class d_2 implements FieldGetter {
    public final Object a;

    public d_2(Object a) {
        this.a = a;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object get(Object instance) {
        return ((KProperty1<Object, Object>) a).get(instance);
    }
}
