/*
 * Builds a BonjourManager on the DNSSD backend chosen in runtime config.
 */
package com.dordatix.mdns;

import android.content.Context;

import com.github.druk.dnssd.DNSSDBindable;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.dordatix.runtimeconfig.RuntimeConfig;

import org.dallevan.dnssd.DNSSDJmdns;

public class BonjourModule {
    public static BonjourManager create(Context context, RuntimeConfig config) {
        // DnssdAndroid uses DNSSDBindable, and Jmdns uses DNSSDJmdns with the log setting. The
        // embedded daemon and any other value fall through to DNSSDEmbedded.
        switch (config.get(BonjourConfigContainer.implementation)) {
            case DnssdAndroid:
                return new BonjourManager(new DNSSDBindable(context));
            case Jmdns:
                return new BonjourManager(new DNSSDJmdns(context, config.get(BonjourConfigContainer.jmdnsLogEnabled)));
            case DnssdEmbeddedDaemon:
            default:
                return new BonjourManager(new DNSSDEmbedded(context, 1000));
        }
    }
}
