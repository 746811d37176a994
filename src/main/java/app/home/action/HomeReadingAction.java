package app.home.action;

/**
 * A read of the current home through the model dispatcher: ModuleRegistrar routes it to
 * app.util4.ResponseBodyDecoder. It carries no field; no code of the app dispatches it.
 */
public final class HomeReadingAction extends BaseParcelableAction {
}
