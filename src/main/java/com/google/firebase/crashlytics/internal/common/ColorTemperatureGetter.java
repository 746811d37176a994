package com.google.firebase.crashlytics.internal.common;

import app.json.FieldGetter;

import kotlin.reflect.KProperty1;

/**
 * The app's own holder (not a library class): it keeps one object in property and, as a field
 * getter, reads that property of the object it is given (FavoriteColorParser's color temperature
 * getter).
 */
public final class ColorTemperatureGetter implements FieldGetter {
    public final Object property;

    public ColorTemperatureGetter(Object property) {
        this.property = property;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object get(Object instance) {
        return ((KProperty1<Object, Object>) property).get(instance);
    }
}
