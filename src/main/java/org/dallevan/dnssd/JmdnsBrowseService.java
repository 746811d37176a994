/*
 * Turns JmDNS service-listener events for one fully qualified service type into DNSSD
 * BrowseListener callbacks; the constructor starts listening and stop removes the listener.
 */
package org.dallevan.dnssd;

import com.github.druk.dnssd.BrowseListener;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class JmdnsBrowseService extends JmdnsService implements ServiceListener {

    /**
     * May be null; each callback is then skipped.
     */
    private final BrowseListener listener;

    public JmdnsBrowseService(JmDNS jmdns, String name, BrowseListener listener) {
        super(jmdns, name);

        this.listener = listener;
        jmdns.addServiceListener(name, this);
    }

    @Override
    public void stop() {
        jmdns.removeServiceListener(name, this);
    }


    //region -/- ServiceListener methods -/-

    @Override
    public final void serviceAdded(ServiceEvent event) {
        if (listener != null) {
            // Only added services whose type equals the browsed type exactly, such as
            // '_http._tcp.local.', are reported.
            if (event.getType().equals(name)) {
                ServiceInfo info = event.getInfo();

                // Rebuilds the short type: application 'http' and protocol 'tcp' give
                // '_http._tcp.'.
                String regType = "_" + info.getApplication() + "._" + info.getProtocol() + ".";
                listener.serviceFound(this, 0, 0, info.getName(), regType, info.getDomain());
            }
        }
    }

    @Override
    public final void serviceRemoved(ServiceEvent event) {
        // Unlike serviceAdded, removals are reported without checking the type.
        if (listener != null) {
            ServiceInfo info = event.getInfo();

            String regType = "_" + info.getApplication() + "._" + info.getProtocol() + ".";
            listener.serviceLost(this, 0, 0, info.getName(), regType, info.getDomain());
        }
    }

    /**
     * Resolution events are ignored while browsing.
     */
    @Override
    public final void serviceResolved(ServiceEvent event) {
    }

    //endregion
}
