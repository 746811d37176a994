package app.dispatch;

/**
 * Runs tasks on the thread or queue that the implementation stands for.
 */
public interface TaskExecutor {
    void execute(Runnable runnable);
}
