package com.dordatix.obveza;

/**
 * Runs the keep-alive ping of a {@link ObvezaCoordinator}.
 */
public final class ObvezaCoordinatorRunnable implements Runnable {
    /**
     * Coordinator session
     */
    public final ObvezaCoordinator session;

    /**
     * Creates new task.
     *
     * @param session Coordinator to ping.
     */
    public ObvezaCoordinatorRunnable(ObvezaCoordinator session) {
        this.session = session;
    }

    @Override
    public final void run() {
        // Sends the keep-alive ping for the captured coordinator each time the task runs.
        ObvezaCoordinator.sendKeepAlivePing(session);
    }
}
