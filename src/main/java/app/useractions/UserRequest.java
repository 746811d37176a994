package app.useractions;

import app.home.action.BaseParcelableAction;

/**
 * Base of the requests on the account's user settings: HomeModule2 routes them from the home
 * registry to the profile dispatcher, HomeSettingsReader handing it the account's settings and
 * HomeSettingsWriter putting the result back.
 */
public abstract class UserRequest extends BaseParcelableAction {
}
