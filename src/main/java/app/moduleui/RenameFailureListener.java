/*
 * Takes rename failures from the request tracker and posts their display to the presenter's
 * main-looper handler, ignoring the value and the flag.
 */
package app.moduleui;

import app.action.ResultFilter;

public final class RenameFailureListener implements ResultFilter {
    public final RenamePresenter presenter;

    @Override
    public final boolean accept(Object value, final Error error, final boolean flag) {
        final RenamePresenter presenter = this.presenter;
        presenter.handler.post(new RenameErrorTask(presenter, error));
        return true;
    }

    public RenameFailureListener(final RenamePresenter presenter) {
        this.presenter = presenter;
    }
}
