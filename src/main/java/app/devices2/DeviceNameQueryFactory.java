/*
 * Answers a device-name request without any API call. The current state is returned unchanged,
 * along with a ValueAction keyed by the module id. That action carries one new intent for the
 * module, with an empty modules list in its config.
 */
package app.devices2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.ValueAction;
import app.parsers.HomeFieldKeys;
import app.requests.DeviceNameRequest;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;
import app.home.model2.Config;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class DeviceNameQueryFactory implements RequestFactory {

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher, final Object o, final Object o2, final TrackedValue trackedValue) {
        SyncState module = (SyncState) o;
        DeviceNameRequest deviceNameRequest = (DeviceNameRequest) o2;
        String str = deviceNameRequest.moduleId;
        String title = module.title();
        ManageModuleIntent.ManageModuleIntentBuilder builder = new ManageModuleIntent.ManageModuleIntentBuilder();
        String deviceId = deviceNameRequest.deviceId;
        // The device is the module's bridge (kept as title); a module's id is its deviceId().
        builder.title(deviceId);
        builder.deviceId(str);
        Config.ConfigBuilder configBuilder = Config.builder();
        // The new config holds only an empty modules list; nothing from the module's current
        // config is copied.
        configBuilder.set(HomeFieldKeys.modules, ImmutableList.of());
        builder.endDate(configBuilder.build());
        // Only keep the bridge when it differs from the device itself.
        if (title != null && !title.equals(deviceId)) {
            builder.title(title);
        }
        // Only the ValueAction carries the new intent; the state itself goes back as it came in.
        LoadResult result = new LoadResult<>(module, new ValueAction(ImmutableList.of(builder.build()), str));
        return result;
    }
}
