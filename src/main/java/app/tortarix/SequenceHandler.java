package app.tortarix;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeStatusReceivedAction;
import app.home.model.HomeData;
import app.parsers.HomeFieldKeys;
import app.sync.SyncState;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.google.common.collect.ImmutableList;

/**
 * Runs once a home's status has been received (HomeStatusCallback dispatches the action right after
 * the status itself): every bridge of the home that reports a sequence id and a bridged-module list
 * ("sequence_id" in its config, "modules_bridged") has that id recorded in the shared SequenceMaps,
 * for the bridge and for each module it bridges. EmbeddedJsonPushHandler compares each push with
 * these entries (a push at or below them is stale). The home model is left as it is.
 */
public final class SequenceHandler implements RequestFactory<HomeData, HomeStatusReceivedAction> {
    public final SequenceMaps sequenceMaps;

    public SequenceHandler(SequenceMaps sequenceMaps) {
        this.sequenceMaps = sequenceMaps;
    }

    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData previous, HomeStatusReceivedAction action, TrackedValue<?> trackedValue) {
        final ImmutableList<SyncState> modules = previous != null ? previous.getModules() : null;
        if (modules != null) {
            for (SyncState module : modules) {
                final Integer sequenceId = module.endDate() != null ? module.endDate().get(HomeFieldKeys.sequenceId) : null;
                final ImmutableList<String> bridgedModuleIds = module.tags();
                // Modules without a sequence id or without a bridged-module list are skipped; an
                // empty list still records the bridge's own id.
                if (sequenceId != null && bridgedModuleIds != null) {
                    sequenceMaps.bridgeSequences.put(module.getId(), sequenceId);
                    for (String bridgedModuleId : bridgedModuleIds) {
                        sequenceMaps.moduleSequences.put(new ModuleKey(action.getHomeId(), bridgedModuleId), sequenceId);
                    }
                }
            }
        }
        return new LoadResult<>(previous);
    }
}
