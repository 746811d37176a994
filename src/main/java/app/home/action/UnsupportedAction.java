package app.home.action;

/**
 * A home change the app cannot send to the API; its handler always fails it.
 */
public final class UnsupportedAction extends BaseParcelableAction {
}
