/*
 * Wraps a single CardListBinder so it can be passed around as one value.
 */
package app.install.software;

import app.events2.CardListBinder;

public final class ApiHolder {
    public final CardListBinder api;

    public ApiHolder(final CardListBinder api) {
        this.api = api;
    }
}
