package com.dordatix.netflux.actions;

/** Called once all the work of a dispatch is done; withErrors tells whether an error was raised. */
public interface ActionCompletion {
    void onFinished(boolean withErrors);
}
