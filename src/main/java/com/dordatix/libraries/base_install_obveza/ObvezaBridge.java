/*
 * Connects Java to a native protocol stack that talks to a station over a BTPeripheralCtrl's
 * streams. The class loads five native libraries when it is initialised. It queues outgoing
 * messages on an ObvezaBridgeMessageExecutor through the ObvezaSendWrapper overloads: each
 * narrower overload fills in a default (no timer listener, a per-sequence timeout, notification 2)
 * before the widest one builds an ObvezaMsg. obvezaReceive maps incoming codes to enums for the
 * executor. readSync, writeSync, readFirmwarePacket and getFirmwareSize give byte and firmware
 * access through the peripheral and FirmwareMgr. connectAction brings the link up and
 * cleanJNIPeripheralRessources takes it down.
 */
package com.dordatix.libraries.base_install_obveza;

import com.dordatix.libraries.base_install_obveza.helpers.ObvezaBridgeMessageExecutor;
import com.dordatix.libraries.base_install_obveza.helpers.TimeoutMapper;
import com.dordatix.libraries.base_install_obveza.interfaces.ObvezaBridgeResponseListenerBase;
import com.dordatix.libraries.base_install_obveza.obveza.BTPeripheralCtrl;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaMsg;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.base_install_obveza.types.ObvezaTimerSettings;
import com.dordatix.library.utils.log.Log;

import java.io.InputStream;
import java.io.OutputStream;

public class ObvezaBridge {

    static {
        // Loaded once when the class is initialised; a library that cannot be found throws
        // UnsatisfiedLinkError and leaves the class unusable.
        System.loadLibrary("jnewlib_tz");
        System.loadLibrary("jdblib");
        System.loadLibrary("jnetcom");
        System.loadLibrary("jiap2");
        System.loadLibrary("jnibridge");
    }

    /**
     * Every callback has a default, so a listener overrides only what it needs; the boolean
     * callbacks return false unless overridden.
     */
    public interface ObvezaBridgeListener{
        /** An active listener makes the executor abort the queue on an error code. */
        public default boolean isActive() { return true; }
        default void onDisconnected() {}
        default void onError(Exception exception) {}
        default void onException(Exception exception) {}
        default boolean onSequence(int nbBytes, ObvezaSequence sequence) { return false; }
        default boolean onSequenceError(int code, ObvezaSequence sequence) { return false; }
    }


    private ObvezaBridgeMessageExecutor executor;


    BTPeripheralCtrl periphCtrl;

    public ObvezaBridge(BTPeripheralCtrl periphCtrl)
    {
        this.periphCtrl = periphCtrl;
        // The executor is given this bridge, and this field is assigned only here, so the pair
        // stays bound for the bridge's life.
        this.executor = new ObvezaBridgeMessageExecutor(this);
    }

    public ObvezaBridgeMessageExecutor executor() {
        return this.executor;
    }

    public BTPeripheralCtrl getPeriphCtrl() {
        return periphCtrl;
    }

    //-------------------------------------------------------------------------------------------------
    // Objects
    //-------------------------------------------------------------------------------------------------

    volatile boolean msgQueueEmpty = true;
    /**
     * volatile because these flags are polled by loops that sleep while waiting: joinIapThread and
     * connectAction can only leave their loops when another thread changes iapThreadStarted.
     */
    volatile boolean iapThreadStarted = false;

    //-------------------------------------------------------------------------------------------------
    // Global Methods
    //-------------------------------------------------------------------------------------------------

    public boolean isMsgQueueEmpty() {
        return msgQueueEmpty;
    }

    public void ObvezaSendWrapper(ObvezaSequence sequence, int buffSize, ObvezaEtape[] etapes, int msgType, Object buff, ObvezaBridgeResponseListenerBase listener)
    {
        // The cast selects the overload that takes a timeout listener, so the sequence's timeout
        // from TimeoutMapper still applies with no listener.
        ObvezaSendWrapper(sequence, buffSize, etapes, msgType, buff, listener, (ObvezaTimerSettings.ObvezaTimeoutListener)null);
    }

    public void ObvezaSendWrapper(ObvezaSequence sequence, int buffSize, ObvezaEtape[] etapes, int msgType, Object buff, ObvezaBridgeResponseListenerBase listener, ObvezaTimerSettings.ObvezaTimeoutListener timerListener)
    {
        // The timeout depends only on the sequence, never on the caller.
        Integer timeOutInMillis = TimeoutMapper.timeoutFor(sequence);
        ObvezaTimerSettings settings = new ObvezaTimerSettings(timeOutInMillis, timerListener);
        ObvezaSendWrapper(sequence, buffSize, etapes, msgType, buff, listener, settings);
    }

    public void ObvezaSendWrapper(ObvezaSequence sequence,
                                  int buffSize,
                                  ObvezaEtape[] etapes,
                                  int msgType,
                                  Object buff,
                                  ObvezaBridgeResponseListenerBase listener,
                                  ObvezaTimerSettings timerSettings)
    {
        // When no notification value is given, 2 is used.
        ObvezaSendWrapper(sequence, buffSize, etapes, 2, msgType, buff, listener, timerSettings);
    }

    public void ObvezaSendWrapper(ObvezaSequence sequence,
                                  int buffSize,
                                  ObvezaEtape[] etapes,
                                  int notification,
                                  int msgType,
                                  Object buff,
                                  ObvezaBridgeResponseListenerBase listener,
                                  ObvezaTimerSettings timerSettings) {
        // Only enqueues the message; nothing here waits for an answer.
        executor.requestQueue.add(new ObvezaMsg(notification, sequence, buffSize, etapes, msgType, buff, listener, timerSettings));
    }

    public void singleShotObvezaSendWrapper(ObvezaSequence sequence, Object buff, ObvezaBridgeResponseListenerBase listener)
    {
        // Sends with buffer size 0, no stages and msgType -1, using the sequence's timeout.
        ObvezaSendWrapper(sequence, 0, null, -1, buff, listener);
    }

    public void resetListenerAndAskNewMessageIfExistAsync()
    {
        // Clears the listener for unsolicited answers, then stops the queue. Queued messages stay,
        // unlike in stopClearQueue.
        executor.responseListener = null;
        executor.requestQueue.stop();
    }

    public void stopClearQueue()
    {
        // Pending messages are removed before the queue stops.
        executor.requestQueue.messages.clear();
        executor.requestQueue.stop();
    }

    public void stopObvezaMsgTimer()
    {
        executor.cancelTimeout();
    }

    @Deprecated
    public void setBlockNotification(boolean blocknotFromObveza)
    {
        executor.setNotificationBlocked(blocknotFromObveza);
    }

    public void setBlockNotificationFromObveza()
    {
        executor.setNotificationBlocked(true);
    }

    public void cleanJNIPeripheralRessources()
    {
        // Order matters. The queue stops first, and the IAP thread is joined before nativeRelease,
        // so native resources are not released while that thread still runs. Only then are
        // notifications unblocked, peripheral buffers cleared and the queue marked empty.
        executor.requestQueue.stop();
        joinIapThread();
        nativeRelease();
        executor.setNotificationBlocked(false);
        periphCtrl.clearBuffers();
        setMsgQueueEmpty(true);
    }

    @Deprecated
    public boolean getIapStatusSuccess()
    {
        return isIapThreadStarted();
    }

    public boolean isIapThreadStarted() {
        return iapThreadStarted;
    }

    public void joinIapThread()
    {
        new StringBuilder("iapThreadStarted:").append(isIapThreadStarted());
        stopIAPThread();
        // wait for thread to finish
        while(isIapThreadStarted()){
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    public void runIAP(boolean runTest)
    {
        // The boolean becomes 1 or 0 for the native call.
        runIapLibTest(runTest ? 1 : 0);
    }

    public Object obvezaReceive(int sequence, int etape, int status, int length, Object data, int flags)
    {
        // Both codes are turned into enum values before the executor sees them; the method always
        // returns null.
        executor.handleResponse(ObvezaSequence.fromCode(sequence), ObvezaEtape.fromCode(etape), length, status, data, flags);
        return null;
    }

    public byte[] readFirmwarePacket()
    {
        // Each call advances FirmwareMgr's shared stream; null means end of file or no file
        // loaded.
        return FirmwareMgr.getInstance().readChunk();
    }

    public int getFirmwareSize()
    {
        // -1 when no firmware is loaded.
        return FirmwareMgr.getInstance().totalSize;
    }

    public void setMsgQueueEmpty(boolean msgQueueEmpty)
    {
        new StringBuilder().append(this.msgQueueEmpty).append(" ---> ").append(msgQueueEmpty);
        this.msgQueueEmpty = msgQueueEmpty;
    }

    /**
     * Both this and setStopIAPThread also mark the queue empty, so a starting or stopping thread
     * is treated as having nothing pending.
     */
    public void setStartIAPThread()
    {
        iapThreadStarted = true;
        setMsgQueueEmpty(true);
    }

    public void setStopIAPThread()
    {
        iapThreadStarted = false;
        setMsgQueueEmpty(true);
    }

    @Deprecated
    public void ObvezaSendWrapper(ObvezaSequence sequence, int buffSize, ObvezaEtape[] etapes, int msgType, Object buff)
    {
        ObvezaSendWrapper(sequence, buffSize, etapes, msgType, buff, null);
    }

    public void initializeObvezaIAP(boolean usePing) {
        // nativeInit gets the fixed arguments 1 and 0 before the IAP run starts.
        nativeInit(1, 0);
        runIAP(usePing);
    }

    public boolean connectAction(InputStream inputStream, OutputStream outputStream, boolean usePing)
    {
        // If attachStreams fails, this returns false at once without starting native code.
        if (periphCtrl.attachStreams(inputStream, outputStream)) {
            // The deadline is taken before init, so the 8 s include the time nativeInit and runIAP
            // take. If they take 3 s, the thread has 5 s left to report that it started.
            long endTime = System.currentTimeMillis() + 8000L;
            initializeObvezaIAP(usePing);
            // wait for the IAP thread to start
            do {
                if (System.currentTimeMillis() >= endTime) {
                    return false;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Log.exception(e);
                }
            } while (!isIapThreadStarted());
            // Reading starts only after the IAP thread reports that it started.
            periphCtrl.startReading();
            return true;
        }
        return false;
    }

    //-------------------------------------------------------------------------------------------------
    // JNI Method
    //-------------------------------------------------------------------------------------------------

    private native void runIapLibTest(int param);

    private native void stopIAPThread();

    public int isReadBuffAvailable()
    {
        return periphCtrl.bytesAvailable();
    }

    public native String checkJNI();

    public native String checkJNIWithArg(String aName);

    public native void jniCheckReadImpl();

    public native void jniCheckWriteImpl();

    public native String runJNIWork();

    public native int getMathOperation(int flag, int more);

    public native void clearObvezaSequence();

    public native void nativeInit(int param, int paramt);

    public static void TestCall(String toString)
    {

    }

    /**
     * With a positive timeout this polls without sleeping until data arrives or the deadline
     * passes; with zero or less it tries once. When the peripheral's reader thread has stopped, it
     * reads the streams directly; otherwise it polls the buffer. Returns null with no peripheral
     * or no data in time.
     */
    public byte[] readSync(int timeoutInMills){
        BTPeripheralCtrl ctrl = getPeriphCtrl();
        if(ctrl == null)
            return null;

        long endTime = System.currentTimeMillis() + timeoutInMills;

        boolean isWaiting = true;

        byte[] data = null;

        if(timeoutInMills > 0)
        {
            // With timeoutInMills 500, polling goes on until 500 ms pass or a non-null chunk
            // arrives. threadStopped is checked again on every pass, so the source can switch
            // during the wait.
            while(System.currentTimeMillis() < endTime && isWaiting)
            {
                if(ctrl.threadStopped)
                    data = ctrl.readBytes();
                else
                    data = ctrl.pollBuffer();

                if(data != null)
                    isWaiting = false;
            }
        }
        else
        {
            if(ctrl.threadStopped)
                data = ctrl.readBytes();
            else
                data = ctrl.pollBuffer(); // try to now
        }

        return data;
    }

    public int writeSync(byte[] toWrite){

        // Returns 0 when writeBytes succeeds and -1 otherwise. Unlike readSync, this does not
        // check the peripheral for null, so one must be set.
        if (getPeriphCtrl().writeBytes(toWrite)) {
            return 0;
        }

        return -1;
    }

    public native int obvezaSend(int testCode, int testNotif, int[] tables2send, int table2Send6, Object object);


    public void onAlert(String title)
    {

    }

    public void onAlertCritique(String title)
    {

    }

    public native void nativeRelease();

    public native void testCheckSerialization(byte[] toWrite);

}
