package app.retry;

/**
 * What a retry page is handed when it shows the retry offer (RetryView.showRetry): its action
 * button retries, back cancels. The install pages also name it RetryPresenter and
 * RetryFragment.Presenter.
 */
public interface RetryCallback {
    void retry();

    void cancel();
}
