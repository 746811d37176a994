/*
 * Block view for a failed module install. It inflates the failure layout and shows an illustration
 * chosen by moduleType. It finishes the owning FailedModuleBlock either when the return button is
 * pressed or when readiness is queried.
 */
package dashboard2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.blocks.BaseBlockView;

import com.dordatix.dordatix.R;

public final class FailedModuleFragment extends BaseBlockView
        implements FailedModuleView {

    // Listener
    public FailedModuleCallback listener;
    @Override
    public void setListener(FailedModuleCallback listener) {
        this.listener = listener;
    }

    public int moduleType;
    @Override
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override public boolean isReady() {
        // Asking whether the block is ready ends it through the block's finish, yet still reports
        // false. The cast needs the listener to be a FailedModuleBlock.
        if (this.listener != null) { ((FailedModuleBlock)listener).finish(); }
        return false;
    }
    @Override
    public String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override public View inflateView(LayoutInflater inflater, ViewGroup container) {
        View ret = inflater.inflate(R.layout.kw_block_install_module_failed, container, false);
        ret.findViewById(R.id.install_module_return_button).setOnClickListener(this::returnButtonPressed);

        ImageView illustration = ret.findViewById(R.id.install_module_illustration);
        // moduleType is read only here, during inflation, so a later setModuleType does not change
        // the shown image. For example, 2 shows the anemo image and 7 falls back to the outdoor
        // one.
        switch (moduleType) {
            case 0:
                illustration.setImageResource(R.drawable.kw_install_outdoor_04_failed);
                break;
            case 1:
                illustration.setImageResource(R.drawable.kw_install_indoor_04_failed);
                break;
            case 2:
                illustration.setImageResource(R.drawable.kw_install_anemo_04_failed);
                break;
            case 3:
                illustration.setImageResource(R.drawable.kw_install_pluvio_04_failed);
                break;
            default:
                illustration.setImageResource(R.drawable.kw_install_outdoor_04_failed);
        }

        return ret;
    }

    private void returnButtonPressed(View v) {
        // If no listener has been set yet, the press does nothing.
        if (this.listener != null) { ((FailedModuleBlock)listener).finish(); }
    }



}
