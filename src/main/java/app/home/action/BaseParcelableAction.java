package app.home.action;

/**
 * Base of the actions and parameters dispatched through the app's model dispatchers (home
 * options, selected items, forecast and widget requests). Subclasses carry their own immutable
 * fields; the dispatcher routes each action by its class.
 */
public abstract class BaseParcelableAction {
}
