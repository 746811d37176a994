package com.dordatix.netflux.notifiers.listeners;

/** Base of every notifier listener. */
public interface NotifierListener {
    /** Called once after all the changes of one notification were delivered to this listener. */
    default void updateDone() {}
}
