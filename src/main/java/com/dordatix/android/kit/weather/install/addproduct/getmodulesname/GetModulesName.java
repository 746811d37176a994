/*
 * Finds the device's station in the legacy station data and writes each module's display name into
 * the shared module list. execute() reads the list and the device id, then asks the API
 * asynchronously. Every path through the listener sets moduleList and then calls finish(), whether
 * the request fails, the reply parses, or parsing throws, so the block ends only once the reply is
 * handled. Each Module is matched to a JSON entry by comparing module.name with the entry's _id.
 */
package com.dordatix.android.kit.weather.install.addproduct.getmodulesname;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.api.error.RequestError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.google.common.base.Charsets;
import com.dordatix.workflow.Block;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills in the module names from the station data of the device; on failure the module list is emptied.
 */
public class GetModulesName extends Block {

    /**
     * Sends the station data request; set once by the constructor.
     */
    private WeatherLegacyApi                             api;
    /**
     * The list read in execute(). Its Module objects are changed in place and published again on
     * success.
     */
    private List<com.dordatix.installer.data.Module> modules;

    public GetModulesName(final WeatherLegacyApi api) {
        this.api = api;

        // moduleList is both required and provided: it is read at the start and replaced at the
        // end with the named list or an empty one.
        addProvidedParameter(SharedParameters.moduleList);
        addProvidedParameter(RequestParameters.deviceApiToken);
        addRequiredParameter(SharedParameters.moduleList);
    }

    @Override
    public void execute() {
        modules = getRequiredParameter(SharedParameters.moduleList);

        // When this is null, the reply handler skips the device search and publishes an empty
        // list.
        final String deviceId = WeatherLegacyApi.extractDeviceId(getRequiredParameter(RequestParameters.deviceApiToken));

        api.getStationsData(new WeatherLegacyApi.LegacyListener() {

            @Override
            public void onError(RequestError requestError) {
                // A failed request publishes an empty list rather than the unnamed one, and the
                // block still finishes.
                setParameter(SharedParameters.moduleList, new ArrayList<>());
                finish();
            }

            @Override
            public void onResponse(byte[] data) {
                try {
                    final String json = new String(data, Charsets.UTF_8);
                    // Shadows the modules field and holds the matching device's JSON modules
                    // array. That is why the field is reached below as
                    // GetModulesName.this.modules.
                    JSONArray modules = null;
                    if (deviceId != null) {
                        final JSONObject jsonObject = new JSONObject(json);
                        // Expects the reply to be shaped as body.devices[]. A missing key throws
                        // JSONException and lands in the catch.
                        JSONArray devices = jsonObject.getJSONObject("body").getJSONArray("devices");

                        for (int i = 0; i < devices.length(); i++) {
                            // The first device whose _id equals deviceId supplies the modules
                            // array. If none matches, modules stays null.
                            if (devices.getJSONObject(i) != null && deviceId.equals(devices.getJSONObject(i).getString("_id"))) {
                                modules = devices.getJSONObject(i).getJSONArray("modules");
                                break;
                            }
                        }
                    }

                    if (modules != null) {
                        for (com.dordatix.installer.data.Module module : GetModulesName.this.modules) {
                            String name = null;
                            for (int i = 0; i < modules.length(); i++) {
                                // Example: with JSON modules [{_id:"m1", module_name:"Garden"}], a
                                // Module named m1 gets "Garden". One named m2 finds no entry and
                                // is given null.
                                if (modules.getJSONObject(i) != null && module.name.equals(modules.getJSONObject(i).getString("_id"))) {
                                    // optString gives an empty string, not null, when the entry
                                    // has no module_name.
                                    name = modules.getJSONObject(i).optString("module_name");
                                    break;
                                }
                            }
                            // Written even when no entry matched, which sets serialNumber to null
                            // for that module.
                            module.serialNumber = name;
                        }
                        setParameter(SharedParameters.moduleList, GetModulesName.this.modules);
                    } else {
                        // A missing device id or no matching device gives an empty list.
                        setParameter(SharedParameters.moduleList, new ArrayList<com.dordatix.installer.data.Module>());
                    }
                } catch (JSONException e) {
                    Logger.error(e.getMessage());
                    // Any JSON parse or lookup failure is logged and handled like a request error.
                    setParameter(SharedParameters.moduleList, new ArrayList<>());
                }
                // Runs after every branch above, so the block always finishes once a reply
                // arrives.
                finish();
            }
        });
    }
}
