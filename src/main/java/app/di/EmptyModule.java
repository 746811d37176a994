/*
 * Provides a NamedListBinder built with an empty string argument; queryFactory is only
 * null-checked.
 */
package app.di;

import app.events2.NamedListBinder;
import app.home.query.QueryFactory;
import app.inject.Provider;

public final class EmptyModule implements Provider {
    public static NamedListBinder provideEmptyRepository(QueryFactory queryFactory) {
        queryFactory.getClass();
        return new NamedListBinder("");
    }
}
