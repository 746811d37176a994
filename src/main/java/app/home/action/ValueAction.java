package app.home.action;

import com.google.common.collect.ImmutableList;

import app.home.model.HomeData;

/**
 * A change to values of a home's modules. It carries either the changed home with the module id
 * and update mode, or the module intents to send, buffered under an identifier (home or module
 * id) so that changes made in a row go out together.
 */
public final class ValueAction extends BaseParcelableAction {
    public final HomeData home;
    public final Long id;
    public final UpdateMode mode;
    public final String identifier;
    public final ImmutableList intents;

    public ValueAction(HomeData home, Long id, UpdateMode mode) {
        this.home = home;
        this.id = id;
        this.mode = mode;
        this.identifier = home != null ? home.getHomeId() : null;
        this.intents = null;
    }

    public ValueAction(ImmutableList intents, String identifier) {
        this.home = null;
        this.id = null;
        this.mode = UpdateMode.BUFFERED;
        this.identifier = identifier;
        this.intents = intents;
    }
}
