package com.dordatix.libraries.base_install.install.depricated;

import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types.ModulesInfoTypes;

/**
 * A module as the station reports it during the legacy installation: its name, MAC address, kind
 * and rank (the station addresses a module by its rank, e.g. to remove it). The module's id is its
 * MAC address, as the cloud's module ids are.
 */
@Deprecated
public class ModulesInfo {

    public final String id;
    public String name;
    public final String mac;
    public final ModulesInfoTypes type;
    public final int rank;

    public ModulesInfo(String name, String mac, ModulesInfoTypes type, int rank) {
        this.name = name;
        this.mac = mac;
        this.id = mac;
        this.type = type;
        this.rank = rank;
    }

    @Override
    public String toString() {
        return "ModulesInfo{mac=" + mac + ", name=" + name + ", type=" + type + ", rank=" + rank + "}";
    }
}
