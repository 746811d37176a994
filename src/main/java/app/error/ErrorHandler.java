package app.error;

/**
 * Receives the errors of dispatched actions: the model dispatchers hand each failed action's
 * parameters to it, with whether the error was already handled, and it answers whether it is
 * handled now.
 */
public interface ErrorHandler {

    /**
     * The kinds of error listeners an error handler keeps apart.
     */
    enum Category {
        GENERAL
    }

    boolean dispatchError(Object modelKey, Error error, boolean handled);
}
