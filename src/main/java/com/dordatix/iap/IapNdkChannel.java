/*
 * Bridges a native library and Java. The static block loads iap_ndk_channel, the native methods
 * drive it, and the public instance methods serve as callbacks. Each callback first checks
 * kitListener and, if it is set, hands the whole call to it. Otherwise the callback works on the
 * owner BtIapConnection of iapNdkChannelListener, using its pending queue, iapRunning flag and
 * link. BtIapConnection.LOCK lets iapStop wake a thread blocked in read. With neither listener
 * set, write returns ECodeFailed and read returns null. get() returns one shared instance.
 */
package com.dordatix.iap;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaOperation;

import app.iap.BtIapConnection;
import app.iap.IapCallback;

import java.io.UnsupportedEncodingException;

public class IapNdkChannel {
    static {
        // Runs once when the class is initialized, before any native method can be bound. If the
        // library cannot be found, loading throws UnsatisfiedLinkError.
        System.loadLibrary("iap_ndk_channel");
    }

    // JNI function
    public native void init(String jniClassPath);

    public native void start();

    public native void sendObvezaMessage(byte[] data, int size);

    public native boolean processing();

    public native void stop();

    public native void release();

    // Instance management
    private static IapNdkChannel Instance = null;

    /**
     * JNI expects slash-separated names, so this yields "com/dordatix/iap/IapNdkChannel".
     */
    public static String classPath() {
        return IapNdkChannel.class.getName().replace(".", "/");
    }

    public static IapNdkChannel get() {
        if (Instance == null) {
            Instance = new IapNdkChannel();
        }
        return Instance;
    }

    public IapNdkChannel() {
    }

    // Set listener for ndk
    private IapCallback iapNdkChannelListener = null;
    /** The kits' listener (BtIapChannel); when set, the native calls go to it. */
    private IapNdkChannelListener kitListener = null;

    /**
     * Passing null clears the kit listener, so later callbacks fall back to the IapCallback path.
     */
    public void setIapNdkChannelListener(IapNdkChannelListener listener) {
        kitListener = listener;
    }

    /**
     * The app generation's listener (BtIapConnection's IapCallback): the callbacks below work on its
     * owner connection.
     */
    public void setIapNdkChannelListener(IapCallback listener) {
        // Both listeners can be set at the same time. This one is used only while kitListener is
        // null.
        iapNdkChannelListener = listener;
    }

    // C++ call those method below
    public final static int ECodeSuccess = 0;
    public final static int ECodeFailed = -1;

    /**
     * Returns 1 when a read should find data, meaning the kit listener reports isReady or the
     * owner's pending queue is non-empty. Otherwise it returns 0, including when no listener is
     * set.
     */
    public int iapReadBufferAvailable( ) {
        if (kitListener != null) {
            return kitListener.isReady() ? 1 : 0;
        }
        if (iapNdkChannelListener != null
                && iapNdkChannelListener.owner.pending.size() > 0) {
            return 1;
        }
        return 0;
    }

    public int write(byte[] data) {
        if (kitListener != null) {
            kitListener.writeData(data);
            return ECodeSuccess;
        }
        if (iapNdkChannelListener != null) {
            BtIapConnection connection = iapNdkChannelListener.owner;
            // When the connection is not running, the data is dropped but ECodeSuccess is still
            // returned. Only a missing listener yields ECodeFailed.
            if (!connection.iapRunning) {
                Logger.warn("not in iapConnect state, skip read data");
            } else {
                Logger.debug("write called (java)");
                ObvezaOperation<?> client = connection.link;
                // With no link, the data is dropped and success is still reported.
                if (client != null) {
                    client.process(data);
                }
            }
            return ECodeSuccess;
        }
        return ECodeFailed;
    }

    public byte[] read() {
        if (kitListener != null) {
            return kitListener.readData();
        }
        if (iapNdkChannelListener != null) {
            IapCallback listener = iapNdkChannelListener;
            Logger.debug("read called (java)");
            // Queued data is returned at once, without blocking.
            if (listener.owner.pending.size() > 0) {
                return listener.owner.pending.poll();
            }
            try {
                // Returns an empty array rather than null, which keeps this case apart from the
                // case where no listener is set.
                if (!listener.owner.iapRunning) {
                    Logger.warn("not in iapConnect state, skip read data");
                    return new byte[0];
                }
                Logger.debug("semaphore wait");
                Object lock = BtIapConnection.LOCK;
                // Block until data arrives or the channel is stopped
                synchronized (lock) {
                    // Waits with no timeout until another thread notifies LOCK, as iapStop does.
                    // An interrupt is logged and then handled like a wake-up. If the queue is
                    // still empty afterward, the empty array below is returned.
                    lock.wait();
                }
            } catch (InterruptedException error) {
                Logger.error(error);
            }
            Logger.debug("there buffer, lets return em");
            if (listener.owner.pending.size() > 0) {
                return listener.owner.pending.poll();
            }
            Logger.warn("error, no read data for iap channel (java)");
            return new byte[0];
        }
        // Returns null only when neither listener is set.
        return null;
    }

    public void iapStart() {
        if (kitListener != null) {
            kitListener.onStart();
            return;
        }
        if (iapNdkChannelListener != null) {
            IapCallback listener = iapNdkChannelListener;
            Logger.trace();
            BtIapConnection.IapRouter stateListener = listener.router;
            // The connection is marked running only when a router is set. Without a router, later
            // write calls drop their data and read calls return empty arrays.
            if (stateListener != null) {
                Logger.debug("iap connected ...");
                BtIapConnection client = listener.owner;
                Object lock = BtIapConnection.LOCK;
                client.iapRunning = true;
                ObvezaOperation.OperationListener clientListener = client.listener;
                if (clientListener != null) {
                    clientListener.onCancel();
                }
            }
        }
    }

    public void iapStop() {
        if (kitListener != null) {
            kitListener.onStop();
            return;
        }
        if (iapNdkChannelListener != null) {
            IapCallback listener = iapNdkChannelListener;
            Logger.trace();
            // The owner is closed before readers are woken. A woken reader then rechecks pending
            // and returns its head or an empty array.
            listener.owner.close();
            try {
                // Wake up a reader blocked in read()
                synchronized (BtIapConnection.LOCK) {
                    BtIapConnection.LOCK.notifyAll();
                }
            } catch (Exception error) {
                Logger.warn(error.getMessage());
            }
            BtIapConnection.IapRouter stateListener = listener.router;
            if (stateListener != null) {
                Logger.debug("iap disconnected ...");
                BtIapConnection client = listener.owner;
                Object lock = BtIapConnection.LOCK;
                // close() above already reported the completion.
                client.done = true;
            }
        }
    }

    public void iapLoopError() {
        if (kitListener != null) {
            kitListener.onError();
            return;
        }
        if (iapNdkChannelListener != null) {
            BtIapConnection.IapRouter stateListener = iapNdkChannelListener.router;
            // Without a router, an error from the native loop is only passed to the kit listener,
            // if one is set. Otherwise the owner is failed with the fixed code -3.
            if (stateListener != null) {
                Logger.debug("iap error ...");
                BtIapConnection client = iapNdkChannelListener.owner;
                Object lock = BtIapConnection.LOCK;
                client.fail(-3);
            }
        }
    }

    /**
     * Returns ECodeSuccess in every case, even with no listener. The whole data array goes to
     * deliver, and len is used only for logging.
     */
    public int obvezaResponse(byte[] data, int len) {
        if (kitListener != null) {
            kitListener.onDataReceived(data, len);
            return ECodeSuccess;
        }
        if (iapNdkChannelListener != null) {
            IapCallback listener = iapNdkChannelListener;
            Logger.debug("obveza-response: size:%d", len);
            listener.owner.deliver(data);
        }
        return ECodeSuccess;
    }

    /**
     * Decodes the bytes as UTF-8 and logs them at info level. Every JVM must support UTF-8, so the
     * catch branch does not run in practice.
     */
    public void logger(byte[] data) {
        try {
            Logger.info(new String(data, "UTF-8"));
        } catch (UnsupportedEncodingException error) {
            Logger.error(error);
        }
    }
}
