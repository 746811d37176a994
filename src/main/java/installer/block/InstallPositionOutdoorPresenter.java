package installer.block;

/**
 * The outdoor-position step as its screen's button sees it.
 */
public interface InstallPositionOutdoorPresenter {
    void onButtonClicked();
}
