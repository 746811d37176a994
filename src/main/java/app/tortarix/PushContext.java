/*
 * Bundles what the handler's sequence filter needs: this session's state, the recorded bridge and
 * module sequences, and the dispatcher for home-status requests.
 */
package app.tortarix;

import app.dispatch2.ModelActionDispatcher;

public final class PushContext {
    public final SessionState state;
    public final SequenceMaps maps;
    public final ModelActionDispatcher eventDispatcher;

    public PushContext(SessionState state, SequenceMaps maps, ModelActionDispatcher eventDispatcher) {
        this.state = state;
        this.maps = maps;
        this.eventDispatcher = eventDispatcher;
    }
}
