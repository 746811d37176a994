/*
 * Provides the application Context taken from its holder, a BelsaBexManager built from the
 * context, component provider, intent factory and enrichers, and a FilterManager over the context.
 * In the last two methods the first parameter is only null-checked.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import appcontext.ApplicationContextHolder;
import app.filter.FilterManager;
import app.home.query.QueryFactory;
import app.inject.Provider;
import app.draberio.BelsaBexManager;
import app.module.intents.ModuleIntentFactory;
import app.provider.ComponentProvider;

import java.util.Set;

public final class ContextModule implements Provider {
    public static Context provideApplicationContext(ApplicationContextHolder holder) {
        Context context = holder.a;
        // A null context in the holder fails here with Dagger's provides-method null error instead
        // of reaching dependents.
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }

    public static BelsaBexManager provideNotifier(StateUtils stateUtils,
                                                     Context context,
                                                     ComponentProvider componentProvider,
                                                     ModuleIntentFactory intentFactory,
                                                     Set enrichers) {
        stateUtils.getClass();
        return new BelsaBexManager(context, componentProvider, intentFactory, enrichers);
    }

    public static FilterManager provideStorage(QueryFactory queryFactory, Context context) {
        queryFactory.getClass();
        return new FilterManager(context);
    }
}
