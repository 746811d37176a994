/*
 * Mutable holder for a single ComponentProvider, with no behavior of its own.
 */
package app.home3;

import app.provider.ComponentProvider;

public final class MeasureHolder {
    public ComponentProvider value;
}
