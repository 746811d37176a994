/*
 * Reads the device's stored network setup through the IE with id 7 and chooses an output case. A
 * null or empty reply gives NO_CONFIGURATION. Otherwise the block sets the selected wifi, its
 * password and a static network configuration, then chooses HAS_CONFIGURATION. The request is sent
 * in initialize after the view gets its install step, and the case is chosen later from the
 * response listener through evaluate. A timeout stores an ObvezaInstallError and raises an
 * ObvezaInstallException instead of choosing a case.
 */
package com.dordatix.installer.obveza.android.block.ieget;

import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.block.product_install.ProductInstallBlockView;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.data.StaticNetworkConfiguration;
import com.dordatix.installer.data.WifiSecurity;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ie.GetIERequestFrame;
import com.dordatix.obveza.frames.ie.GetIEResponseFrame;
import com.dordatix.obveza.frames.ie.IeFactory;
import com.dordatix.obveza.frames.ie.Wifi;
import com.dordatix.workflow.context.BlockContext;

/**
 * <tr><th>required parameters</th></tr>
 * <tr><td>obvezaService</td><td>{@link ObvezaService}</td></tr>
 * <tr><th>output cases</th></tr>
 * <tr><td>{@link Case#NO_CONFIGURATION} if the ObvezaDevice has currently no configuration</td></tr>
 * <tr><td>{@link Case#HAS_CONFIGURATION} if the ObvezaDevice has currently a configuration.<br>The output parameters are then :<br> - selectedWifi {@link com.dordatix.installer.data.Wifi}<br> - wifiPassword {@link String}<br> -networkStaticConfiguration {@link StaticNetworkConfiguration}</td></tr>
 */
public class ObvezaGetNetwork extends InteractorSwitchBlock {
    public ObvezaGetNetwork() {
        addRequiredParameter(ObvezaParameters.obvezaService);
        // These three parameters are declared only for HAS_CONFIGURATION, matching the branch that
        // sets them.
        addCaseParameter(SharedParameters.selectedWifi, Case.HAS_CONFIGURATION);
        addCaseParameter(SharedParameters.wifiPassword, Case.HAS_CONFIGURATION);
        addCaseParameter(SharedParameters.networkStaticConfiguration, Case.HAS_CONFIGURATION);
    }

    /**
     * Chosen through evaluate from the response listener; getCases exposes these values to the
     * switch block.
     */
    public enum Case {
        NO_CONFIGURATION,
        HAS_CONFIGURATION
    }

    @Override
    public final void initialize(BlockContext context) {
        super.initialize(context);
        ((ProductInstallBlockView) view).setStep(new ObvezaInstallStep(18, "OBVEZA_GET_NETWORK"));
        ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);

        service.sendFrame(new GetIERequestFrame(7, new ObvezaRequestFrame.Listener() {
            public void onResponse(Object response) {
                GetIEResponseFrame getIEFrame = (GetIEResponseFrame) response;

                byte[] data = getIEFrame.getData();
                // A null payload and an empty one are both treated as no configuration.
                if (data == null || data.length == 0) {
                    evaluate(Case.NO_CONFIGURATION);
                }else {
                    Wifi wifi = IeFactory.parseNetworkInfo(data);
                    Logger.debug("GETIE SecMode " + wifi.getSecProtocol());
                    Logger.debug("GETIE KeyType " + wifi.getSecKeyType());

                    WifiSecurity.Security security;
                    // Protocol 0 maps to OPEN, 1 to WEP, 2 to WPA and 3 to WPA2, and any other
                    // value also falls back to WPA2.
                    switch (wifi.getSecProtocol()) {
                        case 0:
                            security = WifiSecurity.Security.OPEN;
                            break;
                        case 1:
                            security = WifiSecurity.Security.WEP;
                            break;
                        case 2:
                            security = WifiSecurity.Security.WPA;
                            break;
                        case 3:
                            security = WifiSecurity.Security.WPA2;
                            break;
                        default:
                            security = WifiSecurity.Security.WPA2;
                            break;
                    }
                    // The ssid, the mapped security and the raw key type are copied from the
                    // parsed IE, with the constant 4 as the second argument.
                    com.dordatix.installer.data.Wifi selectedWifi = new com.dordatix.installer.data.Wifi(wifi.getSsid(), 4, security, wifi.getSecKeyType());

                    setParameter(SharedParameters.selectedWifi, selectedWifi);
                    // A missing password is stored as an empty string, so wifiPassword is never
                    // null in this case.
                    if(wifi.getPassword() == null){
                        setParameter(SharedParameters.wifiPassword, "");
                    }else {
                        setParameter(SharedParameters.wifiPassword, wifi.getPassword());
                    }
                    StaticNetworkConfiguration network = new StaticNetworkConfiguration(orDefaultAddress(wifi.getIp()), orDefaultAddress(wifi.getMask()), orDefaultAddress(wifi.getGw()), orDefaultAddress(wifi.getDns1()), orDefaultAddress(wifi.getDns2()));

                    setParameter(SharedParameters.networkStaticConfiguration, network);
                    // evaluate is called only after all three case parameters are set.
                    evaluate(Case.HAS_CONFIGURATION);
                }

            }

            // Uses the same codes as BaseObvezaGetIE (17 and 18) with IE id 7 written out, since
            // this class does not extend it.
            public boolean onTimeout() {
                Logger.error("GetIERequestFrame - timeout");
                BaseObvezaGetIE.Error error = BaseObvezaGetIE.Error.IE_REQUEST_TIMEOUT;
                switch (error) {
                    case IE_REQUEST_TIMEOUT:
                        setParameter(ShowProductInstallError.errorParameter,
                                new ObvezaInstallError(17, "IE request timeout"));
                        break;
                    case COULD_NOT_GET_IE:
                    default:
                        setParameter(ShowProductInstallError.errorParameter,
                                new ObvezaInstallError(18, "Could not get IE 7"));
                        break;
                }
                ObvezaGetNetwork.this.context.handleException(new ObvezaInstallException());
                return true;
            }
        }));
    }

    @Override
    public final Class<ProductInstallBlockView> getViewClass() {
        return ProductInstallBlockView.class;
    }

    private static String orDefaultAddress(final String address){
        if(address == null || address.isEmpty()){
            return "0.0.0.0";
        }else{
            return address;
        }
    }

    @Override
    public final Object[] getCases() {
        // Lists the cases in declaration order, NO_CONFIGURATION then HAS_CONFIGURATION.
        return Case.values();
    }
}
