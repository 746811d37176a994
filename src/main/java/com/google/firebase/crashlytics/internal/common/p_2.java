package com.google.firebase.crashlytics.internal.common;

import app.json.FieldGetter;

import kotlin.reflect.KProperty1;

/**
 * The app's own shrunk-name holder (not a library class): it keeps one object in a and, as a field
 * getter, reads that property of the object it is given (FavoriteColorParser's color temperature
 * getter).
 */
public final class p_2 implements FieldGetter {
    public final Object a;

    public p_2(Object a) {
        this.a = a;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object get(Object instance) {
        return ((KProperty1<Object, Object>) a).get(instance);
    }
}
