/*
 * Shows the battery-insertion step of module installation with a picture picked by device type,
 * and sends clicks and readiness checks to its presenter. The presenter passes itself and the
 * device type in through the InsertBatteryView methods. The picture is chosen once, when
 * inflateView runs, so changing the device type afterwards does not update a view that is already
 * inflated.
 */
package app.ui.clicks2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.blocks.BaseBlockView;
import com.dordatix.dordatix.R;
import activation.ActivationStep;

public final class InsertBatteryFragment extends BaseBlockView implements InsertBatteryView {
    /**
     * Read only in inflateView, so it must be set before inflation to affect the picture.
     */
    public int deviceType;
    public ChallengeCallback presenter;

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        View inflate = inflater.inflate(R.layout.kw_block_install_module_insert_battery, viewGroup, false);
        inflate.findViewById(R.id.install_module_next_button).setOnClickListener(new ViewClickListener(this, 0));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.install_module_illustration);
        // Codes 0 to 3 each select their own picture, and any other value falls back to the same
        // picture as code 0.
        switch (this.deviceType) {
            case 0:
                imageView.setImageResource(R.drawable.kw_install_outdoor_01);
                break;
            case 1:
                imageView.setImageResource(R.drawable.kw_install_indoor_01);
                break;
            case 2:
                imageView.setImageResource(R.drawable.kw_install_anemo_01);
                break;
            case 3:
                imageView.setImageResource(R.drawable.kw_install_pluvio_01);
                break;
            default:
                imageView.setImageResource(R.drawable.kw_install_outdoor_01);
                break;
        }
        return inflate;
    }

    @Override
    public final void setPresenter(ChallengeCallback presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public final void setDeviceType(int deviceType2) {
        this.deviceType = deviceType2;
    }

    /**
     * This step never reports ready; when a presenter is set it is sent back a step instead.
     */
    @Override
    public final boolean isReady() {
        ChallengeCallback challengeCallback = this.presenter;
        // The cast needs the presenter to be an ActivationStep, as InsertBatteryPresenter is; any
        // other ChallengeCallback makes it throw ClassCastException.
        if (challengeCallback != null) {
            ((ActivationStep) challengeCallback).goBack();
        }
        return false;
    }

}
