package app.keychain;

/**
 * Module instance that the account API end point provide method (app.di.NetworkModule
 * .provideApiClient) takes as its first argument and only null-checks. It holds no state.
 */
public final class KeychainConfig {
}
