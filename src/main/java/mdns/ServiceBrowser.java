package mdns;

import com.github.druk.dnssd.BrowseListener;

import app.decoding.DiscoveryHandler;

import com.dordatix.logger.Logger;

import mdns2.a_2;
import mdns2.b_2;
import mdns2.c_2;
import mdns2.d_2;

/**
 * Forwards jmdns events for one service type to a BrowseListener.
 */
public final class ServiceBrowser extends DiscoveryHandler implements d_2 {
    public final BrowseListener listener;

    public ServiceBrowser(a_2 jmdns, String type, BrowseListener listener) {
        super(jmdns, type);
        this.listener = listener;
        // stop() passes the same type and handler to G.
        jmdns.E(type, this);
    }

    @Override
    public void a(b_2 event) {
        Logger.logDebug("serviceResolved; %s", event);
    }

    @Override
    public void b(b_2 event) {
        // Every event here is forwarded to serviceLost, with no type check.
        Logger.logDebug("serviceRemoved; %s", event);
        if (this.listener != null) {
            Logger.logDebug("serviceRemoved; %s", event);
            c_2 si = event.d();
            // Example: the parts "http" and "tcp" give "_http._tcp.".
            String serviceType = "_" + si.e() + "._" + si.r() + ".";
            // Interface index and flags are always reported as 0.
            this.listener.serviceLost(this, 0, 0, si.m(), serviceType, si.f());
        }
    }

    @Override
    public void c(b_2 event) {
        Logger.logDebug("serviceAdded; %s", event);
        // Only events whose f() equals the browsed type reach serviceFound.
        if (this.listener != null && event.f().equals(this.type)) {
            Logger.logDebug("serviceAdded; %s", event);
            c_2 si = event.d();
            String serviceType = "_" + si.e() + "._" + si.r() + ".";
            this.listener.serviceFound(this, 0, 0, si.m(), serviceType, si.f());
        }
    }

    @Override
    public void stop() {
        Logger.logDebug("Stopping discovery for: %s", type);
        ((a_2) jmdns).G((String) type, this);
    }


}
