package app.home.action;

import app.home.model2.AccountSource;

/**
 * The homes just received from the API, with the home to select (null to keep the current one).
 */
public final class HomeListParameters extends BaseParcelableAction {
    public final AccountSource incoming;
    public final String homeId;

    public HomeListParameters(AccountSource incoming, String homeId) {
        this.incoming = incoming;
        this.homeId = homeId;
    }
}
