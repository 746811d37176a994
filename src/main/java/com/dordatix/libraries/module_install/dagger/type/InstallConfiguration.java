/*
 * Interface exposing two UUID getters and a string array of ids.
 */
package com.dordatix.libraries.module_install.dagger.type;

import java.util.UUID;

public interface InstallConfiguration {
    UUID getFirstId();

    UUID getSecondId();

    String[] getIds();
}
