package app.home.model2;

import com.google.common.collect.ImmutableList;

import app.sync.SyncState;

/**
 * Collects the modules of the read-only devices response while it is parsed.
 */
public final class DeviceList {

    private DeviceList() {
    }

    public static final class Builder extends ReadOnlyDevices.Builder {
        private ImmutableList<SyncState> modules;

        @Override
        public Builder setModules(ImmutableList<SyncState> modules) {
            this.modules = modules;
            return this;
        }

        @Override
        public ReadOnlyDevices build() {
            return new ReadOnlyDevices(modules);
        }
    }
}
