/*
 * Holds push handlers by type plus one fallback. Every change and every dispatch runs on a single
 * serial queue, so calls run in the order made and map access never overlaps.
 */
package app.provider2;

import android.os.Bundle;

import push.PushMessage;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;

public final class PushDispatcherImpl implements PushDispatcher
{
    public final DispatchQueue executor;
    public final HashMap<String, PushHandler> handlers;
    public PushHandler fallbackHandler;

    public PushDispatcherImpl() {
        super();
        this.handlers = new HashMap<String, PushHandler>();
        this.executor = new DispatchQueue("PushDispatcherImpl", DispatchQueueType.Serial);
    }

    @Override
    public final void onReceive(final PushMessage pushMessage) {
        // Stores the received message itself as the fallback handler, replacing any earlier one
        // for later dispatches.
        this.executor.execute(() -> this.fallbackHandler = pushMessage);
    }

    @Override
    public final void registerHandler(final String s, final PushHandler pushHandler) {
        this.executor.execute(() -> this.handlers.put(s, pushHandler));
    }

    @Override
    public final void dispatch(final Bundle bundle) {
        this.executor.execute(new DispatchTask(this, bundle));
    }
}
