package keychain;

/**
 * Base for queued tasks: canRun gates execute, and done marks completion.
 */
public abstract class BaseTask {
    /**
     * Keychain manager
     */
    final KeyStoreManager manager;

    /**
     * Callback
     */
    public KeyStoreManager.ResultCallback callback;

    /**
     * Done?
     */
    boolean done;

    BaseTask(KeyStoreManager kms) {
        this.manager = kms;
        this.callback = null;
        this.done = false;
    }

    public KeyStoreManager.ResultCallback getCallback() {
        return callback;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    abstract boolean canRun();
    abstract void execute();

    /** canRun and execute for the runnables outside this package that run a task (app.room2.DeferredAction). */
    public final boolean isRunnable() {
        return canRun();
    }

    public final void run() {
        execute();
    }
}
