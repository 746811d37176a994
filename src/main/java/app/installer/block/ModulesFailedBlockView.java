/*
 * Block view that shows the modules-failed layout under the installer setup title and keeps the
 * presenter it is given. Its return button is wired to a ViewClickDispatcher built with this view
 * and 0.
 */
package app.installer.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;

import com.dordatix.dordatix.R;

public final class ModulesFailedBlockView
        extends BaseBlockView
        implements InstallerBlockView {

    public GraphViewBase presenter;

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the container only supplies layout parameters and the view is
        // returned unattached.
        View view = inflater.inflate(R.layout.kw_block_get_modules_failed, container, false);
        view.findViewById(R.id.install_module_return_button).setOnClickListener(
                new ViewClickDispatcher(this, 0)
        );
        return view;
    }

    @Override
    public final boolean isReady() {
        // The stored presenter is cast to InstallerBlockPresenter, so any other GraphViewBase
        // fails here. Without a presenter nothing is finished, and false is returned in both
        // cases.
        if (presenter != null) {
            ((InstallerBlockPresenter) presenter).finish();
        }
        return false;
    }

    @Override
    public final void setPresenter(GraphViewBase presenter) {
        this.presenter = presenter;
    }
}
