/*
 * Action holding an immutable key and value string pair, both stored unchanged.
 */
package app.home.models;

import app.home.action.BaseParcelableAction;

public final class KeyValueItem extends BaseParcelableAction {
    public final String key;
    public final String value;

    public KeyValueItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
