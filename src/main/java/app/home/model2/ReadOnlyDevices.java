package app.home.model2;

import com.google.common.collect.ImmutableList;

import app.sync.SyncState;

/**
 * The devices the user can see read-only (stations shared with them), as the read-only devices
 * endpoint returns them; merged into the account's read-only home. Build one with
 * DeviceList.Builder.
 */
public final class ReadOnlyDevices {
    private final ImmutableList<SyncState> modules;

    ReadOnlyDevices(ImmutableList<SyncState> modules) {
        this.modules = modules != null ? modules : ImmutableList.<SyncState>of();
    }

    public ImmutableList<SyncState> getSyncStates() {
        return modules;
    }

    /** The same modules, as the field getter of the parser reads them. */
    public ImmutableList<SyncState> getRooms() {
        return modules;
    }

    public abstract static class Builder {

        public abstract Builder setModules(ImmutableList<SyncState> modules);

        public abstract ReadOnlyDevices build();
    }
}
