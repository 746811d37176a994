package androidx.core.app;

import app.json.FieldGetter;

import kotlin.reflect.KProperty1;

/**
 * The app's own holder (not a library class): it keeps one property and, as a field getter, reads
 * that property of the object it is given (FavoriteColorParser's brightness getter).
 */
public final class AnyPropertyGetter implements FieldGetter {
    public final Object property;

    public AnyPropertyGetter(Object property) {
        this.property = property;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object get(Object instance) {
        return ((KProperty1<Object, Object>) property).get(instance);
    }
}
