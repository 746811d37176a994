/*
 * One click listener shared by four views, with kind picking which view the target is and what a
 * click does. The target is cast to that view's type, so kind and target must agree or the cast
 * throws ClassCastException.
 */
package app.installer.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dordatix.android.kit.weather.install.hardware.pc_installer.FinishListener;
import com.dordatix.android.kit.weather.install.hardware.pc_installer.ShowPcInstallerView;
import com.dordatix.android.marketingpayment.stripe.FormAddressView;
import com.dordatix.base.kit.intent.signv2.SignInViewV2Impl;
import com.dordatix.installer.android.block.wifipassword.defaultview.DefaultAskWifiPasswordView;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * 0 is the PC installer view, 1 an address form, 2 a sign-in view, and any other value the
     * Wi-Fi password view.
     */
    public final int kind;
    public final ViewGroup target;

    public ViewClickListener(ViewGroup target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int kind = this.kind;
        ViewGroup group = this.target;
        switch (kind) {
            case 0:
                // Advances the PC installer step through the listener, fragment and presenter; a
                // null listener or presenter ends the click without action, and the listener must
                // be a FinishListener.
                ShowPcInstallerView.Listener listener = ((ShowPcInstallerView)group).mListener;
                if (listener != null) {
                    PcInstallerPresenter presenter = ((FinishListener)listener).mFragment.mHardwareInstallPresenter;
                    if (presenter != null) {
                        ((PcInstallerStep) presenter).advance();
                    }
                }
                break;
            case 1:
                FormAddressView.handleClick((FormAddressView) group, view);
                break;
            // Submits the credentials entered in the sign-in view.
            case 2:
                SignInViewV2Impl signView = ((SignInViewV2Impl)group);
                int state = SignInViewV2Impl.DEFAULT_STATE;
                signView.submitCredentials();
                break;
            default:
                // The password text is read before the soft keyboard is closed.
                DefaultAskWifiPasswordView wifiView = (DefaultAskWifiPasswordView)group;
                wifiView.passwordField.getText().toString();
                // Hide the soft keyboard once the password has been read
                ((InputMethodManager)wifiView.getContext().getSystemService("input_method"))
                        .hideSoftInputFromWindow(wifiView.getWindowToken(), 0);
                break;
        }
    }
}
