/*
 * Logs the request and marks the presenter's block done, but only when the flag is false; calls
 * with the flag set do nothing.
 */
package data.homes;

import app.action.CompletionListener;

import com.dordatix.logger.Logger;

public final class HomesDataSuccessCallback implements CompletionListener {
    public final GetHomesDataPresenter presenter;

    public HomesDataSuccessCallback(GetHomesDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete(boolean otherThanLastAction) {
        if (!otherThanLastAction) {
            Logger.info("GetHomesData successfully requested");
            this.presenter.done();
        }

    }
}
