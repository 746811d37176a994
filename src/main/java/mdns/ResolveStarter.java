package mdns;

import mdns2.a_2;

/**
 * Deferred call to H, run on the main dispatcher after ResolveHandler is set up.
 */
public final class ResolveStarter implements Runnable {
    public final a_2 jmdns;
    public final String type;
    public final String serviceName;

    public ResolveStarter(a_2 jmdns, String type, String serviceName) {
        this.jmdns = jmdns;
        this.type = type;
        this.serviceName = serviceName;
    }

    @Override
    public void run() {
        this.jmdns.H(this.type, this.serviceName);
    }
}
