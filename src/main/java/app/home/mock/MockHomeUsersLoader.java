package app.home.mock;

import android.content.Context;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.GetHomeUsersAction;
import app.home.action.HomeFlagAction;
import app.home.model.HomeData;
import app.home.model2.GetHomeUsersData;
import app.parsers.HomeParser;
import com.dordatix.base.netflux.utils.AssetUtils;
import com.dordatix.logger.Logger;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Demo mode's home users (in place of app.home.state.HomeUsersAction): the users of the home come from
 * the bundled simulation asset "users_<homeId>.json" instead of the API and go on as
 * HomeUsersCallback hands on the API's answer (a GetHomeUsersAction for the home).
 */
public final class MockHomeUsersLoader implements RequestFactory<HomeData, HomeFlagAction> {
    public final Context context;
    public final HomeParser parser;

    public MockHomeUsersLoader(Context context, HomeParser parser) {
        this.context = context;
        this.parser = parser;
    }

    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, HomeFlagAction action, TrackedValue<?> tracked) {
        String homeId = action.getHomeId();
        String json = AssetUtils.loadJSONAsset(context, AssetUtils.getSimulationAssetPath(context, "users_" + homeId + ".json"));
        GetHomeUsersData data = null;
        if (json != null) {
            try (JsonReader reader = new JsonReader(new StringReader(json))) {
                data = parser.parse(reader);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        if (data != null) {
            dispatcher.dispatch(new GetHomeUsersAction(data, homeId), tracked.getCallbacks());
        }
        return new LoadResult<>(model);
    }
}
