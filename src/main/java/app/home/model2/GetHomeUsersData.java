package app.home.model2;

import app.home.model.HomeData;

/**
 * The home users response: the home with its members, null when the payload had no home.
 */
public final class GetHomeUsersData {
    public final HomeData home;

    public GetHomeUsersData(HomeData home) {
        this.home = home;
    }

    /** Collects the parsed home. */
    public static final class Builder {
        public HomeData home;
    }
}
