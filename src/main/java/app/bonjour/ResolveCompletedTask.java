package app.bonjour;

/**
 * Runs on the manager's queue once a resolve has an outcome: the manager forgets the finished
 * resolve service, whichever listener it was registered for.
 */
public final class ResolveCompletedTask implements Runnable {
    public final BonjourManager manager;
    public final BonjourResolveService service;

    public ResolveCompletedTask(BonjourManager manager, BonjourResolveService service) {
        this.manager = manager;
        this.service = service;
    }

    @Override
    public void run() {
        this.manager.resolveListeners.values().remove(this.service);
    }
}
