/*
 * Runs IAP messaging over another operation's BLE link. open installs a listener on the link and
 * opens the link on a serial dispatch queue, and from then on the link's callbacks drive the
 * lifecycle. On onCancel, an IapConnection is created once with an IapCallback and then started.
 * Incoming link data is appended to pending under the static LOCK with a notify. Errors or
 * completion clear pending and wake a waiter. Outgoing bytes go through process to the IAP client,
 * and iapRunning records whether that client has been started.
 */
package app.iap;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import com.dordatix.iap.IapConnection;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaOperation;
import com.dordatix.obveza.ObvezaState;

import java.util.ArrayDeque;

/**
 * A {@link ObvezaOperation} that first opens a BLE Connection, and uses Iap communication to communicate.
 */
public final class BtIapConnection extends ObvezaOperation<ObvezaState> {

    /**
     * Because this lock is static, it is shared by every instance, and it guards pending.
     */
    public static final Object LOCK = new Object();
    public final ArrayDeque<byte[]> pending = new ArrayDeque<>();

    public final ObvezaOperation<ObvezaState> link;
    public final DispatchQueue executor = new DispatchQueue("bt-iap client", DispatchQueueType.Serial);

    public IapConnection iapClient = null;
    public boolean iapRunning = false;

    public BtIapConnection(final ObvezaState state, final ObvezaOperation<ObvezaState> link) {
        super(state);
        this.link = link;
    }

    @Override
    public final void open() {
        executor.execute(new Runnable() {
         @Override
         public void run() {
            link.listener = new OperationListener() {

                // BLE link failed with an error code.
                @Override
                public void onError(final int ecode) {
                    synchronized (LOCK) {
                        pending.clear();
                        LOCK.notify();
                    }
                    // IAP and the link are torn down only if IAP was started. The flag is cleared
                    // first, so a later close does not repeat the teardown.
                    if (iapRunning) {
                        iapRunning = false;
                        iapClient.stop();
                        link.close();
                    }

                    Logger.logf("bt ecode %d", ecode);
                    fail(ecode);
                }

                @Override
                public void onComplete() {
                    synchronized (LOCK) {
                        pending.clear();
                        LOCK.notify();
                    }
                    complete();
                }

                // BLE link device, ready for communication.
                @Override
                public void onCancel() {
                    Logger.log("bt connected ...");

                    final IapRouter router = new IapRouter() {
                    };

                    Logger.log("start iap routing ( java )");
                    // The client is built only once and reused on later onCancel calls, but
                    // initChannel and start run every time.
                    if (iapClient == null) {
                        iapClient = new IapConnection();
                        iapClient.setListener(new IapCallback(BtIapConnection.this, router));
                    }
                    iapClient.initChannel();
                    iapRunning = true;
                    iapClient.start();
                }

                // BLE link device is sending data.
                @Override
                public void onData(byte[] bytes) {
                    final Object lock = LOCK;
                    synchronized (lock) {
                        pending.add(bytes);
                        lock.notify();
                    }
                }
            };

            // start opening BLE link.
            link.open();
         }});
    }

    @Override
    public final void close() {
        // Does nothing unless IAP was started, so closing before onCancel neither closes the link
        // nor completes.
        if (iapRunning) {
            iapRunning = false;

            if (iapClient != null) {
                iapClient.stop();
            }
            if (null != link) {
                link.close();
                complete();
            }
        }
    }

    @Override
    public final boolean isDone() {
        return iapRunning;
    }

    /**
     * Only usable after onCancel has created iapClient.
     */
    @Override
    public final boolean process(byte[] bytes) {
        iapClient.sendMessage(bytes, bytes.length);
        return true;
    }

    public interface IapRouter {
    }
}
