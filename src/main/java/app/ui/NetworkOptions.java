package app.ui;

/**
 * Optional network settings for the HTTP client. NetworkModule2.createHttpClient only checks
 * whether one is given (it then warns that the HTTP library provides no trust manager); the app
 * provides none.
 */
public final class NetworkOptions {
}
