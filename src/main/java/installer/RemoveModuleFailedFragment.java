/*
 * Inflates the remove-module-failed layout, hooks up its return button and keeps the listener the
 * block sets. The return button and isReady both finish that block.
 */
package installer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;

import com.dordatix.dordatix.R;

public final class RemoveModuleFailedFragment extends BaseBlockView implements RemoveModuleFailedView {
    public RemoveModuleFailedListener listener;

    @Override
    public final boolean isReady() {
        // The listener must be a RemoveModuleFailedBlock for the cast to succeed, and false is
        // returned whether or not the block was finished.
        RemoveModuleFailedListener listener = this.listener;
        if (listener != null) {
            ((RemoveModuleFailedBlock) listener).finish();
            return false;
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.kw_block_remove_module_failed, viewGroup, false);
        // The click listener reads the fragment's listener at click time, so a listener set after
        // inflation still applies.
        inflate.findViewById(R.id.install_module_return_button).setOnClickListener(new ReturnButtonClickListener(this));
        return inflate;
    }

    @Override // installer.RemoveModuleFailedView
    public final void setListener(RemoveModuleFailedListener listener) {
        this.listener = listener;
    }
}
