/*
 * Block view that ends the hardware setup. It builds a vertical HardwareOutroLayout from the outro
 * layout resource and wires its done button to finish the owning step. It advances that step when
 * readiness is checked.
 */
package installer.hardware;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.blocks.BaseBlockView;

import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import activation.ActivationStep;

public final class HardwareOutroFragment extends BaseBlockView
        implements HardwareOutroView {

    // Listener
    public HardwareOutroCallback listener;

    // injection event handler
    @Override public void setListener(HardwareOutroCallback listener) { this.listener = listener; }

    @Override
    public String getTitle() {
        Context context = getActivity();
        if (context == null) {
            Logger.log("Activity is null.");
            // A null title is returned while the fragment has no activity, and the condition is
            // logged.
            return null;
        }

        return context.getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The layout is created in code and the resource is inflated into it as the parent, so the
        // XML's children become its children.
        final HardwareOutroLayout baseLayout = new HardwareOutroLayout(container.getContext(), null, 0);
        LayoutInflater.from(baseLayout.getContext()).inflate(R.layout.kw_block_hardware_outro, baseLayout);
        // ClickHandler kind 0 goes from the layout's listener to this fragment, then to its
        // callback, and finishes the HardwareOutroBlock. The OutroListenerImpl is assigned two
        // lines later, still before any click can happen.
        baseLayout.findViewById(R.id.hardware_outro_done).setOnClickListener(new ClickHandler(baseLayout, 0));
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.listener = new OutroListenerImpl(this);

        return baseLayout;
    }

    @Override public boolean isReady() {
        if (this.listener != null) {
            ((ActivationStep<?>) this.listener).advance();
            // Readiness advances the owning step right away and reports true. The listener must be
            // an ActivationStep.
            return true;
        }
        return false;
    }
}
