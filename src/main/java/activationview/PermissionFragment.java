package activationview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import activation.ActivationType;
import activation.HomeView;
import app.blocks.BaseBlockView;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.dordatix.R;

/**
 * The page of BluetoothActivationStep (HomeView, ActivationFlow): explains that Bluetooth must be
 * on for the installation. Its button closes the page (HomeViewListener.onClose: the step is done),
 * and the next block, BluetoothEnableCheck, asks the system to turn Bluetooth on. Built like
 * InstallerInstructionFragment, on the installer instruction view.
 */
public final class PermissionFragment extends BaseBlockView implements HomeView {

    public ActivationType activationType;
    public HomeView.HomeViewListener listener;
    public InstallerInstructionView instructionView;

    @Override
    public void setPresenter(final ActivationType presenter) {
        this.activationType = presenter;
    }

    @Override
    public void setListener(final HomeView.HomeViewListener listener) {
        this.listener = listener;
    }

    /** No back path: the page is left through its button only. */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getTitle() {
        return getActivity().getString(R.string.LIA__ACTIVATE_BLUETOOTH_INSTALL_TITLE);
    }

    @Override
    public View inflateView(final LayoutInflater inflater, final ViewGroup container) {
        instructionView = new InstallerInstructionView(container.getContext(), null);
        instructionView.setContent(null,
                container.getContext().getString(R.string.LIA__ACTIVATE_BLUETOOTH),
                container.getContext().getString(R.string.LIA__BT_ACTIVATEBLUETOOTH_STC_2),
                container.getContext().getString(R.string.LIA__ENABLE_BLUETOOTH));
        instructionView.setListener(new InstallerInstructionView.InstallerListener() {
            @Override
            public void onAction() {
                // The step binds its listener on entry; a tap before that is ignored.
                HomeView.HomeViewListener homeListener = listener;
                if (homeListener != null) {
                    homeListener.onClose();
                }
            }
        });
        return instructionView;
    }
}
