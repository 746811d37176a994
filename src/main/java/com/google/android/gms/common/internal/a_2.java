package com.google.android.gms.common.internal;

import app.graph.units.User;
import app.json.FieldGetter;

/**
 * The app's own shrunk-name helper (not a Play services class): as an instance, the getter of a
 * User's linked users (the list SetterAdapter(1) stores); b starts the text of a generated
 * toString with its first two fields.
 */
public final class a_2 implements FieldGetter {
    @Override
    public final Object get(Object instance) {
        return ((User) instance).getAccountIds();
    }

    public static StringBuilder b(String prefix, Object first, String separator, Object second, String next) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(next);
        return builder;
    }
}
