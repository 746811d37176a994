package app.sylemex;

import com.dordatix.homemanagement.kit.ui.DialogErrorView;
import com.dordatix.homemanagement.kit.ui.management.home.remove.RemoveSyleMexView;

/**
 * Listener for the {@link DialogErrorView} actions of a
 * {@link RemoveSyleMexView}; both actions are ignored.
 */
public final class RemoveSyleMexDialogListener implements DialogErrorView.Listener {

    public final RemoveSyleMexView view;

    public RemoveSyleMexDialogListener(final RemoveSyleMexView view) {
        this.view = view;
    }

    /**
     * Neither callback touches the stored view, so pressing either dialog button does nothing
     * through this listener.
     */
    @Override
    public void onPrimaryAction() {
        // Nothing to do.
    }

    @Override
    public void onSecondaryAction() {
        // Nothing to do.
    }

}
