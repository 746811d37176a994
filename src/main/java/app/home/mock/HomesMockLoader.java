/*
 * Loads home data from a bundled JSON asset into the account model when a home options action is
 * dispatched. create checks whether the model has no homes or whether its config lacks the loaded
 * flag. If either holds, it reads the simulation asset and parses it. When parsing succeeds, it
 * returns a copy of the model with the flag set, plus one follow-up HomeListParameters carrying
 * the parsed homes. In every other case, including a parse failure, the model comes back unchanged
 * with no follow-up.
 */
package app.home.mock;

import android.content.Context;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import com.dordatix.base.netflux.utils.AssetUtils;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeListParameters;
import app.home.action.HomeOptionsAction;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.home.model2.Config;
import app.json.BooleanAdapter;
import app.json.JsonKey;
import app.parsers.ReadOnlyHomeParser;

import com.dordatix.logger.Logger;

import java.io.StringReader;
import java.util.Collections;
import java.util.List;

import com.google.gson.stream.JsonReader;

public class HomesMockLoader implements RequestFactory<AccountSource, HomeOptionsAction>
{
    public static final JsonKey<Boolean> localDataLoadedKey = new JsonKey<>("local_json_data_loaded", BooleanAdapter.INSTANCE);

    public final Context context;
    public final ReadOnlyHomeParser parser;

    public HomesMockLoader(Context context, ReadOnlyHomeParser parser)
    {
        this.context = context;
        this.parser = parser;
    }

    @Override
    public LoadResult<AccountSource> create(ModelDispatcher<?> dispatcher, AccountSource model, HomeOptionsAction action, TrackedValue<?> tracked)
    {
        // Boolean.TRUE.equals treats a missing flag (null) the same as false, so an absent key
        // triggers the load without a separate null check.
        if (model.getHomes().isEmpty() || !Boolean.TRUE.equals(model.getConfig().get(localDataLoadedKey)))
        {
            String json = AssetUtils.loadJSONAsset(context, AssetUtils.getSimulationAssetPath(context, "getHomesData.json"));
            AccountSource mock = null;
            // Any parse exception is only logged and leaves mock null, which falls through to
            // returning the unchanged model.
            try (JsonReader reader = new JsonReader(new StringReader(json)))
            {
                mock = (AccountSource) parser.parse(reader);
                Logger.info("Mocked Homes loaded : " + mock);
            } catch (Exception e)
            {
                Logger.error(e);
            }

            if (mock != null)
            {
                final AppState.Builder builder = model.toBuilder();
                final Config.Builder configBuilder = model.getConfig().toBuilder();
                // Once the flag is set, later calls skip the asset as long as the model also has
                // homes; an empty home list still forces a reload.
                configBuilder.set(localDataLoadedKey, true);
                builder.config = configBuilder.build();
                final AppState newModel = builder.build();
                List<HomeListParameters> next = Collections.singletonList(new HomeListParameters(mock, null));
                return new LoadResult<>(newModel, next);
            }
        }

        return new LoadResult<>(model);
    }
}
