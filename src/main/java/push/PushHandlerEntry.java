package push;

import androidx.core.util.Pair;

import app.provider2.PushHandler;

/**
 * One keyed push handler that a module contributes: the push type and the handler that the push
 * dispatcher registers for it (MultiKitApplication's keyed entries).
 */
public final class PushHandlerEntry extends Pair<String, PushHandler> {
    public PushHandlerEntry(String type, PushHandler handler) {
        super(type, handler);
    }
}
