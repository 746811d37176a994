/*
 * Reads the configs from a local asset at most once per home, then branches on the parsed status.
 * With a home, it dispatches the normalized home with its status errors as an ItemsValue. Without
 * a home but with errors, it reports those errors. The returned home carries a flag in its config
 * that stops later calls from reading the asset again.
 */
package app.home.mapping;

import android.content.Context;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.GetHomeConfigsAction;
import app.home.model.HomeData;
import app.home.model2.HomeStatus;
import app.home.state.HomeNormalizer;
import app.json.BooleanAdapter;
import app.json.JsonKey;
import app.model.ItemsValue;
import app.parsers.StatusErrorsParser;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.syncerror.SyncError;
import com.google.common.collect.ImmutableList;

/**
 * Demo mode's home configs (in place of app.home.state.HomeConfigsTask): the configs come from the
 * bundled simulation asset "configs_<homeId>.json", once per home, and go on as HomeConfigsCallback
 * hands on the API's answer (the normalized home with its status errors, or the errors alone).
 */
public final class HomeActionMapper implements RequestFactory<HomeData, GetHomeConfigsAction> {
    /**
     * Boolean.TRUE.equals treats an absent or null value as not yet loaded.
     */
    public static final JsonKey<Boolean> configLoadedKey = new JsonKey<>("local_json_config_loaded", BooleanAdapter.INSTANCE);

    public final Context context;
    public final StatusErrorsParser parser;

    public HomeActionMapper(Context context, StatusErrorsParser parser) {
        this.context = context;
        this.parser = parser;
    }

    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, GetHomeConfigsAction action, TrackedValue<?> tracked) {
        if (Boolean.TRUE.equals(model.getConfig().get(configLoadedKey))) {
            return new LoadResult<>(model);
        }
        // For example, home id "h1" gives the asset name "configs_h1.json"; loadMock yields null
        // when that asset is missing or fails to parse.
        HomeStatus homeStatus = (HomeStatus) HomeParserConfig.loadMock(context, "configs_" + action.getHomeId() + ".json", parser);
        // The flag is not set on this path, so the next request tries the asset again.
        if (homeStatus == null) {
            return new LoadResult<>(model);
        }
        ImmutableList<StatusError> statusErrors = homeStatus.getStatusErrors();
        HomeData updatedHome = homeStatus.getHome();
        if (updatedHome != null) {
            updatedHome = HomeNormalizer.normalizeHome(updatedHome);
        }
        // Errors are reported on their own only when no home came back; with a home, they travel
        // inside the ItemsValue instead.
        if ((updatedHome == null) && (statusErrors != null) && !statusErrors.isEmpty()) {
            dispatcher.reportError(tracked, new SyncError(statusErrors), false);
        } else if (updatedHome != null) {
            dispatcher.dispatch(new ItemsValue(updatedHome, statusErrors), tracked.getCallbacks());
        }
        // The flag is set whenever a status was parsed, including a status with neither a home nor
        // errors, where nothing was sent.
        return new LoadResult<>(HomeParserConfig.withFlag(model, configLoadedKey));
    }
}
