package com.dordatix.base.model.error;

/**
 * A listener used to intercept when the execution of an action is completed.
 * @param <T> the type of the action
 */
public interface FormattedErrorActionListener<T extends FormattedErrorAction> {

    /**
     * Receives the finished action and whether it succeeded.
     */
    void onFinished(T action, boolean success);
}
