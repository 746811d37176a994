package app.provider2;

/**
 * Module instance that the push dispatcher provide method (DispatcherModule.provideDispatcher)
 * takes as its argument. It holds no state.
 */
public final class PushModule {
}
