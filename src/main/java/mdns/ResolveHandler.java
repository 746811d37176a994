/*
 * Resolves one named instance of a service type through JmDNS and passes its host, port and TXT
 * properties to a ResolveListener. The constructor adds itself as listener before posting a
 * ResolveStarter to the main thread, so the answer to that request is heard. stop sets a volatile
 * flag and removes the listener, after which resolutions are dropped.
 */
package mdns;

import com.github.druk.dnssd.ResolveListener;

import java.util.Enumeration;
import java.util.HashMap;

import org.dallevan.dnssd.JmdnsService;

import com.dordatix.dispatch.android.Dispatch;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public final class ResolveHandler extends JmdnsService implements ServiceListener {
    public final ResolveListener listener;
    public final String serviceName;
    public volatile boolean stopped;

    public ResolveHandler(JmDNS jmdns, String type, String serviceName, ResolveListener listener) {
        super(jmdns, type);
        this.listener = listener;
        this.serviceName = serviceName;
        jmdns.addServiceListener(type, this);
        Dispatch.main.post(new ResolveStarter(jmdns, type, serviceName));
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        if (!this.stopped && this.listener != null) {
            ServiceInfo si = event.getInfo();
            // Resolutions of other instances of the same type also reach this listener and are
            // skipped.
            if (si.getName().equals(this.serviceName)) {
                // Every TXT key is copied with its value as a string into the map handed to the
                // listener.
                HashMap<String, String> res = new HashMap<String, String>();
                Enumeration e = si.getPropertyNames();

                while(e.hasMoreElements()) {
                    String key = (String)e.nextElement();
                    res.put(key, si.getPropertyString(key));
                }

                // Flags and interface index are always reported as 0.
                this.listener.serviceResolved(this, 0, 0, si.getName(), si.getServer(), si.getPort(), res);
            }
        }

    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
    }

    @Override
    public void stop() {
        this.stopped = true;
        this.jmdns.removeServiceListener(this.name, this);
    }
}
