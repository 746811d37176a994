/*
 * Shows a password screen for the selected Wi-Fi network and waits for input. execute sets the
 * title, pre-fills the view with any stored wifiPassword that has at least one non-whitespace
 * character, and registers a listener. Entering a password stores it in wifiPassword and finishes
 * the block; cancelling calls onBack.
 */
package com.dordatix.installer.android.block.wifipassword;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.parameters.SharedParameters;

/**
 * Asks for the wi-fi password and stores it in the context parameters
 */
public class AskWifiPassword extends InteractorBlock<AskWifiPasswordBlockView> {

    public AskWifiPassword() {
        addRequiredParameter(SharedParameters.wifiPassword);
    }

    @Override
    public Class<AskWifiPasswordBlockView> getViewClass() {
        return AskWifiPasswordBlockView.class;
    }

    @Override
    public void execute() {
        super.execute();

        // Pass the text to the view when it's time to display it

        // Set title
        viewManager.showText("Wi-fi password");

        Wifi wifi = context.getParameters().get(SharedParameters.selectedWifi);
        if (wifi != null) {
            final String ssid = wifi.ssid;
            viewManager.runOnUi(new Runnable() {
                @Override
                public void run() {
                    BlockView blockView = view;
                }
            });
        }

        // Current wi-fi password
        final String password = context.getParameters().get(SharedParameters.wifiPassword);
        // A password counts as valid only if some character is not whitespace; for example "  " or
        // an empty string leaves the field blank, while " a " is shown unchanged.
        boolean validPassword = false;
        if (password != null) {
            for (char c : password.toCharArray()) {
                if (!Character.isWhitespace(c)) {
                    validPassword = true;
                    break;
                }
            }
        }

        // Pre-filling goes through runOnUi, while the listener below is set directly.
        if (validPassword) {
            viewManager.runOnUi(new Runnable() {
                @Override
                public void run() {
                    view.setPassword(password);
                }
            });
        }

        view.setListener(new AskWifiPasswordListener() {
            @Override
            public void onPasswordEntered(String password) {
                // The value is stored before finish so the new password is in the parameters when
                // the block completes.
                setParameter(SharedParameters.wifiPassword, password);
                finish();
            }

            @Override
            public void onCancel() {
                // Cancelling leaves wifiPassword as it was.
                onBack();
            }
        });
    }

}
