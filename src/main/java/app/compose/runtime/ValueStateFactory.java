/*
 * Provides a composition local whose provided value is wrapped in a plain holder.
 */
package app.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class ValueStateFactory<T> extends ProvidableCompositionLocal<T> {
    @Override
    public final ReadableState provideValue(Object value, Composer composer) {
        // Opens and closes a replaceable group with a fixed key around the wrap, so the group
        // calls stay balanced.
        composer.startReplaceableGroup(-1121811719);
        ThemeDefaults.ThemeKey key = ThemeDefaults.DEFAULT_KEY;
        // A new holder is created on every call and holds the value exactly as passed in.
        ValueHolder holder = new ValueHolder<>(value);
        composer.endReplaceableGroup();
        return holder;
    }

    public ValueStateFactory(Function0 function0) {
        super(function0);
    }
}
