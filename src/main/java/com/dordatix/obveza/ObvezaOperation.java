package com.dordatix.obveza;

import com.dordatix.logger.Logger;

/**
 * Operation run against a remote device. Its events are reported to an {@link OperationListener}.
 *
 * @param <T> State of the target device you want to communicate with.
 * @see ObvezaState
 */
public abstract class ObvezaOperation<T extends ObvezaState> {
    public final T target;
    /**
     * May be null. complete, deliver and fail then do nothing.
     */
    public OperationListener listener;
    /**
     * Nothing in this class sets done; isDone only reports it.
     */
    public boolean done;

    public ObvezaOperation(T t) {
        target = t;
    }

    public ObvezaState getTarget() {
        return target;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Opens the operation.
     */
    public abstract void open();

    /**
     * Closes the operation.
     */
    public abstract void close();

    /**
     * Processes data received from the remote device.
     *
     * @param data Incoming data bytes from remote device.
     * @return Result of the processing.
     */
    public abstract boolean process(byte[] data);

    /**
     * Signals the operation is complete.
     */
    public final void complete() {
        if (listener != null) {
            listener.onComplete();
        }
    }


    /**
     * Delivers data to the above layer.
     *
     * @param data Incoming data bytes from remote device.
     */
    public final void deliver(byte[] data) {
        if (listener != null) {
            // Only deliver catches listener exceptions, logging them so a failing upper layer does
            // not break data processing. Exceptions from onComplete and onError reach the caller.
            try {
                listener.onData(data);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Signals the operation failed.
     *
     * @param error Error code explaining failure.
     */
    public final void fail(int error) {
        // onCancel is never called from this class.
        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Event listener for {@link ObvezaOperation}.
     */
    public interface OperationListener {
        /**
         * Called once the operation has been completed.
         */
        void onComplete();

        /**
         * Called if operation is cancelled
         */
        void onCancel();

        /**
         * Called if the operation encounters an error.
         *
         * @param error Error code explaining failure.
         */
        void onError(int error);

        /**
         * Called to deliver data to layers above.
         *
         * @param data Delivered data.
         */
        void onData(byte[] data);
    }
}
