/*
 * Builds the switch blocks that the Wi-Fi part of the hardware install runs: joining a network,
 * starting DHCP, scanning, checking the network and probing. Each builder creates a new Obveza
 * block and gives every outcome case its own branch. Success outcomes continue through a Pass
 * block. Error outcomes get a block from the shared ErrorFactory, made from that same case, and
 * that block is then sent with goTo to a target chosen by the caller. The injected ErrorFactory is
 * the only state, and every builder reads it, so one factory instance can serve any number of
 * workflows.
 */
package com.dordatix.android.kit.weather.install.hardware;

import com.dordatix.android.kit.weather.install.hardware.error.ErrorFactory;
import com.dordatix.installer.block.utils.Pass;
import com.dordatix.installer.obveza.android.block.ObvezaCheckNetwork;
import com.dordatix.installer.obveza.android.block.connect.ObvezaStartDhcp;
import com.dordatix.installer.obveza.android.block.connect.ObvezaWifiJoin;
import com.dordatix.installer.obveza.android.block.search.ObvezaScanWifi;
import com.dordatix.installer.obveza.android.block.search.ObvezaWifiProbe;
import com.dordatix.workflow.BaseSwitchBlock;

/**
 * Package-private, so only code in this package can create it; all five builders draw their error
 * blocks from the one ErrorFactory given to the constructor.
 */
class WifiWorkflowFactory {

    /**
     * Turns a block's outcome case into the error block shown for that case.
     */
    private final ErrorFactory errorFactory;

    /**
     * Stores the factory as given; if it is null, it is only dereferenced later, when one of the
     * builders runs.
     */
    WifiWorkflowFactory(final ErrorFactory errorFactory) {
        this.errorFactory = errorFactory;
    }

    /**
     * Only OK continues with a Pass; each of the nine ERR_ cases, from bad crypto to unknown, gets
     * its own error block and jumps to navigateOnError with the flag set to true. A join that ends
     * in ERR_TIMEOUT, for example, shows the error built from ERR_TIMEOUT and then goes to
     * navigateOnError.
     */
    final BaseSwitchBlock wifiJoinWorkflow(final String navigateOnError) {
        return new ObvezaWifiJoin()
                .addBranch(ObvezaWifiJoin.Case.OK, new Pass())
                .addBranch(ObvezaWifiJoin.Case.ERR_BAD_CRYPTO, errorFactory.checkNetworkError(ObvezaWifiJoin.Case.ERR_BAD_CRYPTO).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiJoin.Case.ERR_BAD_PWD, errorFactory.checkNetworkError(ObvezaWifiJoin.Case.ERR_BAD_PWD).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiJoin.Case.ERR_NO_SSID, errorFactory.checkNetworkError(ObvezaWifiJoin.Case.ERR_NO_SSID).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiJoin.Case.ERR_PSK_NEEDED, errorFactory.checkNetworkError(ObvezaWifiJoin.Case.ERR_PSK_NEEDED).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiJoin.Case.ERR_INTERNAL_ERR, errorFactory.checkNetworkError(ObvezaWifiJoin.Case.ERR_INTERNAL_ERR).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiJoin.Case.ERR_LOWRADIO, errorFactory.checkNetworkError(ObvezaWifiJoin.Case.ERR_LOWRADIO).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiJoin.Case.ERR_REJECTED, errorFactory.checkNetworkError(ObvezaWifiJoin.Case.ERR_REJECTED).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiJoin.Case.ERR_TIMEOUT, errorFactory.checkNetworkError(ObvezaWifiJoin.Case.ERR_TIMEOUT).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiJoin.Case.ERR_UNKNOWN, errorFactory.checkNetworkError(ObvezaWifiJoin.Case.ERR_UNKNOWN).goTo(navigateOnError, true));
    }

    /**
     * SUCCESS passes, and the six other cases (ARP, DHCP, DNS, timeout, FAILED, UNKNOWN) each show
     * their own error; the value passed as ssid is what goTo receives as its target.
     */
    final BaseSwitchBlock dhcpWorkflow(final String ssid) {
        return new ObvezaStartDhcp()
                .addBranch(ObvezaStartDhcp.Case.SUCCESS, new Pass())
                .addBranch(ObvezaStartDhcp.Case.ERR_CHECK_ARP, errorFactory.checkNetworkError(ObvezaStartDhcp.Case.ERR_CHECK_ARP).goTo(ssid, true))
                .addBranch(ObvezaStartDhcp.Case.ERR_CHECK_DHCP, errorFactory.checkNetworkError(ObvezaStartDhcp.Case.ERR_CHECK_DHCP).goTo(ssid, true))
                .addBranch(ObvezaStartDhcp.Case.ERR_CHECK_DNS, errorFactory.checkNetworkError(ObvezaStartDhcp.Case.ERR_CHECK_DNS).goTo(ssid, true))
                .addBranch(ObvezaStartDhcp.Case.ERR_DHCP_TIMEOUT, errorFactory.checkNetworkError(ObvezaStartDhcp.Case.ERR_DHCP_TIMEOUT).goTo(ssid, true))
                .addBranch(ObvezaStartDhcp.Case.FAILED, errorFactory.checkNetworkError(ObvezaStartDhcp.Case.FAILED).goTo(ssid, true))
                .addBranch(ObvezaStartDhcp.Case.UNKNOWN, errorFactory.checkNetworkError(ObvezaStartDhcp.Case.UNKNOWN).goTo(ssid, true));
    }

    /**
     * Registers outcomes with addCase rather than addBranch; SCAN_SUCCESSFUL passes, and the four
     * error cases each jump to navigateOnError.
     */
    final BaseSwitchBlock wifiScanWorkflow(final String navigateOnError) {
        return new ObvezaScanWifi()
                .addCase(ObvezaScanWifi.Case.SCAN_SUCCESSFUL, new Pass())
                .addCase(ObvezaScanWifi.Case.ERR_FATAL, errorFactory.checkNetworkError(ObvezaScanWifi.Case.ERR_FATAL).goTo(navigateOnError, true))
                .addCase(ObvezaScanWifi.Case.ERR_HW, errorFactory.checkNetworkError(ObvezaScanWifi.Case.ERR_HW).goTo(navigateOnError, true))
                .addCase(ObvezaScanWifi.Case.ERR_MEMORY, errorFactory.checkNetworkError(ObvezaScanWifi.Case.ERR_MEMORY).goTo(navigateOnError, true))
                .addCase(ObvezaScanWifi.Case.ERR_UNKNOWN, errorFactory.checkNetworkError(ObvezaScanWifi.Case.ERR_UNKNOWN).goTo(navigateOnError, true));
    }

    /**
     * Two outcomes pass here, OK and REQUIRE_SET_HTTP_FLAG, so a network that only needs the HTTP
     * flag does not stop the flow; FAIL, VPN_FAILURE and REQUIRE_STATIC_CONFIGURATION all lead to
     * an error block and navigateOnError.
     */
    final BaseSwitchBlock networkCheckWorkflow(final String navigateOnError) {
        return new ObvezaCheckNetwork()
                .addCase(ObvezaCheckNetwork.Case.OK, new Pass())
                .addCase(ObvezaCheckNetwork.Case.REQUIRE_SET_HTTP_FLAG, new Pass())
                .addCase(ObvezaCheckNetwork.Case.FAIL, errorFactory.checkNetworkError(ObvezaCheckNetwork.Case.FAIL).goTo(navigateOnError, true))
                .addCase(ObvezaCheckNetwork.Case.VPN_FAILURE, errorFactory.checkNetworkError(ObvezaCheckNetwork.Case.FAIL).goTo(navigateOnError, true))
                .addCase(ObvezaCheckNetwork.Case.REQUIRE_STATIC_CONFIGURATION, errorFactory.checkNetworkError(ObvezaCheckNetwork.Case.REQUIRE_STATIC_CONFIGURATION).goTo(navigateOnError, true));

    }

    /**
     * Only FOUND passes; NOT_FOUND is handled like the hardware and memory errors and leads to an
     * error block and navigateOnError.
     */
    final BaseSwitchBlock wifiProbeWorkflow(final String navigateOnError) {
        return new ObvezaWifiProbe()
                .addBranch(ObvezaWifiProbe.Case.FOUND, new Pass())
                .addBranch(ObvezaWifiProbe.Case.NOT_FOUND, errorFactory.checkNetworkError(ObvezaWifiProbe.Case.NOT_FOUND).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiProbe.Case.ERR_FATAL, errorFactory.checkNetworkError(ObvezaWifiProbe.Case.ERR_FATAL).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiProbe.Case.ERR_HW, errorFactory.checkNetworkError(ObvezaWifiProbe.Case.ERR_HW).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiProbe.Case.ERR_MEMORY, errorFactory.checkNetworkError(ObvezaWifiProbe.Case.ERR_MEMORY).goTo(navigateOnError, true))
                .addBranch(ObvezaWifiProbe.Case.ERR_UNKNOWN, errorFactory.checkNetworkError(ObvezaWifiProbe.Case.ERR_UNKNOWN).goTo(navigateOnError, true));
    }
}
