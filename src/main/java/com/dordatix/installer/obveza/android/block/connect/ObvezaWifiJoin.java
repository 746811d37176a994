/*
 * Joins the Obveza device to the Wi-Fi network chosen earlier in the workflow and branches on the
 * join result. initialize() reads the selected network, the password and the service. It turns the
 * network's security type into the numeric encryption code sent to the device. It then sends one
 * WifiJoinRequestFrame carrying the SSID, the password, a fixed true flag, that code and the
 * signal level. When the device answers, the listener maps the ack onto Case, logs it and sends an
 * analytics event with the raw ack value, and only then calls evaluate().
 */
package com.dordatix.installer.obveza.android.block.connect;

import com.dordatix.installer.analytic.NetatlyticsBuilder;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.WifiJoinRequestFrame;
import com.dordatix.obveza.frames.WifiJoinResponseFrame;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

public class ObvezaWifiJoin extends BaseSwitchBlock {

    /**
     * There is one outcome for each WIFI_JOIN ack value the listener recognises, plus ERR_UNKNOWN
     * for every other value.
     */
    public enum Case {
        OK,
        ERR_NO_SSID,
        ERR_PSK_NEEDED,
        ERR_BAD_PWD,
        ERR_BAD_CRYPTO,
        ERR_INTERNAL_ERR,
        ERR_LOWRADIO,
        ERR_REJECTED,
        ERR_TIMEOUT,
        ERR_UNKNOWN
    }

    /**
     * Constructor declares which parameters are provided by this block
     */
    public ObvezaWifiJoin() {
        addProvidedParameter(ObvezaParameters.obvezaService);
        addProvidedParameter(SharedParameters.selectedWifi);
        addProvidedParameter(SharedParameters.wifiPassword);
    }

    @Override
    public final void initialize(BlockContext context) {
		Wifi selectedWifi = getRequiredParameter(SharedParameters.selectedWifi);
        String wifiPassword = getRequiredParameter(SharedParameters.wifiPassword);
		WifiJoinRequestFrame wifiJoinCommand;
        ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);
        String essid = selectedWifi.ssid;

        // Encryption type code sent to the device
        int encType;
        // OPEN maps to 0, WEP to 1 and WPA2 to 3, and every other security value is sent as 2; for
        // example, a WPA2 network yields encType 3.
        switch (selectedWifi.security) {
            case OPEN:
                encType = 0;
                break;
            case WEP:
                encType = 1;
                break;
            case WPA2:
                encType = 3;
                break;
            default:
                encType = 2;
                break;
        }
        // The network's signal level is forwarded to the device unchanged.
        int antennaLevel = selectedWifi.signalLevel;
        // The third argument is always true here. The listener is attached when the frame is
        // built, and nothing is sent until sendFrame() at the end of initialize().
        wifiJoinCommand = new WifiJoinRequestFrame(
                essid,
                wifiPassword,
                true,
                encType,
                antennaLevel,
                new ObvezaRequestFrame.Listener() {
                    @Override
                    public final void onResponse(Object response) {
                        WifiJoinResponseFrame wifiJoinResponse = (WifiJoinResponseFrame) response;
                        Case nextCase;

                        // Unlisted ack values become ERR_UNKNOWN, so nextCase is always set before
                        // it is used.
                        switch (wifiJoinResponse.getAckEnumValue()) {
                            case WIFI_JOIN_OK:
                                nextCase = Case.OK;
                                break;
                            case WIFI_JOIN_NO_SSID:
                                nextCase = Case.ERR_NO_SSID;
                                break;
                            case WIFI_JOIN_PSK_NEEDED:
                                nextCase = Case.ERR_PSK_NEEDED;
                                break;
                            case WIFI_JOIN_BAD_PWD:
                                nextCase = Case.ERR_BAD_PWD;
                                break;
                            case WIFI_JOIN_BAD_CRYPTO:
                                nextCase = Case.ERR_BAD_CRYPTO;
                                break;
                            case WIFI_JOIN_INTERNAL_ERR:
                                nextCase = Case.ERR_INTERNAL_ERR;
                                break;
                            case WIFI_JOIN_LOWRADIO:
                                nextCase = Case.ERR_LOWRADIO;
                                break;
                            case WIFI_JOIN_REJECTED:
                                nextCase = Case.ERR_REJECTED;
                                break;
                            case WIFI_JOIN_TIMEOUT:
                                nextCase = Case.ERR_TIMEOUT;
                                break;
                            default:
                                nextCase = Case.ERR_UNKNOWN;
                                break;
                        }
                        // The log and the analytics code use getAckValue(), the raw number behind
                        // the enum that drove the switch.
                        Logger.debug("case: %s ,ack:%d", nextCase, wifiJoinResponse.getAckValue());

                        // Analytics
                        InstallerInfo installerInfo = getOptionalParameter(SharedParameters.installerInfo);
                        Short obvezaFirmwareVersion = getOptionalParameter(SharedParameters.obvezaDeviceFirmwareVersion);
                        Short obvezaHardwareVersion = getOptionalParameter(SharedParameters.obvezaDeviceHardwareVersion);

                        // Analytics is sent before evaluate(), so the event goes out before the
                        // workflow leaves this block; ObvezaStartDhcp does the two steps in the
                        // reverse order.
                        NetatlyticsBuilder builder = new NetatlyticsBuilder("OBVEZA_WIFI_JOIN");
                        builder.code = wifiJoinResponse.getAckValue();
                        builder.installerInfo = installerInfo;
                        builder.firmwareVersion = obvezaFirmwareVersion;
                        builder.hardwareVersion = obvezaHardwareVersion;
                        builder.send();

                        // evaluate() is the last step, so the listener has done all of its own
                        // work before the branch is taken.
                        evaluate(nextCase);
                    }

                    @Override
                    public final boolean onTimeout() {
                        // On a frame timeout nothing is evaluated or reported here. The listener
                        // returns false, while the coupling blocks return true after handling the
                        // timeout themselves.
                        return false;
                    }
        });
        // The request is sent only now, after the frame and its listener are fully built.
        service.sendFrame(wifiJoinCommand);
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }
}
