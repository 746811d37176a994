/*
 * Declares the mDNS runtime settings: which DNS-SD backend to use and whether JmDNS logging is on.
 * BonjourModule reads both when it builds a BonjourManager.
 */
package com.dordatix.mdns;

import com.dordatix.runtimeconfig.BooleanConfigValue;
import com.dordatix.runtimeconfig.EnumConfigValue;
import com.dordatix.runtimeconfig.RuntimeConfigContainer;
import com.dordatix.runtimeconfig.RuntimeConfigEnum;

public final class BonjourConfigContainer extends RuntimeConfigContainer {
    /**
     * The choices are all enum constants, and the embedded daemon backend is the default.
     */
    public static final EnumConfigValue<BonjourImplementation> implementation =
            new EnumConfigValue<>("com.dordatix.mdns.bonjour_impl", "mDNS", "Choose Bonjour Impl", BonjourImplementation.values(), BonjourImplementation.DnssdEmbeddedDaemon);
    public static final BooleanConfigValue jmdnsLogEnabled =
            new BooleanConfigValue("com.dordatix.mdns.jmdns.log", "mDNS", "Enable JmDNS logs");

    public enum BonjourImplementation implements RuntimeConfigEnum {
        DnssdAndroid("Dnssd-Android"),
        DnssdEmbeddedDaemon("Dnssd-EmbeddedDaemon"),
        Jmdns("Jmdns");

        private final String string;

        BonjourImplementation(String string) {
            this.string = string;
        }
    }
}
