/*
 * Handles an identify request in two steps. First it copies the module's config, stamps the
 * identify start time into the copy and rebuilds the current intent from progress(); that intent
 * becomes the returned state. It also builds a second intent with the same device id and title,
 * whose config holds only the identify id. That second intent is returned inside a ValueAction
 * keyed by the device name.
 */
package app.devices2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.ValueAction;
import app.parsers.HomeFieldKeys;
import app.requests.IdentifyRequest;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;
import app.home.model2.Config;
import app.time.clock.Clock;

import com.google.common.collect.ImmutableList;

import java.util.regex.Pattern;

public final class DeviceQueryBuilder implements RequestFactory {

    /**
     * Clock that supplies the identify start time.
     */
    public final Clock tokenSource;

    public DeviceQueryBuilder(final Clock tokenSource) {
        this.tokenSource = tokenSource;
    }

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher, final Object o, final Object o2, final TrackedValue callback) {
        final SyncState syncState = (SyncState) o;
        final IdentifyRequest identifyRequest = (IdentifyRequest) o2;
        final ManageModuleIntent.ManageModuleIntentBuilder progress = syncState.progress();
        final  Config.ConfigBuilder builder = syncState.endDate().toBuilder();
        // The start time is stored in whole epoch seconds.
        builder.set(HomeFieldKeys.identifyStart, tokenSource.getEpochSeconds());
        progress.endDate(builder.build());
        // This rebuilt intent, with the stamped config, is the state the LoadResult hands back.
        final ManageModuleIntent current = progress.build();
        final Pattern pattern = SyncState.hashSuffixPattern;
        // Separate intent carrying the identify request for the module.
        final ManageModuleIntent.ManageModuleIntentBuilder identifyBuilder = new ManageModuleIntent.ManageModuleIntentBuilder();
        identifyBuilder.deviceId(syncState.deviceId());
        identifyBuilder.title(syncState.title());
        // A fresh config, so the identify intent carries no other keys from the module.
        final Config.ConfigBuilder identifyConfig = Config.builder();
        identifyConfig.set(HomeFieldKeys.identify, identifyRequest.id);
        identifyBuilder.endDate(identifyConfig.build());
        final ManageModuleIntent identifyIntent = identifyBuilder.build();
        final String deviceName = syncState.deviceName();
        // The action is keyed by deviceName(), not by deviceId().
        return new LoadResult<>(current, new ValueAction(ImmutableList.of(identifyIntent), deviceName));
    }
}
