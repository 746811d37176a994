/*
 * Install configuration that returns two fixed UUIDs and a one-element id array. Each call parses
 * the UUID strings again, so callers get equal but distinct UUID objects and a new array.
 */
package com.dordatix.dordatix.v2.install.dagger.configuration;

import com.dordatix.libraries.module_install.dagger.type.InstallConfiguration;

import java.util.UUID;

public class StationInstallConfiguration implements InstallConfiguration {

    @Override
    public final UUID getFirstId() {
        return UUID.fromString("00000000-DECA-FADE-DECA-DEAFDECACAFF");
    }

    @Override
    public final UUID getSecondId() {
        return UUID.fromString("00000000-DECA-FADE-DECA-DEAFDECACAFE");
    }

    @Override
    public final String[] getIds() {
        return new String[]{"Dordatix"};
    }
}
