/*
 * Turns JmDNS add and remove events for one service type into serviceFound and serviceLost calls
 * on a BrowseListener. Unlike the resolve and query handlers, it only registers its listener and
 * requests nothing more. Resolved events are logged only.
 */
package mdns;

import com.github.druk.dnssd.BrowseListener;

import org.dallevan.dnssd.JmdnsService;

import com.dordatix.logger.Logger;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public final class ServiceBrowser extends JmdnsService implements ServiceListener {
    public final BrowseListener listener;

    public ServiceBrowser(JmDNS jmdns, String type, BrowseListener listener) {
        super(jmdns, type);
        this.listener = listener;
        jmdns.addServiceListener(type, this);
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        Logger.logDebug("serviceResolved; %s", event);
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
        Logger.logDebug("serviceRemoved; %s", event);
        if (this.listener != null) {
            Logger.logDebug("serviceRemoved; %s", event);
            ServiceInfo si = event.getInfo();
            // Rebuilds the service type from the event, e.g. application "http" and protocol "tcp"
            // give "_http._tcp.".
            String serviceType = "_" + si.getApplication() + "._" + si.getProtocol() + ".";
            this.listener.serviceLost(this, 0, 0, si.getName(), serviceType, si.getDomain());
        }
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        Logger.logDebug("serviceAdded; %s", event);
        // Added events must carry exactly this browser's type, while removed events are reported
        // without that check.
        if (this.listener != null && event.getType().equals(this.name)) {
            Logger.logDebug("serviceAdded; %s", event);
            ServiceInfo si = event.getInfo();
            String serviceType = "_" + si.getApplication() + "._" + si.getProtocol() + ".";
            this.listener.serviceFound(this, 0, 0, si.getName(), serviceType, si.getDomain());
        }
    }

    @Override
    public void stop() {
        Logger.logDebug("Stopping discovery for: %s", name);
        // Removing the listener under the same type ends all further found and lost reports.
        jmdns.removeServiceListener(name, this);
    }


}
