/*
 * Builds the SignConfiguration from six graph values. get resolves the Context, AuthManager,
 * MgtClient, AuthScope set, App and LogOutManager providers and passes them, in that order, to the
 * module's static provideSignConfiguration. Nothing is resolved at create time, so none of these
 * objects is built before the first get. The result is checked for null like every other binding
 * in this module.
 */
package com.dordatix.dordatix.v2;

import android.content.Context;

import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.intent.sign.SignConfiguration;
import com.dordatix.mgt.MgtClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.EnumSet;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_ProvideSignConfigurationFactory implements Factory<SignConfiguration> {
    private final WeatherStationApplicationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<MgtClient> mgtClientProvider;
    /**
     * The scopes come through their own provider, so get passes on whatever EnumSet<AuthScope> the
     * graph binds at the time it runs.
     */
    private final Provider<EnumSet<AuthScope>> authScopesProvider;
    /**
     * The App is requested as App<?>, matching the wildcard type, so any App binding of that exact
     * type satisfies it.
     */
    private final Provider<App<?>> appProvider;
    private final Provider<LogOutManager> logOutManagerProvider;

    private WeatherStationApplicationModule_ProvideSignConfigurationFactory(WeatherStationApplicationModule module, Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider, Provider<MgtClient> mgtClientProvider, Provider<EnumSet<AuthScope>> authScopesProvider, Provider<App<?>> appProvider, Provider<LogOutManager> logOutManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
        this.mgtClientProvider = mgtClientProvider;
        this.authScopesProvider = authScopesProvider;
        this.appProvider = appProvider;
        this.logOutManagerProvider = logOutManagerProvider;
    }

    /**
     * Each provider has a distinct type, so passing arguments in the wrong order fails to compile
     * rather than silently wiring the wrong dependency.
     */
    public static WeatherStationApplicationModule_ProvideSignConfigurationFactory create(WeatherStationApplicationModule module, Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider, Provider<MgtClient> mgtClientProvider, Provider<EnumSet<AuthScope>> authScopesProvider, Provider<App<?>> appProvider, Provider<LogOutManager> logOutManagerProvider) {
        return new WeatherStationApplicationModule_ProvideSignConfigurationFactory(module, contextProvider, authManagerProvider, mgtClientProvider, authScopesProvider, appProvider, logOutManagerProvider);
    }

    @Override
    public final SignConfiguration get() {
        // Providers are called left to right, so the Context is resolved first and the
        // LogOutManager last. If one of them throws, the later ones are never resolved. A null
        // SignConfiguration throws NullPointerException with this message.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideSignConfiguration(this.contextProvider.get(), this.authManagerProvider.get(), this.mgtClientProvider.get(), this.authScopesProvider.get(), this.appProvider.get(), this.logOutManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
