package app.home.model;

import com.google.common.base.Function;

import app.sync.SyncState;

/**
 * Maps a module to its device id.
 */
public final class DeviceIdFunction implements Function<SyncState, String> {
    @Override
    public String apply(SyncState module) {
        return module == null ? null : module.deviceId();
    }
}
