package keychain;

/**
 * Base for queued tasks: canRun gates execute, and done marks completion.
 */
abstract class BaseTask {
    /**
     * Keychain manager
     */
    final KeyStoreManager manager;

    /**
     * Callback
     */
    KeyStoreManager.ResultCallback callback;

    /**
     * Done?
     */
    boolean done;

    BaseTask(KeyStoreManager kms) {
        this.manager = kms;
        this.callback = null;
        this.done = false;
    }

    abstract boolean canRun();
    abstract void execute();
}
