package app.dispatch;

/**
 * Base of the holders of the app's shared executors (MainThreadExecutorHolder keeps the main-thread one).
 */
public class Dispatchers2 {
    /** The shared background executor (the keychain login of KeysharingPresenter runs on it). */
    public static final TaskExecutor background = java.util.concurrent.Executors.newCachedThreadPool()::execute;
}
