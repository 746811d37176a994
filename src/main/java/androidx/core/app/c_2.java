package androidx.core.app;

import app.json.FieldGetter;

import kotlin.reflect.KProperty1;

/**
 * The app's own shrunk-name holder (not a library class): it keeps one object in a and, as a field
 * getter, reads that property of the object it is given (FavoriteColorParser's brightness getter;
 * install.ActionClickListener reads the held object back as a).
 */
public final class c_2 implements FieldGetter {
    public final Object a;

    public c_2(Object a) {
        this.a = a;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object get(Object instance) {
        return ((KProperty1<Object, Object>) a).get(instance);
    }
}
