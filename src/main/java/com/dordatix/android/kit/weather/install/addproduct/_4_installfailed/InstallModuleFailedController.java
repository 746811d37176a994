/*
 * Android view for the install-failed screen. It inflates the layout and picks an illustration
 * from the module type code. Both the return button and the isActive check route to
 * interactor.onBack. The interactor and type arrive through the setters, called from the block's
 * execute.
 */
package com.dordatix.android.kit.weather.install.addproduct._4_installfailed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class InstallModuleFailedController extends BlockController implements InstallModuleFailedContract.View {

    private InstallModuleFailedContract.Interactor interactor;

    /**
     * Read only in createView, so a value set after the view exists does not change the image.
     */
    private int moduleType;

    @Override
    public final android.view.View createView(LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached to parent here; parent only supplies layout parameters.
        android.view.View v = inflater.inflate(R.layout.kw_block_install_module_failed, parent, false);

        v.findViewById(R.id.install_module_return_button).setOnClickListener(this::onReturnClicked);

        ImageView installModuleIllustration = (ImageView) v.findViewById(R.id.install_module_illustration);

        // 0: outdoor, 1: indoor, 2: renmeren, 3: rain gauge
        switch (moduleType) {
            case 0:
                installModuleIllustration.setImageResource(R.drawable.kw_install_outdoor_04_failed);
                break;
            case 1:
                installModuleIllustration.setImageResource(R.drawable.kw_install_indoor_04_failed);
                break;
            case 2:
                installModuleIllustration.setImageResource(R.drawable.kw_install_anemo_04_failed);
                break;
            case 3:
                installModuleIllustration.setImageResource(R.drawable.kw_install_pluvio_04_failed);
                break;
            // Any code outside 0 to 3 falls back to the outdoor image, so every int still gets a
            // picture.
            default:
                installModuleIllustration.setImageResource(R.drawable.kw_install_outdoor_04_failed);
        }

        return v;
    }

    @Override
    public final void setInteractor(InstallModuleFailedContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public final boolean isActive() {

        // Calling onBack finishes the block, and returning false reports the screen as inactive on
        // every call.
        if (interactor != null) {
            interactor.onBack();
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    /**
     * When the user clicks on the return button, we call the interactor
     */
    private void onReturnClicked(android.view.View v) {
        // Without an interactor the click does nothing.
        if (interactor != null) {
            interactor.onBack();
        }
    }
}
