package com.dordatix.installer.data;

/**
 * A fixed IPv4 configuration of the product on the user's Wi-Fi (instead of DHCP), each address in
 * dotted form.
 */
public class StaticNetworkConfiguration {
    public final String ipAddress;
    public final String subnetMask;
    /** Same as subnetMask. */
    public final String netmask;
    public final String gateway;
    public final String primaryDns;
    public final String secondaryDns;

    public StaticNetworkConfiguration(String ipAddress, String subnetMask, String gateway,
                                      String primaryDns, String secondaryDns) {
        this.ipAddress = ipAddress;
        this.subnetMask = subnetMask;
        this.netmask = subnetMask;
        this.gateway = gateway;
        this.primaryDns = primaryDns;
        this.secondaryDns = secondaryDns;
    }

    @Override
    public String toString() {
        return "StaticNetworkConfiguration{ip=" + ipAddress + ", mask=" + subnetMask + ", gateway=" + gateway
                + ", dns=" + primaryDns + "," + secondaryDns + "}";
    }
}
