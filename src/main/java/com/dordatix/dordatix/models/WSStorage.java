package com.dordatix.dordatix.models;

import com.dordatix.dordatix.nslibrary.NABaseApp;

/**
 * The legacy screens' global store (the preferences NABaseApp keeps for them), emptied when the
 * account signs out.
 */
public final class WSStorage {

    private WSStorage() {
    }

    public static void clear() {
        NABaseApp.getInstance().services.getPreferences().clear();
    }
}
