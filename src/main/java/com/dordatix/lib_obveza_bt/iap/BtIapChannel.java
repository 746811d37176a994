/*
 * Runs a native IAP channel over a wrapped ObvezaChannel and exposes it as this channel. connect()
 * installs a listener on the wrapped channel and connects it on a serial queue; when it reports
 * connected, a native IapChannel is created once, then initialised and started. Bytes from the
 * wrapped channel queue in incomingQueue under the static LOCK and are handed out one chunk per
 * native readData call, which blocks while the queue is empty and IAP is up; native writeData
 * sends bytes back out through the wrapped channel. Decoded messages reach listeners via
 * notifyData, and write() feeds outgoing ones to the native side.
 */
package com.dordatix.lib_obveza_bt.iap;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.iap.IapChannel;
import com.dordatix.iap.IapNdkChannel;
import com.dordatix.iap.IapNdkChannelListener;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaChannel;
import com.dordatix.obveza.ObvezaDevice;

import java.util.ArrayDeque;
import java.util.Queue;

public class BtIapChannel extends ObvezaChannel<ObvezaDevice> {
    /**
     * Static, so one monitor is shared by every instance; it guards incomingQueue and carries the
     * wait/notify used by blocked native reads.
     */
    static final Object LOCK = new Object();
    final ObvezaChannel obvezaChannel;

    private IapChannel iapChannel;
    /**
     * Chunks received from the wrapped channel, waiting for the native side to read them in
     * arrival order; touched under LOCK.
     */
    Queue<byte[]> incomingQueue = new ArrayDeque<>();
    /**
     * Serial, so connect bodies run one at a time and off the caller's thread.
     */
    private DispatchQueue dispatchQueue = new DispatchQueue("bt-iap client", DispatchQueueType.Serial);
    /**
     * Volatile because native reader and writer threads and the channel callbacks all read it; it
     * gates reads, writes and teardown.
     */
    volatile boolean iapConnected = false;

    public BtIapChannel(ObvezaDevice obvezaDevice, ObvezaChannel obvezaChannel) {
        super(obvezaDevice);
        this.obvezaChannel = obvezaChannel;
    }

    /**
     * Precondition: iapChannel exists only after the wrapped channel has first reported connected,
     * so calling this earlier dereferences null. Returns true whatever the native send does.
     */
    @Override
    public final boolean write(byte[] data) {
        // Hex dump for the log only, e.g. bytes 0x0A,0xFF give "0A FF ".
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X ", b));
        }
        Logger.debug("sendObvezaMessage :%s", hex.toString());
        iapChannel.ndkChannel.sendObvezaMessage(data, data.length);
        return true;
    }

    @Override
    public final void connect() {
        dispatchQueue.execute(new Runnable() {
            @Override public void run() {

                // The listener must be installed before obvezaChannel.connect() so that no early
                // callback is lost.
                obvezaChannel.listener = new ObvezaChannel.Listener() {
                    // Builds the IAP layer only after the Bluetooth link is up, since native reads
                    // and writes go through that link.
                    @Override
                    public final void onConnected() {
                        Logger.debug("bt connected ...");

                        // Maps native lifecycle events to this channel's notifications; a native
                        // error is reported as code -3.
                        BtIapChannel.Listener iapListener = new BtIapChannel.Listener() {
                            @Override public final void onConnected() {
                                Logger.debug("iap connected ...");
                                BtIapChannel.this.notifyConnected();
                            }

                            @Override public final void onDisconnected() {
                                Logger.debug("iap disconnected ...");
                                BtIapChannel.this.notifyDisconnected();
                            }

                            @Override public final void onError() {
                                Logger.debug("iap error ...");
                                BtIapChannel.this.notifyError(-3);
                            }
                        };

                        Logger.debug("start iap routing ( java )");

                        // The native channel and its listener are made on the first connect only;
                        // later connects reuse them but still run init and start below.
                        if (BtIapChannel.this.iapChannel == null) {
                            BtIapChannel.this.iapChannel = new IapChannel();
                            IapChannel iapChannel = BtIapChannel.this.iapChannel;
                            iapChannel.ndkChannel.setIapNdkChannelListener(new IapNdkChannelListener() {
                                // Returns one queued chunk at once if any; otherwise, while IAP is
                                // up, waits on LOCK until onData, onStop, disconnect or a
                                // Bluetooth drop or error notifies; when IAP is down it returns an
                                // empty array.
                                @Override public final byte[] readData() {
                                    Logger.debug("read called (java)");
                                    try {
                                        synchronized (LOCK) {
                                            if (incomingQueue.size() > 0) {
                                                return incomingQueue.poll();
                                            }
                                            if (iapConnected) {
                                                Logger.debug("semaphore wait");
                                                // The wait continues until data is queued or IAP
                                                // is no longer up. If the queue is still empty
                                                // then, the read gets an empty array.
                                                while (incomingQueue.isEmpty() && iapConnected) {
                                                    LOCK.wait();
                                                }
                                            } else {
                                                Logger.error("not in iapConnect state, skip read data");
                                                return new byte[0];
                                            }
                                        }
                                    } catch (InterruptedException e) {
                                        Logger.exception(e);
                                    }

                                    // After a wake or an interrupt, polls once more; an empty
                                    // queue here means the wait ended through shutdown, so the
                                    // read gets an empty array.
                                    Logger.debug("there buffer, lets return em");
                                    synchronized (LOCK) {
                                        if (incomingQueue.size() > 0) {
                                            return incomingQueue.poll();
                                        }
                                    }

                                    Logger.error("error, no read data for iap channel (java)");
                                    return new byte[0];
                                }

                                // Forwards bytes from the native stack to the Bluetooth link only
                                // while IAP is up; the return value is 0 in every case.
                                @Override public final int writeData(byte[] data) {
                                    if (!iapConnected) {
                                        Logger.error("not in iapConnect state, skip read data");
                                        return 0;
                                    }

                                    Logger.debug("write called (java)");
                                    if (obvezaChannel != null) {
                                        obvezaChannel.write(data);
                                    }

                                    return 0;
                                }
                                // The native start is what makes this channel report connected,
                                // not the Bluetooth connect.
                                @Override public final void onStart() {
                                    Logger.trace();
                                    if (iapListener != null) {
                                        iapListener.onConnected();
                                    }
                                }

                                @Override public final void onStop() {
                                    Logger.trace();
                                    // Read before disconnect() clears the flag: when it was true,
                                    // disconnect() already calls notifyDisconnected, so the
                                    // listener is called only in the other case to avoid a second
                                    // notice.
                                    boolean wasConnected = iapConnected;
                                    disconnect();
                                    // wake up a pending read
                                    try { synchronized (BtIapChannel.LOCK) { BtIapChannel.LOCK.notifyAll(); } } catch (Exception e) { Logger.error(e.getMessage()); }
                                    if (iapListener != null && !wasConnected) {
                                        iapListener.onDisconnected();
                                    }
                                }

                                @Override public final void onError() {
                                    if (iapListener != null) {
                                        iapListener.onError();
                                    }
                                }

                                @Override public final void onDataReceived(byte[] data, int length) {
                                    Logger.debug("obveza-response: size:%d", length);
                                    // Messages the native side has decoded go up to this channel's
                                    // own listeners.
                                    BtIapChannel.this.notifyData(data);
                                }

                                @Override public final boolean isReady() {
                                    // Tells the native side whether a read would return data
                                    // without blocking.
                                    return incomingQueue.size() > 0;
                                }
                            });
                        }

                        IapChannel iapChannel = BtIapChannel.this.iapChannel;
                        Logger.debug("path:" + IapNdkChannel.classPath());
                        // The native channel must be initialised with the class path before start.
                        iapChannel.ndkChannel.init(IapNdkChannel.classPath());
                        // Set before start so reads and writes the native side makes as it starts
                        // are not refused as disconnected.
                        BtIapChannel.this.iapConnected = true;
                        BtIapChannel.this.iapChannel.ndkChannel.start();
                    }

                    // Queues each chunk from the Bluetooth link for the next native read.
                    @Override
                    public final void onData(byte[] data) {
                        synchronized (LOCK) {
                            incomingQueue.add(data);
                            // notifyAll wakes every waiting reader; each rechecks its own queue.
                            LOCK.notifyAll();
                        }
                    }

                    // Clears pending data and wakes blocked reads so they return empty; a live IAP
                    // session is torn down by disconnect(), which also notifies, otherwise this
                    // notifies directly.
                    @Override
                    public final void onDisconnected() {
                        synchronized (LOCK) {
                            incomingQueue.clear();
                            LOCK.notifyAll();
                        }
                        if (iapConnected) {
                            disconnect();
                        } else {
                            notifyDisconnected();
                        }
                    }

                    // Same clearing and wake as a drop; when IAP was up, disconnect() also sends a
                    // disconnect notice before the error carrying the Bluetooth code.
                    @Override
                    public final void onError(int code) {
                        synchronized (LOCK) {
                            incomingQueue.clear();
                            LOCK.notifyAll();
                        }
                        if (iapConnected) {
                            disconnect();
                        }
                        Logger.error("bt ecode %d", code);

                        notifyError(code);
                    }
                };
                obvezaChannel.connect();
            }
        });
    }

    @Override
    public final void disconnect() {
        // iapConnected makes this idempotent: only the first call stops the native channel and
        // notifies. notifyDisconnected fires only when obvezaChannel is non-null.
        if (iapConnected) {
            iapConnected = false;
            // Wakes blocked reads so they see the flag cleared and return an empty array.
            synchronized (LOCK) {
                LOCK.notifyAll();
            }
            if (iapChannel != null) {
                iapChannel.ndkChannel.stop();
            }
            if (obvezaChannel != null) {
                obvezaChannel.disconnect();
                notifyDisconnected();
            }
        }
    }

    /**
     * True from just before the native start until disconnect, not only after the native onStart.
     */
    @Override
    public final boolean isConnected() {
        return iapConnected;
    }

    /**
     * Lifecycle callbacks that this class uses internally for the native IAP channel.
     */
    public interface Listener {
        void onConnected();

        void onDisconnected();

        void onError();
    }
}
