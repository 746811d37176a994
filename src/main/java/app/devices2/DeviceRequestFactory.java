package app.devices2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.parsers.HomeFieldKeys;
import app.requests.ResetDeviceRequest;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;
import app.home.model2.Config;

/**
 * Handles ResetDeviceRequest locally with no API call. It rebuilds the intent from progress() with
 * a config copied from endDate(), less its pending resets.
 */
public final class DeviceRequestFactory implements RequestFactory {

    @Override
    public final LoadResult create(final ModelDispatcher ModelDispatcher, final Object o,
            final Object o2, final TrackedValue trackedValue) {
        SyncState syncState = (SyncState) o;
        ResetDeviceRequest resetDeviceRequest = (ResetDeviceRequest) o2;
        ManageModuleIntent.ManageModuleIntentBuilder manageModuleIntentBuilder = syncState.progress();
        Config endDate = syncState.endDate();
        Config.ConfigBuilder configBuilder = endDate.toBuilder();
        configBuilder.set(HomeFieldKeys.resets, null);
        manageModuleIntentBuilder.endDate(configBuilder.build());
        return new LoadResult<>(manageModuleIntentBuilder.build());
    }
}
