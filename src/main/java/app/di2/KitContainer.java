package app.di2;

/**
 * Module instance that the kit-list provide method (app.weather3.KitFactory) takes as its first
 * argument. It holds no state.
 */
public final class KitContainer {
}
