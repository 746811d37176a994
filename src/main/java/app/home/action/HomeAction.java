package app.home.action;

import app.home.model.HomeData;

/**
 * A change to one home, applied according to its update mode. A buffered change is sent later
 * with the others of the same identifier.
 */
public final class HomeAction extends BaseParcelableAction {
    public final HomeData home;
    public final UpdateMode mode;
    /** Same as mode. */
    public final UpdateMode updateMode;
    /** The home the state handle is built from; the changed home itself. */
    public final HomeData handle;
    /** Key of a buffered change: the home id. */
    public final String identifier;

    public HomeAction(HomeData home, UpdateMode mode) {
        this.home = home;
        this.mode = mode;
        this.updateMode = mode;
        this.handle = home;
        this.identifier = home != null ? home.getHomeId() : null;
    }
}
