/*
 * Abstract transport to one device. Subclasses implement connect, disconnect and write, and report
 * events back through the notify methods, which keep the connected flag in step and forward to the
 * single optional Listener. Each notify method reads the listener into a local once, so a listener
 * cleared on another thread between the check and the call is not dereferenced as null.
 */
package com.dordatix.obveza;

import com.dordatix.logger.Logger;

public abstract class ObvezaChannel<T extends ObvezaDevice> {
    public final T device;
    public Listener listener;
    protected boolean connected;

    public ObvezaChannel(T device) {
        this.device = device;
    }

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean write(byte[] payload);

    public boolean isConnected() {
        return this.connected;
    }

    public final void notifyConnected() {
        // Set before the listener runs, so isConnected already reports true from inside
        // onConnected.
        this.connected = true;

        Listener listener = this.listener;
        if (listener != null) {
            listener.onConnected();
        }
    }

    public final void notifyDisconnected() {
        this.connected = false;

        Listener listener = this.listener;
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    public final void notifyData(byte[] data) {
        Listener listener = this.listener;
        if (listener != null) {
            // Exceptions from onData are logged and do not propagate to the caller of notifyData;
            // the other notify methods let listener exceptions through.
            try {
                listener.onData(data);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public final void notifyError(int error) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onError(error);
        }
    }

    protected ObvezaDevice getDevice() {
        return this.device;
    }

    public interface Listener {
        void onError(int error);

        void onConnected();

        void onDisconnected();

        void onData(byte[] data);
    }
}
