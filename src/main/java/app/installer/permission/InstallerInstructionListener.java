/*
 * Forwards the instruction view's action button to the permission block's requestPermission,
 * through the presenter held by the fragment.
 */
package app.installer.permission;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;

import app.permission.PermissionBlock;
import app.permission.Spake2PlusResponse;

public final class InstallerInstructionListener implements InstallerInstructionView.InstallerListener {
    public final InstallerFragment fragment;

    public InstallerInstructionListener(InstallerFragment installerFragment) {
        this.fragment = installerFragment;
    }

    @Override
    public final void onAction() {
        Spake2PlusResponse spake2PlusResponse = this.fragment.presenter;
        // The presenter is read at click time, so clicks that arrive before setCallback are
        // ignored.
        if (spake2PlusResponse != null) {
            ((PermissionBlock.ViewCallback) spake2PlusResponse).owner.requestPermission();
        }
    }
}
