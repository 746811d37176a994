/*
 * Shows a success screen whose next button moves the presenter forward through NextButtonListener,
 * while isReady sends it back a step. The presenter registers itself through setPresenter.
 */
package installer.btsuccess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;
import com.dordatix.dordatix.R;
import activation.ActivationStep;

public final class BtSuccessFragment extends BaseBlockView implements BtSuccessView {
    public BtSuccessCallback presenter;

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.kw_block_bt_success, viewGroup, false);
        // The listener reads the presenter at click time, so a presenter set after inflation is
        // still used.
        inflate.findViewById(R.id.bt_success_next_button).setOnClickListener(new NextButtonListener(this));
        return inflate;
    }

    /**
     * Always returns false; with a presenter set it first calls goBack, which needs the presenter
     * to be an ActivationStep or the cast throws.
     */
    @Override
    public final boolean isReady() {
        BtSuccessCallback btSuccessCallback = this.presenter;
        if (btSuccessCallback != null) {
            ((ActivationStep) btSuccessCallback).goBack();
        }
        return false;
    }

    @Override
    public final void setPresenter(BtSuccessCallback presenter2) {
        this.presenter = presenter2;
    }

}
