/*
 * Keeps a station and a list of ModulesInfo, and filters the station's modules down to those whose
 * id appears in that list.
 */
package com.dordatix.dordatix.main.install.modules_install.interactor.helper;

import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.libraries.base_install.install.depricated.ModulesInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Helper class to help you work with modules lists: matches the station's modules (station.modules())
 * against a list of deprecated ModulesInfo.
 */
public class ModulesHelper {

    public WeatherStation station;
    private List<ModulesInfo> modulesInfos;

    public ModulesHelper(WeatherStation station, List<ModulesInfo> modulesInfos) {
        this.station = station;
        this.modulesInfos = modulesInfos;
    }

    /**
     * The result keeps the order of station.modules(). Each module is added at most once, because
     * the inner loop breaks on the first matching ModulesInfo even if the list has duplicate ids.
     * The work is the number of modules times the number of infos.
     */
    public final LinkedList<Module> findInstalledModules() {
        LinkedList<Module> installedModules = new LinkedList<>();

        // A raw Iterator is used, so each element is cast to Module.
        Iterator iterator = station.modules().iterator();
        while (iterator.hasNext()) {
            Module module = (Module) iterator.next();

            for (ModulesInfo apiModule : modulesInfos) {
                // module.id() is the receiver, so a module with a null id throws here, while a
                // ModulesInfo with a null id simply does not match.
                if (module.id().equals(apiModule.id)) {
                    installedModules.add(module);
                    break;
                }
            }
        }
        return installedModules;
    }
}
