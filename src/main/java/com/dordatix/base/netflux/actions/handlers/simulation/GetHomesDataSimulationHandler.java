/*
 * Answers a homes-data request from a bundled JSON asset instead of the network. execute reloads
 * when the state has no homes or lacks the loaded flag. In that case loadHomesData reads the asset
 * and parses it with the injected mapper. On success the handler sets the flag in the state's data
 * map and emits an UpdateBaseDataAction carrying the parsed data. Read or parse failures are
 * logged and leave the state unchanged, so a later request tries again.
 */
package com.dordatix.base.netflux.actions.handlers.simulation;

import android.content.Context;

import com.google.gson.stream.JsonReader;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.UpdateBaseDataAction;
import com.dordatix.base.netflux.utils.AssetUtils;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.io.StringReader;
import java.util.Collections;

public class GetHomesDataSimulationHandler implements ActionHandler<BaseData, GetHomesDataAction> {


    /**
     * Marker kept in the state's data map once the asset has parsed; while it holds Boolean.TRUE
     * and homes exist, the file is not read again.
     */
    private static final MapperKey<Boolean> loadedKey = new MapperKey<>("local_json_data_loaded", BooleanMapper.getInstance());

    private Context context;
    private GetHomesDataMapper homesDataMapper;


    public GetHomesDataSimulationHandler(Context context, GetHomesDataMapper homesDataMapper) {
        this.context = context;
        this.homesDataMapper = homesDataMapper;
    }


    @Override
    public ActionResult<BaseData> execute(Dispatcher<?> dispatcher, BaseData baseData, GetHomesDataAction action, Action<?> initialAction) {

        // A missing entry (null) or any value other than the Boolean.TRUE constant counts as not
        // loaded, as does an empty home list even when the flag is set.
        if (baseData.homeList().isEmpty() || Boolean.TRUE != baseData.data().get(loadedKey)) {

            final BaseData newBaseData = loadHomesData();

            if (newBaseData != null) {
                // The returned state only gains the flag; the parsed homes reach the state through
                // the follow-up UpdateBaseDataAction rather than being merged here.
                return new ActionResult<>(
                        baseData.toBuilder()
                                .data(
                                        baseData.data().toBuilder()
                                                .put(loadedKey, Boolean.TRUE)
                                                .build())
                                .build(),
                        Collections.singletonList(new UpdateBaseDataAction(newBaseData)));
            }
        }

        // Already loaded, or the asset could not be parsed: the state passes through with no
        // follow-up action.
        return new ActionResult<>(baseData);
    }


    private BaseData loadHomesData() {

        // The asset name is fixed, so every call reads the same file.
        final String jsonResponse = AssetUtils.loadJSONAsset(context, AssetUtils.getSimulationAssetPath(context, "getHomesData.json"));
        BaseData baseData = null;

        JsonReader reader = null;
        // Any exception while building the reader or parsing is logged and leaves baseData null,
        // which execute treats as nothing loaded.
        try {
            reader = new JsonReader(new StringReader(jsonResponse));
            baseData = homesDataMapper.parse(reader);
        } catch (Exception e) {
            Logger.DEFAULT.error(e);
        } finally {
            // reader stays null if its constructor threw, so close is skipped; a failure while
            // closing is only logged, so an already parsed result is still returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Logger.DEFAULT.error(e);
                }
            }
        }

        return baseData;
    }
}
