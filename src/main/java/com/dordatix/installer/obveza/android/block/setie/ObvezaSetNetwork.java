/*
 * Sends the chosen Wi-Fi network and its address settings to the device in one IE set request,
 * then waits for the device to answer. It reads the selected Wifi, its password and the service
 * from the workflow. It maps the Wifi security to a number and takes addresses from an optional
 * static configuration. A response finishes the block, while a timeout stores error 17 and passes
 * an ObvezaInstallException to the context, as the other IE set blocks do.
 */
package com.dordatix.installer.obveza.android.block.setie;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.data.StaticNetworkConfiguration;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.block.ObvezaBlock;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ie.IeFactory;
import com.dordatix.obveza.frames.ie.SetIERequestFrame;

public class ObvezaSetNetwork extends ObvezaBlock
{
    public ObvezaSetNetwork() {
        this.addProvidedParameter(ObvezaParameters.obvezaService);
        this.addProvidedParameter(SharedParameters.selectedWifi);
        this.addProvidedParameter(SharedParameters.wifiPassword);
    }

    @Override
    public final void execute() {
        super.execute();
        // The wifi value is dereferenced in the switch and again when the frame is built, so it
        // must be present.
        final Wifi wifi = this.getRequiredParameter(SharedParameters.selectedWifi);
        final String ref = this.getRequiredParameter(SharedParameters.wifiPassword);
        final ObvezaService obvezaService = this.getRequiredParameter(ObvezaParameters.obvezaService);
        String selectedIp;
        String selectedMask;
        String selectedGateway;
        String dns1;
        String dns2;
        StaticNetworkConfiguration networkConfig;

        int securityType;

        // Maps security to the number sent to the device: OPEN 0, WEP 1, WPA 2, WPA2 3. Any other
        // value gives -1, which is still sent.
        switch (wifi.security) {
            case OPEN: {
                securityType = 0;
                break;
            }
            case WEP: {
                securityType = 1;
                break;
            }
            case WPA: {
                securityType = 2;
                break;
            }
            case WPA2: {
                securityType = 3;
                break;
            }
            default: {
                securityType = -1;
                break;
            }
        }
        // This may be null, which selects the all-zero branch below.
        networkConfig = this.getOptionalParameter(SharedParameters.networkStaticConfiguration);

        // Without a static configuration every address is sent as "0.0.0.0"
        if (networkConfig != null) {
            // Fields are copied as they are, with no format check, and keep the order ip, mask,
            // gateway, dns1, dns2 in the call below.
            selectedIp = networkConfig.ipAddress;
            selectedMask = networkConfig.subnetMask;
            selectedGateway = networkConfig.gateway;
            dns1 = networkConfig.primaryDns;
            dns2 = networkConfig.secondaryDns;

        } else {
            selectedIp = "0.0.0.0";
            selectedMask = "0.0.0.0";
            selectedGateway = "0.0.0.0";
            dns1 = "0.0.0.0";
            dns2 = "0.0.0.0";
        }

        // convertNetworkInfo takes its arguments by position: SSID, password, security number,
        // signal level, then the five address strings. Swapping two strings would send the wrong
        // value without any error.
        obvezaService.sendFrame(new SetIERequestFrame(7, 0, IeFactory.convertNetworkInfo(wifi.ssid, ref, securityType, wifi.signalLevel, selectedIp, selectedMask, selectedGateway, dns1, dns2), new ObvezaRequestFrame.Listener() {
            @Override
            public final boolean onTimeout() {
                Logger.log("SetIEResponse NETWORK TIMEOUT");
                ObvezaSetNetwork.this.setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(17, "IE request timeout"));
                ObvezaSetNetwork.this.context.handleException(new ObvezaInstallException());
                return true;
            }
            
            @Override
            public final void onResponse(final Object o) {
                Logger.log("SetIEResponseFrame NETWORK");
                // Any response finishes the block; its content is not checked.
                ObvezaSetNetwork.this.finish();
            }
        }));
    }

    @Override
    public final ObvezaInstallStep createInstallStep() {
        // The step number 16 is separate from the IE type 7 used in the frame above.
        return new ObvezaInstallStep(16, "OBVEZA_SET_NETWORK");
    }
}
