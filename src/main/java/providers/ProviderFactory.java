package providers;

import app.di2.ActivityInjector;
import app.di2.AppComponent;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** Scoped providers of the activity component: one instance per injector, built on first use by id. */
public final class ProviderFactory {
    private ProviderFactory() {
    }

    /** The binding that ActivityInjector.SwitchingProvider builds for id, created once and then kept. */
    public static <T> Provider<T> scoped(AppComponent appComponent, ActivityInjector injector, int id) {
        return DoubleCheck.provider(new ActivityInjector.SwitchingProvider<T>(appComponent, injector, id));
    }
}
