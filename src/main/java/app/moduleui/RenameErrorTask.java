/*
 * Main-thread step that shows a rename failure: it clears the loading state and passes the
 * formatted error list to the view.
 */
package app.moduleui;

public final class RenameErrorTask implements Runnable {
    public final Error error;
    public final RenamePresenter presenter;

    public RenameErrorTask(final RenamePresenter presenter, final Error error) {
        this.presenter = presenter;
        this.error = error;
    }

    @Override
    public final void run() {
        final RenamePresenter presenter = this.presenter;
        // The view may be detached before this runs, and then the error is dropped.
        if (presenter.view != null) {
            presenter.view.setLoading(false);
            presenter.view.showErrors(presenter.mapper.formatErrors(this.error));
        }
    }
}
