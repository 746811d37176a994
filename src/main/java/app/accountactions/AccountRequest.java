package app.accountactions;

import app.home.action.BaseParcelableAction;

/**
 * Base of the requests on the account's info list: HomeModule2 routes them from the home registry
 * to the module list dispatcher, HomeInfoReader handing it the account's info and HomeInfoWriter
 * putting the result back.
 */
public abstract class AccountRequest extends BaseParcelableAction {
}
