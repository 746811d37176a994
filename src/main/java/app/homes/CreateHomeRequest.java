package app.homes;

import app.home.action.BaseParcelableAction;

/**
 * Asks the cloud to create a home of the given name for the account (the create-home screen's
 * button, HomeClickRouter kind 1, sends it on the global dispatcher). ownerKey is what the
 * create-home step hands with it: the station the install flow puts in the new home (its MAC),
 * null outside an install.
 */
public final class CreateHomeRequest extends BaseParcelableAction {
    public final String ownerKey;
    public final String name;

    public CreateHomeRequest(String ownerKey, String name) {
        this.ownerKey = ownerKey;
        this.name = name;
    }
}
