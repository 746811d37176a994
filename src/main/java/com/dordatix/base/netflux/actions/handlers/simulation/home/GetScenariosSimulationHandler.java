/*
 * Serves a home's scenarios from a per-home JSON asset in simulation mode. When the scenarios flag
 * is absent, execute calls loadScenarios, which reads the asset named after the home id and parses
 * it with the status mapper. If the result contains a home, the flag is set on the current home
 * and a GetScenariosReceivedAction carries the parsed home. Failures or a missing home section
 * leave the home unchanged, so a later request retries.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import android.content.Context;

import com.google.gson.stream.JsonReader;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.GetScenariosAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.GetScenariosReceivedAction;
import com.dordatix.base.netflux.utils.AssetUtils;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.io.StringReader;

public class GetScenariosSimulationHandler implements ActionHandler<Home, GetScenariosAction> {

    /**
     * Independent of the config and status flags, so scenarios load once per home on their own
     * schedule.
     */
    private static final MapperKey<Boolean> scenariosLoadedKey = new MapperKey<>("local_json_scenarios_loaded", BooleanMapper.getInstance());

    private Context context;
    private GetStatusDataMapper statusDataMapper;


    public GetScenariosSimulationHandler(Context context, GetStatusDataMapper statusDataMapper) {
        this.context = context;
        this.statusDataMapper = statusDataMapper;
    }


    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, GetScenariosAction action, Action<?> sourceAction) {

        // null, or any value other than the Boolean.TRUE constant, counts as not yet loaded.
        if (Boolean.TRUE != home.data().get(scenariosLoadedKey)) {

            // The asset is chosen by the action's home id rather than by home.id().
            final GetStatusData existingData = loadScenarios(action.getHomeId());

            if (existingData != null) {
                final Home existingHome = existingData.home();

                // A parsed file without a home section is treated like a failed load, leaving the
                // flag unset.
                if (existingHome != null) {

                    // The returned home only gains the flag; the scenarios arrive through the
                    // follow-up GetScenariosReceivedAction.
                    return new ActionResult<>(
                            home.toBuilder()
                                    .data(
                                            home.data().toBuilder()
                                                    .put(scenariosLoadedKey, Boolean.TRUE)
                                                    .build())
                                    .build(),
                            new GetScenariosReceivedAction(existingHome));
                }
            }
        }

        // Already loaded or nothing usable parsed: the home passes through with no follow-up
        // action.
        return new ActionResult<>(home);
    }


    private GetStatusData loadScenarios(String homeId) {

        // For example, a home id of h1 selects the asset scenarios_h1.json.
        final String jsonResponse = AssetUtils.loadJSONAsset(context, AssetUtils.getSimulationAssetPath(context, "scenarios_" + homeId + ".json"));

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
