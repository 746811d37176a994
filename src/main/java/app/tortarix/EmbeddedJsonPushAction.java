package app.tortarix;

import app.home.action.BaseParcelableAction;

/**
 * An embedded JSON push once EmbeddedJsonPushHandler has dropped its stale or foreign parts; the
 * handler posts it on the model dispatcher.
 */
public final class EmbeddedJsonPushAction extends BaseParcelableAction {
    public final PushPayload payload;

    public EmbeddedJsonPushAction(PushPayload payload) {
        this.payload = payload;
    }
}
