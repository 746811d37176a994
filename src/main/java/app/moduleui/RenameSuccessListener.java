/*
 * Completion callback that posts the presenter's rename-complete step to the main-thread executor.
 * The success flag is not read, so every completion takes the same path.
 */
package app.moduleui;

import app.action.CompletionListener;
import app.threading.MainThreadExecutorHolder;

public final class RenameSuccessListener implements CompletionListener {
    public final RenamePresenter presenter;

    @Override
    public final void onComplete(final boolean success) {
        final RenamePresenter presenter = this.presenter;
        MainThreadExecutorHolder.mainThreadExecutor.execute(new androidx.activity.RenameModuleCompleteTask(presenter, 2));
    }

    public RenameSuccessListener(final RenamePresenter presenter) {
        this.presenter = presenter;
    }
}
