/*
 * Block view for the installer's module-not-found step. The presenter calls setPresenter and
 * setDeviceType. inflateView builds a description, a return button and an illustration chosen by
 * the device type. Both the return button and isReady hand control back through the presenter's
 * onReturn.
 */
package app.installer4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import app.blocks.BaseBlockView;

public final class ModuleFailedFragment extends BaseBlockView implements ModuleFailedView {

    // region Variables

    public ModuleFailedListener presenter;
    /**
     * Read only in inflateView, so it must be set before inflation; left unset, it stays 0 and
     * shows the outdoor image.
     */
    public int deviceType;

    // endregion

    // region Setters

    @Override
    public void setPresenter(ModuleFailedListener listener) {
        this.presenter = listener;
    }

    @Override
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    // endregion

    // region BaseBlockView implementation

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {

        View content = inflater.inflate(R.layout.kw_block_install_module_failed, container, false);

        // Module not found description
        TextView description = (TextView) content.findViewById(R.id.install_module_description);
        // The description is set from a fixed string resource; it does not depend on the device
        // type.
        description.setText(getActivity().getString(R.string.KW__BT_ADD_MODULE_NOT_FOUND));

        // Return button
        View returnButton = content.findViewById(R.id.install_module_return_button);
        // The listener reads the presenter field at click time, so a presenter set after inflation
        // is still used.
        returnButton.setOnClickListener(new ReturnButtonListener(this));

        // Set the illustration according to the device type
        final ImageView illustration = (ImageView) content.findViewById(R.id.install_module_illustration);
        // Values 0 to 3 pick the outdoor, indoor, anemo or pluvio failure image; for example, 2
        // shows the anemo image. Any other value falls back to the outdoor image, as 0 does.
        switch(deviceType) {
            case 0: illustration.setImageResource(R.drawable.kw_install_outdoor_04_failed);
                break;
            case 1: illustration.setImageResource(R.drawable.kw_install_indoor_04_failed);
                break;
            case 2: illustration.setImageResource(R.drawable.kw_install_anemo_04_failed);
                break;
            case 3: illustration.setImageResource(R.drawable.kw_install_pluvio_04_failed);
                break;
            default: illustration.setImageResource(R.drawable.kw_install_outdoor_04_failed);
                break;
        }
        return content;
    }

    @Override
    public String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public boolean isReady() {
        // Asking whether the step is ready fires the same return as the button, when a presenter
        // is set.
        if (this.presenter != null) {
            this.presenter.onReturn();
        }

        // Always reports not ready, so this step never advances forward.
        return false;
    }

    // endregion
}
