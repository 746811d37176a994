package app.dispatch;

/**
 * Base of the holders of the app's shared executors (MainThreadExecutorHolder keeps the main-thread one).
 */
public class Dispatchers2 {
}
