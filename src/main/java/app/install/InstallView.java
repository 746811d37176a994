package app.install;

/**
 * The install screen as a firmware update step drives it: shown as a progress view, then fed the
 * progress in percent.
 */
public interface InstallView {

    void showProgress();

    void setProgress(int progress);
}
