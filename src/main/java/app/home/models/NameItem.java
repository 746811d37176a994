/*
 * Action holding a single immutable name string, stored as given.
 */
package app.home.models;

import app.home.action.BaseParcelableAction;

public final class NameItem extends BaseParcelableAction {
    public final String name;

    public NameItem(String name) {
        this.name = name;
    }
}
