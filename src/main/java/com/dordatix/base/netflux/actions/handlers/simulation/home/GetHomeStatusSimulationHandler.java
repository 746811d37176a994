/*
 * Serves a home's live status from a per-home JSON asset in simulation mode. When the status flag
 * is absent, execute calls loadStatus, which reads the asset named by the home id and parses it
 * with the status mapper. Any parsed result sets the flag on the home and is emitted, together
 * with the id, in an UpdateHomeStatusAction. Failures are logged and leave the home unchanged, so
 * a later request retries.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import android.content.Context;

import com.google.gson.stream.JsonReader;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.UpdateHomeStatusAction;
import com.dordatix.base.netflux.utils.AssetUtils;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.io.StringReader;

public class GetHomeStatusSimulationHandler implements ActionHandler<Home, GetHomeStatusAction> {

    /**
     * Separate from the config and scenarios flags, so status loads once per home regardless of
     * the others.
     */
    private static final MapperKey<Boolean> statusLoadedKey = new MapperKey<>("local_json_status_loaded", BooleanMapper.getInstance());

    private Context context;
    private GetStatusDataMapper statusDataMapper;


    public GetHomeStatusSimulationHandler(Context context, GetStatusDataMapper statusDataMapper) {
        this.context = context;
        this.statusDataMapper = statusDataMapper;
    }


    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, GetHomeStatusAction action, Action<?> initialAction) {

        // null, or any value other than the Boolean.TRUE constant, counts as not yet loaded.
        if (Boolean.TRUE != home.data().get(statusLoadedKey)) {

            // The id comes from the action, not from the home state, and is passed both to the
            // loader and to the follow-up action.
            String identifier = action.getHomeId();
            final GetStatusData statusData = loadStatus(identifier);

            // Unlike the config and scenario handlers, any parsed result is accepted, with no
            // check for a home section.
            if (statusData != null) {

                // The returned home only gains the flag; the status itself reaches the state
                // through UpdateHomeStatusAction.
                return new ActionResult<>(
                        home.toBuilder()
                                .data(
                                        home.data().toBuilder()
                                                .put(statusLoadedKey, Boolean.TRUE)
                                                .build())
                                .build(),
                        new UpdateHomeStatusAction(statusData, identifier));
            }
        }

        // Already loaded or parse failed: the home passes through with no follow-up action.
        return new ActionResult<>(home);
    }


    private GetStatusData loadStatus(String mockedHomeIdentifier) {

        // The asset is named by the home id alone, so h1 selects h1.json, unlike the prefixed
        // config and scenario assets.
        final String jsonResponse = AssetUtils.loadJSONAsset(context, AssetUtils.getSimulationAssetPath(context, mockedHomeIdentifier + ".json"));
        GetStatusData statusData = null;

        JsonReader reader = null;
        // Exceptions while parsing are logged and leave statusData null, which execute treats as
        // nothing loaded.
        try {
            reader = new JsonReader(new StringReader(jsonResponse));
            statusData = statusDataMapper.parse(reader);
        } catch (Exception e) {
            Logger.DEFAULT.error(e);
        } finally {
            // reader stays null if its constructor threw; a close failure is only logged, so a
            // parsed result is still returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Logger.DEFAULT.error(e);
                }
            }
        }

        return statusData;
    }
}
