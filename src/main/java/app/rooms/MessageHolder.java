/*
 * Action object that carries one message string, set at construction.
 */
package app.rooms;

import app.home.action.BaseParcelableAction;

public final class MessageHolder extends BaseParcelableAction {
    public final String message;

    public MessageHolder(String message) {
        this.message = message;
    }
}
