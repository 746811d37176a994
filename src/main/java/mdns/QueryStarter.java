/*
 * Runnable that asks JmDNS for information on one named instance of a type, passing mdnsFlag as
 * the third argument; QueryHandler posts it after adding its listener.
 */
package mdns;

import javax.jmdns.JmDNS;

public final class QueryStarter implements Runnable {
    public final JmDNS jmdns;
    public final String type;
    public final String serviceName;
    public final boolean mdnsFlag;

    public QueryStarter(JmDNS jmdns, String type, String serviceName, boolean mdnsFlag) {
        this.jmdns = jmdns;
        this.type = type;
        this.serviceName = serviceName;
        this.mdnsFlag = mdnsFlag;
    }

    @Override
    public void run() {
        this.jmdns.requestServiceInfo(this.type, this.serviceName, this.mdnsFlag);
    }
}
