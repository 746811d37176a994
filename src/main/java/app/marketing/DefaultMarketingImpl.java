package app.marketing;

import app.marketing2.Wrappable;

/**
 * Default implementation with no behaviour of its own.
 */
public final class DefaultMarketingImpl implements Wrappable {
}
