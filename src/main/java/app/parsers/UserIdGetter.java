package app.parsers;

import app.graph.units.User;
import app.json.FieldGetter;

/** Reads back the id of a User, the getter that pairs with IdentifierProperty(1). */
public final class UserIdGetter implements FieldGetter {
    @Override
    public final Object get(Object instance) {
        return ((User) instance).getId();
    }
}
