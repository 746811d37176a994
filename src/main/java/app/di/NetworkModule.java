package app.di;

import android.net.Uri;

import app.dashboard.CallbackDispatcher;
import app.dashboard.ForecastModule;
import app.dashboard.KitModule;
import app.dashboard.ModuleItemLookup;
import app.dashboard.RouteHandler;
import app.devices.requests.ModuleListRequest;
import app.dispatch.MeasureCreator;
import app.dispatch.MeasureListCreator;
import app.events2.ResultCollector;
import app.events2.UpdateAction;
import app.home.query.ModuleFinder;
import app.home.query.QueryFactory;
import app.inject.Provider;
import app.keychain.KeychainConfig;
import app.navigation2.MultiCallbackAdapter;
import app.user.ApiEndpoint;
import java.util.List;
import java.util.Set;

public final class NetworkModule implements Provider {
    public static ApiEndpoint provideApiClient(KeychainConfig keychainConfig, RouteHandler deviceConfig) {
        keychainConfig.getClass();
        // Appends "/api/" to the base URL, so a base of "X" gives the URI "X/api/". A base ending
        // in "/" yields a doubled slash.
        String apiUrl = deviceConfig.getBaseUrl() + "/api/";
        ApiEndpoint client = new ApiEndpoint();
        client.baseUri = Uri.parse(apiUrl);
        return client;
    }

    /**
     * Maps each module's update action to the callback that handles it. The registry's own entry
     * is put first, then the extra modules, then the base modules. (A module's update action is
     * its notifier: a forecast module's series, a kit's event adapter; each is linked as a child
     * notifier of the result collector, reduced from the global model.)
     */
    public static ResultCollector provideMappings(StateUtils stateUtils, ModuleBundle moduleBundle, List<KitModule> baseModules, Set<ForecastModule> extraModules, RouteHandler deviceConfig) {
        stateUtils.getClass();
        UpdateAction moduleRegistry = moduleBundle.registry;
        ResultCollector router = new ResultCollector();
        router.addChildNotifier(moduleRegistry, new com.google.android.material.textfield.d0_2(4));
        for (ForecastModule extraModule : extraModules) {
            router.addChildNotifier(extraModule.series(), (app.observable.StateNotifier.Reducer) new CallbackDispatcher(extraModule));
        }
        for (KitModule baseModule : baseModules) {
            router.addChildNotifier(baseModule.eventAdapter(),
                    new ModuleItemLookup(baseModule));
        }
        // deviceConfig is only null-checked, and only after the router has been filled.
        deviceConfig.getClass();
        return router;
    }

    /**
     * Routes ModuleListRequest through measureUpdater. The finder and the adapter (the reducer that
     * puts the handled module back in the home's list) read a RatingSink; queryFactory is only
     * checked.
     */
    public static MeasureListCreator provideRouter(QueryFactory queryFactory, MeasureCreator measureUpdater) {
        queryFactory.getClass();
        MeasureListCreator measureRouter = new MeasureListCreator();
        app.home.query.RatingSink ratingSink = new app.home.query.RatingSink();
        measureRouter.registerWithFactory(ModuleListRequest.class, measureUpdater,
                new ModuleFinder(ratingSink), new MultiCallbackAdapter(ratingSink));
        return measureRouter;
    }
}
