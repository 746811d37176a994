package com.dordatix.iap;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaClient;
import com.dordatix.obveza.ObvezaMessage;

import iapsession.BtIapChannelListener;
import app.iap.BtIapConnection;
import iapsession.ConnectionStateHandler;

import java.io.UnsupportedEncodingException;

/**
 * Bridge between the native channel library and the Java connection; the native side calls the
 * public methods below.
 */
class IapNdkChannel {
    static {
        // Loaded during class initialization, so the native methods are bound before any instance
        // can call them.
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

    /**
     * One shared instance, created on the first call and returned to every caller after that.
     */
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

    /**
     * Every callback casts this listener to BtIapChannelListener, so any other IapCallback throws
     * ClassCastException.
     */
    public void setIapNdkChannelListener(IapCallback listener) {
        iapNdkChannelListener = listener;
    }

    // C++ call those method below
    public final static int ECodeSuccess = 0;
    /**
     * Status codes returned to the native caller.
     */
    public final static int ECodeFailed = -1;

    /**
     * Gives 1 while queued data is waiting, and 0 otherwise, including when no listener is set.
     */
    public int iapReadBufferAvailable( ) {
        if (iapNdkChannelListener != null
                && ((BtIapChannelListener) iapNdkChannelListener).connection.readQueue.size() > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * ECodeSuccess comes back whenever a listener is set, even if the data is skipped because the
     * link is down or has no client; only a missing listener gives ECodeFailed.
     */
    public int write(byte[] data) {
        if (iapNdkChannelListener != null) {
            BtIapConnection connection = ((BtIapChannelListener) iapNdkChannelListener).connection;
            if (!connection.connected) {
                Logger.warn("not in iapConnect state, skip read data");
            } else {
                Logger.debug("write called (java)");
                ObvezaClient<ObvezaMessage> client = connection.obveza;
                if (client != null) {
                    client.write(data);
                }
            }
            return ECodeSuccess;
        }
        return ECodeFailed;
    }

    /**
     * Queued data is returned first. Otherwise the call blocks on the shared lock. An empty array
     * means disconnected or nothing arrived after waking. Null means no listener.
     */
    public byte[] read() {
        if (iapNdkChannelListener != null) {
            BtIapChannelListener listener = (BtIapChannelListener) iapNdkChannelListener;
            Logger.debug("read called (java)");
            if (listener.connection.readQueue.size() > 0) {
                return (byte[]) listener.connection.readQueue.poll();
            }
            try {
                if (!listener.connection.connected) {
                    Logger.warn("not in iapConnect state, skip read data");
                    return new byte[0];
                }
                Logger.debug("semaphore wait");
                Object lock = BtIapConnection.lock;
                // Block until data arrives or the channel is stopped
                synchronized (lock) {
                    // iapStop's notifyAll on the same lock is what releases this wait.
                    lock.wait();
                }
            } catch (InterruptedException error) {
                // An interrupt is only logged; the code then falls through to the queue check
                // below.
                Logger.error(error);
            }
            Logger.debug("there buffer, lets return em");
            if (listener.connection.readQueue.size() > 0) {
                return (byte[]) listener.connection.readQueue.poll();
            }
            Logger.warn("error, no read data for iap channel (java)");
            return new byte[0];
        }
        return null;
    }

    public void iapStart() {
        if (iapNdkChannelListener != null) {
            BtIapChannelListener listener = (BtIapChannelListener) iapNdkChannelListener;
            Logger.trace();
            BtIapConnection.StateListener stateListener = listener.stateListener;
            if (stateListener != null) {
                ConnectionStateHandler handler = (ConnectionStateHandler) stateListener;
                Logger.debug("iap connected ...");
                ObvezaClient<?> client = handler.session.connector.client;
                Object lock = BtIapConnection.lock;
                // The client is marked connected before its listener is told, so onConnected sees
                // the connected state.
                client.connected = true;
                ObvezaClient.Listener clientListener = client.listener;
                if (clientListener != null) {
                    clientListener.onConnected();
                }
            }
        }
    }

    public void iapStop() {
        if (iapNdkChannelListener != null) {
            BtIapChannelListener listener = (BtIapChannelListener) iapNdkChannelListener;
            Logger.trace();
            // The connection is closed before the reader is woken, so a woken read returns
            // leftover data or an empty array.
            listener.connection.close();
            try {
                // Wake up a reader blocked in read()
                synchronized (BtIapConnection.lock) {
                    BtIapConnection.lock.notifyAll();
                }
            } catch (Exception error) {
                Logger.warn(error.getMessage());
            }
            BtIapConnection.StateListener stateListener = listener.stateListener;
            if (stateListener != null) {
                ConnectionStateHandler handler = (ConnectionStateHandler) stateListener;
                Logger.debug("iap disconnected ...");
                ObvezaClient<?> client = handler.session.connector.client;
                Object lock = BtIapConnection.lock;
                client.onDisconnected();
            }
        }
    }

    public void iapLoopError() {
        if (iapNdkChannelListener != null) {
            BtIapConnection.StateListener stateListener =
                    ((BtIapChannelListener) iapNdkChannelListener).stateListener;
            if (stateListener != null) {
                ConnectionStateHandler handler = (ConnectionStateHandler) stateListener;
                Logger.debug("iap error ...");
                ObvezaClient<?> client = handler.session.connector.client;
                Object lock = BtIapConnection.lock;
                client.fail(-3);
            }
        }
    }

    /**
     * Always reports success; without a listener the response is simply dropped.
     */
    public int obvezaResponse(byte[] data, int len) {
        if (iapNdkChannelListener != null) {
            BtIapChannelListener listener = (BtIapChannelListener) iapNdkChannelListener;
            Logger.debug("obveza-response: size:%d", len);
            listener.connection.handleResponse(data);
        }
        return ECodeSuccess;
    }

    public void logger(byte[] data) {
        try {
            // UTF-8 support is required on every Java platform, so this catch does not fire in
            // practice.
            Logger.info(new String(data, "UTF-8"));
        } catch (UnsupportedEncodingException error) {
            Logger.error(error);
        }
    }
}
