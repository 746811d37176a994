/*
 * Runnable that carries the five static IP strings chosen in the form and, when run, sends them
 * through the activity's Obveza bridge as the SET_STATIC sequence. The values are fixed at
 * construction, so later edits to the form do not change what is sent.
 */
package com.dordatix.dordatix.nslibrary.generic.install.fragments;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.interfaces.WifiConfigurationSelectedIpSettings;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.library.utils.Utils;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase$17;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;

import java.util.HashMap;

class StaticIpSubmitRunnable implements Runnable {

    final BTInstallFragmentStaticIpBase owner;
    final InstallActivityBase activity;
    final String ipAddress;
    final String netmask;
    final String gateway;
    final String dns1;
    final String dns2;

    StaticIpSubmitRunnable(BTInstallFragmentStaticIpBase owner, InstallActivityBase activity, String ipAddress,
            String netmask, String gateway, String dns1, String dns2) {
        this.owner = owner;
        this.activity = activity;
        this.ipAddress = ipAddress;
        this.netmask = netmask;
        this.gateway = gateway;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    @Override
    public void run() {
        // The controller is used only to build the reply callback.
        InstObvezaCtrlBase controller = InstObvezaCtrlBase.getInstance();
        InstallActivityBase activity = this.activity;
        String ipAddress = this.ipAddress;
        String netmask = this.netmask;
        String gateway = this.gateway;
        String dns1 = this.dns1;
        String dns2 = this.dns2;

        // With a null activity nothing is built or sent.
        if (activity != null) {
            ObvezaBridgeFacade obvezaFacade = activity.getObvezaBridgeFacade();

            InstObvezaCtrlBase$17 obvezaCallback = new InstObvezaCtrlBase$17(controller, activity);

            // Each address goes under its WifiConfigurationSelectedIpSettings key, and the raw
            // HashMap accepts any key and value types. DNS2 may be an empty string when it was
            // left blank in the form.
            HashMap params = new HashMap();
            params.put(WifiConfigurationSelectedIpSettings.IP_ADDRESS, ipAddress);
            params.put(WifiConfigurationSelectedIpSettings.NETMASK, netmask);
            params.put(WifiConfigurationSelectedIpSettings.GATEWAY, gateway);
            params.put(WifiConfigurationSelectedIpSettings.DNS1, dns1);
            params.put(WifiConfigurationSelectedIpSettings.DNS2, dns2);

            // Writes every entry of the map through the shared logger before sending.
            Utils.logMap(Log.getLogger(), params);
            // Starts the static-IP sequence at SET_STATIC_ETAP_INIT. The reply goes to
            // InstObvezaCtrlBase$17, built with the controller and the activity.
            obvezaFacade.obvezaBridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_SET_STATIC, 0, new ObvezaEtape[]{ObvezaEtape.SET_STATIC_ETAP_INIT}, 1, params, obvezaCallback);
        }
    }
}
