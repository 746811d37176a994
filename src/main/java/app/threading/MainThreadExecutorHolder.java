/*
 * Extends Dispatchers2 and exposes one static, shared MainThreadExecutor instance.
 */
package app.threading;

import app.dispatch.Dispatchers2;

public final class MainThreadExecutorHolder extends Dispatchers2 {
    public static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
}
