package app.home.action;

/**
 * Asks to recount the local changes of the account that are not yet sent.
 */
public final class LocalUpdateParameters extends BaseParcelableAction {
}
