package installer.hardwareintro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;

import com.dordatix.dordatix.R;

import activation.ActivationStep;

/**
 * Fragment side of the hardware introduction step. It inflates the layout, attaches a
 * HardwareIntroNextClickListener to the next button, reads its title from the setup string, and
 * keeps the listener that HardwareIntroBlock sets.
 */
public final class HardwareIntroFragment extends BaseBlockView implements HardwareIntroView {
    public HardwareIntroListener listener;

    @Override
    public final void setListener(HardwareIntroListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns false. When a listener is set, it asks the step to go back first, and the
     * cast requires that listener to be an ActivationStep.
     */
    @Override
    public final boolean isReady() {
        HardwareIntroListener listener = this.listener;
        if(listener != null) {
            ((ActivationStep)listener).goBack();
        }

        return false;
    }

    @Override
    public final String getTitle() {
        // Needs the fragment to be attached, because the string is read through getActivity.
        String title = this.getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
        return title;
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the view is returned unattached and the container only supplies
        // layout parameters.
        View view = inflater.inflate(R.layout.kw_block_hardware_introduction, container, false);
        view.findViewById(R.id.hardware_introduction_next_button).setOnClickListener(new HardwareIntroNextClickListener(this));
        return view;
    }
}
