/*
 * Runs queued ObvezaMsg requests against an ObvezaBridge one at a time and routes the bridge's
 * responses to the listener carried by the current request. When the NAOQueue signals it is ready,
 * a fresh worker thread polls one message, arms a timeout on the main looper while the IAP thread
 * runs, waits for the bridge's own message queue to drain, installs the message's listener as
 * responseListener and calls obvezaSend. handleResponse cancels that timeout, then either aborts
 * (clearing the listener and resetting the queue) or dispatches by listener type. Timer 1 in
 * timersPool is the shared timeout, touched here only through runnables posted to the main looper.
 */
package com.dordatix.libraries.base_install_obveza.helpers;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.libraries.base_install_obveza.ObvezaBridge;
import com.dordatix.libraries.base_install_obveza.interfaces.ObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.interfaces.ObvezaBridgeResponseListenerBase;
import com.dordatix.libraries.base_install_obveza.interfaces.SingleObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaMsg;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.base_install_obveza.types.ObvezaTimerSettings;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.queue.NAOQueue;
import com.dordatix.queue.interfaces.NAOQueueListener;
import com.dordatix.timers.DordatixCounterTimersPool;
import com.dordatix.utils.tools.WeakListenerCollection;

import java.lang.ref.WeakReference;

/**
 * Sends queued ObvezaMsg requests to the bridge one at a time, arms a timeout for each one on the
 * main looper, and decides what happens to each response.
 */
public class ObvezaBridgeMessageExecutor {
    /**
     * Bridge that sends requests and reports IAP-thread and message-queue state; most decisions
     * below consult it.
     */
    ObvezaBridge obvezaBridge;
    /**
     * Handler on the main looper; timeout arming and cancelling are both posted here, so
     * timersPool is driven from that one thread.
     */
    Handler mainHandler;
    protected DordatixCounterTimersPool timersPool;

    /**
     * Queue of ObvezaMsg requests; each onQueueReady polls one. reset() is called on abort, error
     * and timeout, and stop() after a single-shot listener answers.
     */
    public NAOQueue requestQueue;
    public WeakListenerCollection<ObvezaBridge.ObvezaBridgeListener> listeners = new WeakListenerCollection<>();
    /**
     * Listener of the request sent most recently; replaced before each obvezaSend, and set to null
     * on abort or after a single-shot reply.
     */
    public ObvezaBridgeResponseListenerBase responseListener;

    boolean debug = false;
    /**
     * Consulted on non-zero response codes only: such a code while the referenced listener reports
     * isActive aborts processing.
     */
    public WeakReference<ObvezaBridge.ObvezaBridgeListener> listenerRef;
    /**
     * While true, handleResponse drops every response, clears responseListener and resets
     * requestQueue.
     */
    boolean notificationBlocked = false;

    public ObvezaBridgeMessageExecutor(ObvezaBridge obvezaBridge)
    {
        this.obvezaBridge = obvezaBridge;
        mainHandler = new Handler(Looper.getMainLooper());
        timersPool = new DordatixCounterTimersPool();

        // Each ready signal starts a new thread for one message, so the blocking wait below never
        // runs on the thread that signalled.
        requestQueue = new NAOQueue(Log.getLogger(), new NAOQueueListener() {
            @Override
            public final void onQueueReady() {

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Polling yields null when nothing is queued; the thread then ends without
                        // sending.
                        ObvezaMsg req = (ObvezaMsg) requestQueue.poll();
                        if (req == null)
                            return;

                        // A SEQUENCE_BLUETOOTH_STOP request is sent without arming a timeout.
                        if (req.sequence != ObvezaSequence.SEQUENCE_BLUETOOTH_STOP) {
                            ObvezaSequence sequence = req.sequence;
                            ObvezaTimerSettings timerSettings = req.timerSettings;
                            // Stack info captured on this worker thread becomes the TimeoutTask
                            // log tag.
                            String strSeqLogInfo = Log.getStackInfo(4);
                            if (debug) {
                                new StringBuilder(" seqid:").append(sequence).append(" ,iapThreadStarted:")
                                        .append(obvezaBridge.isIapThreadStarted());
                            }
                            // the timeout is only armed while the IAP thread runs
                            if (obvezaBridge.isIapThreadStarted()) {
                                // Cancel and arm are both posted to mainHandler from this thread,
                                // so the cancel of any earlier timer 1 runs before the new
                                // TimeoutTask.
                                cancelTimeout();
                                mainHandler.post(new TimeoutTask(ObvezaBridgeMessageExecutor.this, timerSettings,
                                        strSeqLogInfo, sequence));
                            }
                        }
                        // Blocks this worker thread until the bridge reports its message queue
                        // empty, so obvezaSend is not called while the bridge still holds
                        // messages.
                        waitForMsgQueueEmpty();

                        final ObvezaBridgeResponseListenerBase listener = req.responseListener;

                        new StringBuilder().append(responseListener).append(" ---> ").append(listener)
                                .append(" ( seq_id:").append(req.sequence).append(" ) ");
                        // Set before obvezaSend so that a response arriving for this request finds
                        // its listener.
                        responseListener = listener;
                        new StringBuilder("REQUEST: seq_id:").append(req.sequence);

                        int[] stepMap;
                        // A null etapes array becomes an empty step map rather than null.
                        if (req.etapes != null) {
                            stepMap = new int[req.etapes.length];
                        } else {
                            stepMap = new int[0];
                        }

                        if (req.etapes != null) {
                            int newCount = 0;
                            ObvezaEtape[] steps = req.etapes;
                            int stepsLen = steps.length;

                            // Copies each step's code in order; e.g. etapes with codes 4 and 7
                            // give stepMap {4, 7}. newCount always equals j here.
                            for (int j = 0; j < stepsLen; ++j) {
                                ObvezaEtape step = steps[j];
                                stepMap[newCount] = step.code;
                                ++newCount;
                            }
                        }

                        obvezaBridge.obvezaSend(req.sequence.code, req.payload, stepMap, req.arguments, req.options);
                    }
                }).start();
            }
        });
    }

    /**
     * Takes effect on the next handleResponse call; sending requests is not affected.
     */
    public final void setNotificationBlocked(boolean blocked) {
        if (debug) {
            StringBuilder sb = new StringBuilder("setBlockNotificationFromObveza: ");
            sb.append(notificationBlocked).append(" --> ").append(blocked);
        }
        notificationBlocked = blocked;
    }

    /**
     * Polls every 50 ms with no time limit; an interrupt is logged and the loop keeps waiting, so
     * it returns only once isMsgQueueEmpty is true. Calling it on the main thread would block that
     * thread for the whole wait.
     */
    public final void waitForMsgQueueEmpty() {
        while (!obvezaBridge.isMsgQueueEmpty()) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                Log.logException(e);
            }
        }
    }

    /**
     * Entry point for bridge responses. The pending timeout is cancelled first in every case,
     * before any abort test. newValue is the response code; a zero code never triggers the
     * listener abort.
     */
    public final void handleResponse(ObvezaSequence sequence, ObvezaEtape etape, int step, int newValue, Object objects, int last) {
        cancelTimeout();
        try {
            log.create().text("OBVEZA RESPONSE").add("seq").add(sequence).add("etape").add(etape).add("ecode")
                    .add(Integer.valueOf(newValue)).add("listener").add(Boolean.valueOf(responseListener != null))
                    .add("rvalue").add(objects).add("seq_state,step").add(Integer.valueOf(last)).text(",")
                    .add(Integer.valueOf(step)).print();

            // True only for a non-zero code with a live, active referenced listener; e.g. newValue
            // 0 gives false whatever listenerRef holds, while newValue 5 with an active listener
            // gives true.
            boolean abortedByListener = newValue != 0 && listenerRef != null && listenerRef.get() != null
                    ? listenerRef.get().isActive() : false;

            // Any of the three conditions drops the response: no listener is called,
            // responseListener is cleared and requestQueue is reset.
            if (!obvezaBridge.isIapThreadStarted() || notificationBlocked || abortedByListener)
            {
                StringBuilder sb = new StringBuilder("abort obveza processing, raisons: iapStarted:");
                sb.append(obvezaBridge.isIapThreadStarted());
                sb.append(" ,blockNotifications:");
                sb.append(notificationBlocked);
                sb.append(" ,ecode:");
                sb.append(newValue);
                sb.append("num of listeners:");
                sb.append(listeners.size());

                responseListener = null;
                requestQueue.reset();
                listeners.notifyListeners(new WeakListenerCollection.ListenerCall() {
                    @Override
                    public void call(Object o) {}
                }, false, null);
                return;
            }

            // A ObvezaBridgeResponseListener is left in place. A
            // SingleObvezaBridgeResponseListener ends after its first accepted response. Any other
            // type is only logged.
            ObvezaBridgeResponseListenerBase current = responseListener;
            if (current instanceof ObvezaBridgeResponseListener || current instanceof SingleObvezaBridgeResponseListener) {
                current.onResponse(sequence, etape, newValue, objects);
            }
            // Re-reads the field after onResponse rather than using the local copy.
            if (responseListener != null) {
                if (!(responseListener instanceof ObvezaBridgeResponseListener))
                {
                    if (responseListener instanceof SingleObvezaBridgeResponseListener)
                    {
                        responseListener = null;
                        // Both the listener is cleared and the queue stopped; an
                        // ObvezaBridgeResponseListener leaves both untouched.
                        requestQueue.stop();
                        return;
                    }
                    StringBuilder sb = new StringBuilder(" listener has wrong type!!! ");
                    sb.append(responseListener);
                }
            }
            return;
        } catch (NullPointerException e) {
            Log.logException(e);
            requestQueue.reset();
            listeners.notifyListeners(new WeakListenerCollection.ListenerCall() {
                @Override
                public void call(Object o) {}
            }, false, null);
        } catch (Exception e2) {
            Log.logException(e2);
            requestQueue.reset();
            listeners.notifyListeners(new WeakListenerCollection.ListenerCall() {
                @Override
                public void call(Object o) {}
            }, false, null);
        }
    }

    /**
     * Asynchronous: the timer is cancelled when the main looper runs the posted task, not when
     * this returns. Only timer id 1, the id TimeoutTask starts, is cancelled.
     */
    public final void cancelTimeout() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                timersPool.cancel(1);
            }
        });
    }
}
