/*
 * Switch block that asks the Obveza device whether its network works and routes the workflow to
 * one of five cases based on the answer. All the work starts in initialize, which sets step 4 on
 * the install view, makes both buttons retry and sends the check frame. When a reply carries a raw
 * result code, that code is first reported as an analytics event. A timeout stores install error
 * 13 and hands an install exception to the context.
 */
package com.dordatix.installer.obveza.android.block;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.block.product_install.ProductInstallBlockView;
import com.dordatix.installer.block.product_install.ProductInstallListener;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.CheckNetworkFrame;
import com.dordatix.obveza.frames.CheckNetworkResponseFrame;
import com.dordatix.workflow.context.BlockContext;

public class ObvezaCheckNetwork extends InteractorSwitchBlock {

    // ******************************************************************************************* //
    // * INNER TYPES


    public enum Error {
        /**
         * Single failure kind, mapped to error code 13.
         */
        TIMEOUT
    }

    /**
     * Outcomes passed to evaluate; getCases exposes them in declaration order.
     */
    public enum Case {
        OK,
        REQUIRE_STATIC_CONFIGURATION,
        REQUIRE_SET_HTTP_FLAG,
        FAIL,
        VPN_FAILURE
    }


    // ******************************************************************************************* //
    // * CONSTRUCTORS


    public ObvezaCheckNetwork() {
        addProvidedParameter(ObvezaParameters.obvezaService);
    }


    // ******************************************************************************************* //
    // * PUBLIC METHODS


    @Override
    public final Class<ProductInstallBlockView> getViewClass() {
        return ProductInstallBlockView.class;
    }


    @Override
    public final void initialize(final BlockContext context) {
        super.initialize(context);

        ((ProductInstallBlockView) view).setStep(new ObvezaInstallStep(4, "OBVEZA_CHECK_NETWORK"));
        ((ProductInstallBlockView) view).setListener(new ProductInstallListener() {
            @Override
            public void onPrimary() {
                // Both buttons call onRetry, while ObvezaBlock's buttons call onBack.
                onRetry();
            }

            @Override
            public void onSecondary() {
                onRetry();
            }
        });

        // Read as required, so an earlier block must have stored the service.
        final ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);
        service.sendFrame(new CheckNetworkFrame(new ObvezaRequestFrame.Listener() {
            @Override
            public boolean onTimeout() {
                Logger.debug("CheckNetwork - timeout");
                //Error handling
                switch (Error.TIMEOUT) {
                    case TIMEOUT:
                        setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(13, "ObvezaCheckNetwork request timeout"));
                        break;
                    default:
                        setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(14, "ObvezaCheckNetwork error"));
                        break;
                }

                // Qualified with ObvezaCheckNetwork.this to use the block's context inside the
                // anonymous listener.
                ObvezaCheckNetwork.this.context.handleException(new ObvezaInstallException());
                return true;

            }

            @Override
            public void onResponse(Object response) {
                final CheckNetworkResponseFrame frame = (CheckNetworkResponseFrame) response;

                Logger.debug("NETWORK : " + frame.hasInternetAccess());

                // The raw code is used only for analytics; the routing below relies on
                // hasInternetAccess and the exact result instead.
                Integer value = frame.getRawNetworkCheckResult();
                // A null raw code is logged and no event is sent, but routing still happens.
                if (value == null) {
                    Logger.error("The checknetwork result was null");
                } else {
                    // All three are optional, and each one that is missing simply leaves its field
                    // out of the event.
                    InstallerInfo installerInfo = getOptionalParameter(SharedParameters.installerInfo);
                    Short firmware = getOptionalParameter(SharedParameters.obvezaDeviceFirmwareVersion);
                    Short hardware = getOptionalParameter(SharedParameters.obvezaDeviceHardwareVersion);

                    Event event = new Event("OBVEZA_CHECK_NETWORK");
                    event.putInt("code", value);
                    if (installerInfo != null) {
                        event.putString("module_type", installerInfo.moduleType);
                        // installType must be set whenever installerInfo is present, or reading
                        // its value fails.
                        event.putString("install_type", installerInfo.installType.value);
                    }
                    if (firmware != null) {
                        // The stored Short is widened to int, so a firmware version of 12 is sent
                        // as 12.
                        event.putInt("firmware_version", Integer.valueOf(firmware.intValue()));
                    }
                    if (hardware != null) {
                        event.putInt("hardware_version", Integer.valueOf(hardware.intValue()));
                    }
                    Netatlytics.track(event);
                }


                // Internet access decides first; the exact result is examined only when there is
                // none.
                if (frame.hasInternetAccess()) {
                    evaluate(Case.OK);
                } else {
                    switch (frame.getExactObvezaCheckResult()) {
                        // The device is reachable only over HTTP, so the flow is sent to set the
                        // HTTP flag.
                        case OK_BUT_HTTP_ONLY:
                            evaluate(Case.REQUIRE_SET_HTTP_FLAG);
                            break;
                        // ARP, DNS and DHCP failures all route to a static network configuration.
                        case ERROR_ARP:
                        case ERROR_DNS:
                        case ERROR_DHCP:
                            evaluate(Case.REQUIRE_STATIC_CONFIGURATION);
                            break;
                        case ERROR_VPN_FAIL:
                            evaluate(Case.VPN_FAILURE);
                            break;
                        // Every other exact result routes to FAIL.
                        default:
                            evaluate(Case.FAIL);
                            break;
                    }
                }

            }
        }));

    }


    // ******************************************************************************************* //
    // * OVERRIDDEN METHODS


    @Override
    public final Object[] getCases() {
        // Returns the Case constants in declaration order, OK first and VPN_FAILURE last.
        return Case.values();
    }


}
