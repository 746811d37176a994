package app.marketing;

/**
 * Module instance the app component hands to ClientModule.provideClient when it builds the
 * marketing inbox client; it carries no settings of its own.
 */
public final class ClientConfig {
}
