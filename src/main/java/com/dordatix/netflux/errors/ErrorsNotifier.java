package com.dordatix.netflux.errors;

/** Tells the error listeners about an error raised for an action's parameters. */
public interface ErrorsNotifier {

    /** Listeners of a higher priority are told first. */
    enum Priority {
        High,
        Normal,
        Low
    }

    /** Returns whether the error was handled; handled carries the earlier outcome in. */
    boolean notifyError(Object sender, Error error, boolean handled);
}
