/*
 * Runnable that asks JmDNS to resolve one named instance of a type; ResolveHandler posts it after
 * adding its listener, so the reply is caught.
 */
package mdns;

import javax.jmdns.JmDNS;

public final class ResolveStarter implements Runnable {
    public final JmDNS jmdns;
    public final String type;
    public final String serviceName;

    public ResolveStarter(JmDNS jmdns, String type, String serviceName) {
        this.jmdns = jmdns;
        this.type = type;
        this.serviceName = serviceName;
    }

    @Override
    public void run() {
        this.jmdns.requestServiceInfo(this.type, this.serviceName);
    }
}
