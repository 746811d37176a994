package app.tortarix;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.SequenceAction;
import app.home.model.HomeData;

/**
 * Records the sequence id a bridge reported in the shared SequenceMaps, the bridge entry that
 * EmbeddedJsonPushHandler compares each push with (a push at or below it is stale). An older id
 * never replaces a newer one. The home model is left as it is.
 */
public final class SequenceHandler implements RequestFactory<HomeData, SequenceAction> {
    public final SequenceMaps sequenceMaps;

    public SequenceHandler(SequenceMaps sequenceMaps) {
        this.sequenceMaps = sequenceMaps;
    }

    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData previous, SequenceAction action, TrackedValue<?> trackedValue) {
        Integer last = sequenceMaps.bridgeSequences.get(action.bridgeId);
        if (last == null || last < action.sequenceId) {
            sequenceMaps.bridgeSequences.put(action.bridgeId, action.sequenceId);
        }
        return new LoadResult<>(previous);
    }
}
