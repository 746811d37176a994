package app.installer2;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;

/**
 * Forwards the action button of WacExplainFragment's instruction view to the page's step
 * (WifiAskStep.onAction: on to the WAC setup), as app.installer.InstallerInstructionListener does for
 * InstallerInstructionFragment.
 */
public final class InstallerInstructionListener implements InstallerInstructionView.InstallerListener {

    public final WacExplainFragment fragment;

    public InstallerInstructionListener(final WacExplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // No callback before the step has bound the page: the action is ignored.
        ChannelsViewBridge.Callback callback = fragment.getListener();
        if (callback != null) {
            callback.outer.onAction();
        }
    }
}
