/*
 * Applies a device update locally, with no API call. ModuleMerger merges the result's device into
 * the current SyncState, and that merged state becomes the whole result.
 */
package app.devices2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.module.merge.ModuleMerger;
import app.requests.DeviceUpdateResult;
import app.sync.SyncState;

public final class DeviceHomeQueryFactory implements RequestFactory {

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher, final Object o, final Object o2, final TrackedValue trackedValue) {
        // The first object must be the current state and the second a DeviceUpdateResult; any
        // other type throws ClassCastException.
        SyncState module = (SyncState) o;
        DeviceUpdateResult deviceUpdateResult = (DeviceUpdateResult) o2;
        return new LoadResult<>(ModuleMerger.mergeDevice(module, deviceUpdateResult.device));
    }
}
