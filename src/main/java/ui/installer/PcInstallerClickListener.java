/*
 * Moves the PC installer forward one step when clicked, reaching the presenter through the view's
 * listener and its fragment.
 */
package ui.installer;

import android.view.View;

import com.dordatix.android.kit.weather.install.addproduct.pc_installer.FinishListener;
import com.dordatix.android.kit.weather.install.addproduct.pc_installer.ShowPcInstallerView;

import app.installer.view.PcInstallerPresenter;
import app.installer.view.PcInstallerStep;

public final class PcInstallerClickListener implements View.OnClickListener {
    public final ShowPcInstallerView installerView;

    public PcInstallerClickListener(ShowPcInstallerView showPcInstallerView) {
        this.installerView = showPcInstallerView;
    }

    @Override
    public final void onClick(View view) {
        ShowPcInstallerView.Listener listener = this.installerView.mListener;
        // With no listener or no presenter set, the click does nothing; the listener must be a
        // FinishListener, or the cast throws ClassCastException.
        if (listener != null) {
            PcInstallerPresenter actions = ((FinishListener) listener).mFragment.mPresenter;
            if (actions != null) {
                ((PcInstallerStep) actions).next();
            }
        }
    }
}
