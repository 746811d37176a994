package com.dordatix.base.model.error;

/**
 * This class defines the behaviour of a {@link FormattedErrorAction}.
 *
 * @param <T> the type of the action
 */
public abstract class FormattedErrorBehavior<T extends FormattedErrorAction> {

    /**
     * Executes the given action.
     *
     * @param action the action to execute
     */
    @Deprecated
    public void execute(T action) {
        // Passes no listener. The two execute overloads call each other, so a subclass must
        // override at least one of them.
        execute(action, null);
    }

    /**
     * Executes the given action.
     *
     * @param action the action to execute
     * @param listener optional field that allows to trace the result of that action
     */
    public void execute(T action, FormattedErrorActionListener<T> listener) {
        execute(action);
    }

    /**
     * Notifies the listener, if any, that the action has finished.
     */
    protected static void notifyListener(FormattedErrorAction action, FormattedErrorActionListener listener, boolean success) {
        // The listener is optional, and a null listener is skipped.
        if (listener != null) {
            listener.onFinished(action, success);
        }
    }
}
