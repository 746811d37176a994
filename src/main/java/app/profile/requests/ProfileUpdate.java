package app.profile.requests;

import app.consent.ConsentAction;

/**
 * The account's new language and locale, dispatched once the cloud took them
 * (ModificationCallback); ProfileUpdateLoader writes them into the current user. NewsModule
 * registers it as ConsentProfileNavigation.
 */
public final class ProfileUpdate extends ConsentAction {
    /** The locale tag (LocaleSyncLoader hands it as the callback's user id). */
    public String userId;
    public String languageCode;
}
