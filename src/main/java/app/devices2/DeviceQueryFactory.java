/*
 * Answers a home query request without an API call. The module state is returned unchanged.
 * Alongside it goes a ValueAction keyed by the request's home id, holding one fresh intent with
 * the module's device id and title whose config only sets refreshStatus to true.
 */
package app.devices2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.ValueAction;
import app.model.HomeScoped;
import app.parsers.HomeFieldKeys;
import app.requests.HomeQueryRequest;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;
import app.home.model2.Config;

import com.google.common.collect.ImmutableList;

import java.util.regex.Pattern;

public final class DeviceQueryFactory implements RequestFactory {

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher, final Object o, final Object o2, final TrackedValue trackedValue) {
        SyncState module = (SyncState) o;
        // Only the home id is read from the request, through its HomeScoped type.
        HomeScoped homeQueryRequest = (HomeQueryRequest) o2;
        Pattern pattern = SyncState.hashSuffixPattern;
        ManageModuleIntent.ManageModuleIntentBuilder builder = new ManageModuleIntent.ManageModuleIntentBuilder();
        builder.deviceId(module.deviceId());
        builder.title(module.title());
        Config.ConfigBuilder configBuilder = Config.builder();
        // No other keys from the module's config are copied into this intent.
        configBuilder.set(HomeFieldKeys.refreshStatus, Boolean.TRUE);
        builder.endDate(configBuilder.build());
        ManageModuleIntent manageModuleIntent = builder.build();
        String homeId = homeQueryRequest.getHomeId();
        ValueAction action = new ValueAction(ImmutableList.of(manageModuleIntent), homeId);
        return new LoadResult<>(module, action);
    }
}
