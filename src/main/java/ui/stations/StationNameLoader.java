/*
 * Workflow block that fills in display names for a list of modules, using the weather station
 * found under a station id. It reads the module list, a device API token and the station notifier
 * as parameters. It looks up the station by the token's first segment, copies the name of each
 * matching station module onto the module, then writes the list back and calls done(). If the id
 * or the station is not found, the list is passed on unchanged.
 */
package ui.stations;

import app.install.software.InstallKeys;
import app.install3.SetupKeys;
import app.location.ModuleInfo;
import app.observable.ObservableCollectionMap;
import app.store.NamedKey;
import app.weather.WeatherStationEventAdapter;
import app.weather.install.DeviceParamsRequest;
import app.workflow.Block;
import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.dordatix.android.kit.weather.models.modules.IndoorModule;
import request.keys.ServiceKeys;

import java.util.Iterator;
import java.util.List;

public final class StationNameLoader extends Block {
    /**
     * Registers the module list as both an input and an output, and the token and notifier keys as
     * outputs; start reads all three with requireParameter.
     */
    public StationNameLoader() {
        NamedKey moduleList = SetupKeys.moduleList;
        addOutput(moduleList);
        addOutput(ServiceKeys.deviceApiTokenKey);
        addOutput(InstallKeys.weatherStationsNotifierKey);
        addInput(moduleList);
    }

    @Override
    public final void start() {
        // The parameters are cast to List, String and WeatherStationEventAdapter, so a value of
        // another type fails with ClassCastException.
        List ModuleList = (List) requireParameter(SetupKeys.moduleList);
        String deviceApiToken = (String) requireParameter(ServiceKeys.deviceApiTokenKey);
        ObservableCollectionMap weatherStationNotifier = (WeatherStationEventAdapter) requireParameter(InstallKeys.weatherStationsNotifierKey);

        int flags = DeviceParamsRequest.flags;
        // The station id is the part before the first '|'
        String[] split = deviceApiToken.split("\\|");
        // split drops trailing empty strings, so a token made only of '|' characters yields an
        // empty array and leaves token null. For example, "abc|def" gives "abc".
        String token = null;
        if (split.length > 0) {
            token = split[0];
        }


        if (token != null) {
            // If no station is stored under the id, every module keeps its current name.
            WeatherStation weatherStation = (WeatherStation) weatherStationNotifier.getValue(token);
            if (weatherStation != null) {
                for (Object obj : ModuleList) {
                    ModuleInfo module = (ModuleInfo) obj;

                    String moduleId = module.id;

                    String moduleName = null;
                    // Matching tries the outdoor module, then the renmeren, then the
                    // cyvilor, then the indoor modules, and the first match wins. module.id
                    // must not be null.
                    if (weatherStation.getOutdoorModule() != null && moduleId.equals(weatherStation.getOutdoorModule().id())) {
                        moduleName = weatherStation.getOutdoorModule().name();
                    } else if (weatherStation.getRenmeren() != null && moduleId.equals(weatherStation.getRenmeren().id())) {
                        moduleName = weatherStation.getRenmeren().name();
                    } else if (weatherStation.getCyvilor() != null && moduleId.equals(weatherStation.getCyvilor().id())) {
                        moduleName = weatherStation.getCyvilor().name();
                    } else {
                        Iterator indoorModules = weatherStation.getIndoorModules().iterator();
                        while (true) {
                            if (indoorModules.hasNext()) {
                                Object obj2 = indoorModules.next();

                                IndoorModule indoorModule = (IndoorModule) obj2;
                                if (moduleId.equals(indoorModule.id())) {
                                    moduleName = indoorModule.name();
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }

                    // Assigned even when nothing matched, so a module with no match in the station
                    // ends up with a null name.
                    module.name = moduleName;
                }
            }
        }

        // The list is written back and done() is called whether or not any name changed.
        setParameter(SetupKeys.moduleList, ModuleList);
        done();
    }
}
