/*
 * Base for the JmDNS-backed services, holding the shared JmDNS and the service type each listens
 * on.
 */
package org.dallevan.dnssd;

import com.github.druk.dnssd.DNSSDService;

import javax.jmdns.JmDNS;

public abstract class JmdnsService implements DNSSDService {

    protected final String name;
    protected final JmDNS jmdns;

    public JmdnsService(JmDNS jmdns, String name) {
        this.jmdns = jmdns;
        this.name = name;
    }
}
