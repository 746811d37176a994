/*
 * Serves a home's configuration from a per-home JSON asset in simulation mode. When the loaded
 * flag is absent, execute calls loadConfigs, which reads the asset named after the home id and
 * parses it with the status mapper. If the result contains a home, the flag is set on the current
 * home and an UpdateHomeConfigAction carries the parsed home. A missing home section or
 * unparseable asset is logged or ignored and leaves the home unchanged, so a later request
 * retries.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import android.content.Context;

import com.google.gson.stream.JsonReader;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.GetHomeConfigsAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeConfigAction;
import com.dordatix.base.netflux.utils.AssetUtils;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.io.StringReader;

public class GetHomeConfigsSimulationHandler implements ActionHandler<Home, GetHomeConfigsAction> {

    /**
     * Kept apart from the status and scenarios flags so each kind of asset loads independently for
     * the same home.
     */
    private static final MapperKey<Boolean> configLoadedKey = new MapperKey<>("local_json_config_loaded", BooleanMapper.getInstance());

    private final Context context;
    private final GetStatusDataMapper statusDataMapper;


    public GetHomeConfigsSimulationHandler(Context context, GetStatusDataMapper statusDataMapper) {
        this.context = context;
        this.statusDataMapper = statusDataMapper;
    }


    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, GetHomeConfigsAction action, Action<?> sourceAction) {

        // null, or any value other than the Boolean.TRUE constant, counts as not yet loaded.
        if (Boolean.TRUE != home.data().get(configLoadedKey)) {

            // The asset is chosen by the action's home id rather than by home.id().
            final GetStatusData existingData = loadConfigs(action.getHomeId());

            if (existingData != null) {
                final Home existingHome = existingData.home();

                // A parsed file without a home section is treated like a failed load: the flag
                // stays unset.
                if (existingHome != null) {

                    // The returned home only gains the flag; the configuration values are applied
                    // through the follow-up action.
                    return new ActionResult<>(
                            home.toBuilder()
                                    .data(
                                            home.data().toBuilder()
                                                    .put(configLoadedKey, Boolean.TRUE)
                                                    .build())
                                    .build(),
                            new UpdateHomeConfigAction(existingHome));
                }
            }
        }

        // Already loaded or nothing usable parsed: the home passes through with no follow-up
        // action.
        return new ActionResult<>(home);
    }


    private GetStatusData loadConfigs(String homeId) {

        // For example, a home id of h1 selects the asset configs_h1.json.
        String jsonResponse = AssetUtils.loadJSONAsset(context, AssetUtils.getSimulationAssetPath(context, "configs_" + homeId + ".json"));

        GetStatusData existingData = null;

        JsonReader reader = null;
        // Exceptions while parsing are logged and leave existingData null, which execute treats as
        // nothing loaded.
        try {
            reader = new JsonReader(new StringReader(jsonResponse));
            existingData = statusDataMapper.parse(reader);
        } catch (Exception e) {
            Logger.DEFAULT.error(e);
        } finally {
            // A close failure is only logged, so a successfully parsed result is still returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Logger.DEFAULT.error(e);
                }
            }
        }

        return existingData;
    }
}
