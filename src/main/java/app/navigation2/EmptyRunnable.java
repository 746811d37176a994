/*
 * Runnable whose run does nothing, for places that need a no-op task.
 */
package app.navigation2;

public final class EmptyRunnable implements Runnable {

    public EmptyRunnable() {
        super();
    }

    @Override
    public final void run() {}
}
