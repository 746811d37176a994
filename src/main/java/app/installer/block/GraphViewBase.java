package app.installer.block;

/**
 * The modules-failed step (InstallerBlockPresenter) as its page (ModulesFailedBlockView) holds it:
 * the page's return button ends the step.
 */
public interface GraphViewBase {
    void onReturnClicked();
}
