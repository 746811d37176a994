/*
 * Action holding one immutable string id, stored as given.
 */
package app.home.models;

import app.home.action.BaseParcelableAction;

public final class IdItem extends BaseParcelableAction {

    public final String id;

    public IdItem(String id) {
        this.id = id;
    }
}
