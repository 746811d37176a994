package app.profile.requests;

import app.consent.ConsentAction;

/**
 * A consent action without parameters: NullResultLoader answers it with an empty result.
 * NewsModule registers it as ConsentNullNavigation.
 */
public final class EmptyRequest extends ConsentAction {
}
