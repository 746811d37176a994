/*
 * Asks the Obveza device to start DHCP and routes the workflow by the acknowledgement the device
 * returns. initialize() takes the service from the block parameters and sends one
 * StartDhcpRequestFrame. The listener maps the response's ack enum onto Case and calls evaluate()
 * with it. It then reports the raw ack code, with installer info and device versions, to
 * analytics. getCases() exposes Case so that each outcome can be bound to a branch.
 */
package com.dordatix.installer.obveza.android.block.connect;

import com.dordatix.installer.analytic.NetatlyticsBuilder;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.StartDhcpRequestFrame;
import com.dordatix.obveza.frames.StartDhcpResponseFrame;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

/**
 * Triggers DHCP on Obveza device
 */
public class ObvezaStartDhcp extends BaseSwitchBlock {

    /**
     * The four ERR_ values mirror the device's LWIPMGT ack values one to one, and UNKNOWN takes
     * any ack value that the switch does not list.
     */
    public enum Case {
        SUCCESS,
        FAILED,
        ERR_CHECK_ARP,
        ERR_CHECK_DNS,
        ERR_CHECK_DHCP,
        ERR_DHCP_TIMEOUT,
        UNKNOWN
    }

    /**
     * Constructor declares which parameters are provided by this block
     */
    public ObvezaStartDhcp() {
        addProvidedParameter(ObvezaParameters.obvezaService);
    }

    @Override
    public final void initialize(BlockContext context) {
        ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);
        service.sendFrame(new StartDhcpRequestFrame(new ObvezaRequestFrame.Listener() {
            @Override
            public final void onResponse(Object response) {
                // The cast assumes the service passes this listener the response type that matches
                // the request frame.
                StartDhcpResponseFrame dhcpResponseFrame = (StartDhcpResponseFrame) response;
                Case nextCase;
                // Any ack enum value without its own case falls to UNKNOWN, so nextCase is always
                // assigned before it is logged and evaluated.
                switch (dhcpResponseFrame.getAckEnumValue()) {
                    case SUCCESS:
                        nextCase = Case.SUCCESS;
                        break;
                    case FAILED:
                        nextCase = Case.FAILED;
                        break;
                    case LWIPMGT_ERR_CHECK_ARP:
                        nextCase = Case.ERR_CHECK_ARP;
                        break;
                    case LWIPMGT_ERR_CHECK_DNS:
                        nextCase = Case.ERR_CHECK_DNS;
                        break;
                    case LWIPMGT_ERR_CHECK_DHCP:
                        nextCase = Case.ERR_CHECK_DHCP;
                        break;
                    case LWIPMGT_ERR_DHCP_TIMEOUT:
                        nextCase = Case.ERR_DHCP_TIMEOUT;
                        break;
                    default:
                        nextCase = Case.UNKNOWN;
                        break;
                }
                Logger.debug("case: %s ,ack:%d", nextCase, dhcpResponseFrame.getAck());
                // evaluate() runs before the analytics event is built, which is the reverse of
                // ObvezaWifiJoin; the event below still uses this same response.
                evaluate(nextCase);

                // Analytics
                InstallerInfo installerInfo = getOptionalParameter(SharedParameters.installerInfo);
                // These are optional reads, so the event is still built when installer info or
                // device versions were never set.
                Short obvezaFirmwareVersion = getOptionalParameter(SharedParameters.obvezaDeviceFirmwareVersion);
                Short obvezaHardwareVersion = getOptionalParameter(SharedParameters.obvezaDeviceHardwareVersion);

                NetatlyticsBuilder builder = new NetatlyticsBuilder("OBVEZA_START_DHCP");
                // The event carries the raw ack number rather than the mapped Case, so ack values
                // that collapse into UNKNOWN can still be told apart.
                builder.code = dhcpResponseFrame.getAck();
                builder.installerInfo = installerInfo;
                builder.firmwareVersion = obvezaFirmwareVersion;
                builder.hardwareVersion = obvezaHardwareVersion;
                builder.send();
            }

            @Override
            public final boolean onTimeout() {
                // The coupling blocks handle a timeout themselves and return true; this listener
                // does nothing on a timeout and returns false.
                return false;
            }
        }));
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }
}
