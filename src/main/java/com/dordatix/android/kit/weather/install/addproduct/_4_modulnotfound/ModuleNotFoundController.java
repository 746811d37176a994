/*
 * Android view for the module-not-found screen. It reuses the install-failed layout and only swaps
 * the description text for the not-found message. The illustration comes from the module type
 * code, and both the return button and the isActive check call interactor.onBack. The interactor
 * and type come through the setters before the view is created.
 */
package com.dordatix.android.kit.weather.install.addproduct._4_modulnotfound;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class ModuleNotFoundController extends BlockController implements ModuleNotFoundContract.View {

    private ModuleNotFoundContract.Interactor interactor;

    private int moduleType;

    @Override
    public final android.view.View createView(LayoutInflater inflater, ViewGroup parent) {
        // Same layout as the install-failed screen, so the view ids below must exist in it.
        android.view.View v = inflater.inflate(R.layout.kw_block_install_module_failed, parent, false);

        TextView installModuleDescription = (TextView) v.findViewById(R.id.install_module_description);
        // Replaces the layout's description with the not-found message; this is the only visible
        // difference from the install-failed screen.
        installModuleDescription.setText(getActivity().getString(R.string.KW__BT_ADD_MODULE_NOT_FOUND));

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
            default:
                // Codes outside 0 to 3 fall back to the outdoor image.
                installModuleIllustration.setImageResource(R.drawable.kw_install_outdoor_04_failed);
        }

        return v;
    }

    @Override
    public final void setInteractor(ModuleNotFoundContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public final boolean isActive() {
        // Finishes the block through onBack, and always returns false.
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
