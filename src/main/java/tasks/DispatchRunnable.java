package tasks;

import app.ui2.MigrationPresenter;

/**
 * Runnable shared by several tasks (posted to the main thread); kind selects the task. Kind 2: the
 * migration finish page shows its congratulations with the home name (payload).
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((MigrationPresenter) target).view.showCongratulations((String) payload);
                break;
            default:
                throw new IllegalArgumentException("Unknown task kind " + kind);
        }
    }
}
