package app.di2;

/**
 * Module instance that the network-state provide method (app.iap.NetworkStateProvider) takes as its
 * first argument. It holds no state.
 */
public final class DiComponent {
}
