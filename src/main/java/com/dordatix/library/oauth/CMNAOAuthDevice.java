package com.dordatix.library.oauth;

/**
 * Device authentication of the apps other than the weather station and the thermostat
 * (WebServiceCtrl.getDevice); like NAOAuthDevice it never refreshes a token, only its log tag differs.
 */
public class CMNAOAuthDevice extends NAOAuthDevice {

    public CMNAOAuthDevice() {
        super("CMNAOAuthDevice: ");
    }
}
