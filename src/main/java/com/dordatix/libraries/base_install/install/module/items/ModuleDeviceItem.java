package com.dordatix.libraries.base_install.install.module.items;

import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types.ModulesInfoTypes;

/**
 * List row of a module already installed on the station: its name, kind and MAC address (the
 * module's id). Selectable: the user picks it to remove the module.
 */
public class ModuleDeviceItem implements ModuleItem {
    public String name;
    public ModulesInfoTypes type;
    public String mac;

    public ModuleDeviceItem(String name, ModulesInfoTypes type, String mac) {
        this.name = name;
        this.type = type;
        this.mac = mac;
    }

    @Override
    public final boolean isHeader() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }
}
