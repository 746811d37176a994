package app.home.mapping;

import android.content.Context;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.DeviceSyncRequest;
import app.home.action.GetHomeStatusAction;
import app.home.action.HomeStatusReceivedAction;
import app.home.action.HomeSyncRequest;
import app.home.model.HomeData;
import app.home.model2.HomeStatus;
import app.home.model2.ReadOnlyDevices;
import app.json.BooleanAdapter;
import app.json.JsonKey;
import app.json.ObjectAdapter;
import app.parsers.HomeMeasureParser;
import app.parsers.StatusErrorsParser;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.syncerror.SyncError;
import com.dordatix.base.netflux.utils.AssetUtils;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Demo mode's home status (ModuleRegistrar registers it for GetHomeStatusAction in place of
 * app.home.state.HomeStatusTask): the status comes from the bundled simulation asset "<homeId>.json"
 * (the read-only home's devices from "read_only_home_id.json") instead of the API, once per home,
 * and goes on as HomeStatusCallback / ReadOnlyDevicesCallback hand on the API's answer.
 * ModuleRegistrar fills the three fields before registering it.
 */
public final class HomeParserConfig implements RequestFactory<HomeData, GetHomeStatusAction> {
    public static final JsonKey<Boolean> statusLoadedKey = new JsonKey<>("local_json_status_loaded", BooleanAdapter.INSTANCE);

    public Context context;
    public StatusErrorsParser statusErrorsParser;
    public HomeMeasureParser analyticsProvider;

    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, GetHomeStatusAction action, TrackedValue<?> tracked) {
        // The flag sits in the home's config and stays unset until a load succeeds.
        if (Boolean.TRUE.equals(model.getConfig().get(statusLoadedKey))) {
            return new LoadResult<>(model);
        }
        String homeId = action.getHomeId();
        if ("read_only_home_id".equals(model.getHomeId())) {
            ReadOnlyDevices devices = (ReadOnlyDevices) loadMock(context, homeId + ".json", analyticsProvider);
            if (devices == null) {
                return new LoadResult<>(model);
            }
            dispatcher.dispatch(new HomeSyncRequest(devices), tracked.getCallbacks());
        } else {
            HomeStatus status = (HomeStatus) loadMock(context, homeId + ".json", statusErrorsParser);
            if (status == null) {
                return new LoadResult<>(model);
            }
            dispatcher.dispatchAll(ImmutableList.of(new DeviceSyncRequest(status, homeId), new HomeStatusReceivedAction(homeId)), tracked.getCallbacks());
            if (action.isRaisingEmbeddedErrors()) {
                ImmutableList<StatusError> statusErrors = status.getStatusErrors();
                if (statusErrors != null && !statusErrors.isEmpty()) {
                    dispatcher.reportError(tracked, new SyncError(statusErrors), false);
                }
            }
        }
        return new LoadResult<>(withFlag(model, statusLoadedKey));
    }

    /** The home with the given loaded-flag set in its config. */
    static HomeData withFlag(HomeData model, JsonKey<Boolean> key) {
        return model.toBuilder().setConfig(model.getConfig().toBuilder().set(key, Boolean.TRUE).build()).build();
    }

    /** Parses the simulation asset of that name (json/discover/<language>/), null when absent or unreadable. */
    static Object loadMock(Context context, String fileName, ObjectAdapter<?, ?> parser) {
        String json = AssetUtils.loadJSONAsset(context, AssetUtils.getSimulationAssetPath(context, fileName));
        if (json == null) {
            Logger.warn("No simulation asset " + fileName);
            return null;
        }
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            return parser.parse(reader);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
