package org.dallevan.dnssd;

import com.github.druk.dnssd.ResolveListener;
import com.dordatix.dispatch.Dispatch;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class JmdnsResolveService extends JmdnsService implements ServiceListener {

    private final String serviceName;
    private final ResolveListener listener;
    private volatile boolean stopped;

    public JmdnsResolveService(final JmDNS jmdns, final String name, String serviceName, ResolveListener listener) {
        super(jmdns, name);

        this.listener = listener;
        this.serviceName = serviceName;
        // The listener is added before the request, which runs on the global queue so the
        // constructor does not wait for the network.
        jmdns.addServiceListener(name, this);

        Dispatch.globalQueue.runAsync(new Runnable() {
            @Override
            public void run() {
                jmdns.requestServiceInfo(name, serviceName);
            }
        });

    }

    @Override
    public void stop() {
        // Marks the service stopped before unregistering, so late callbacks return without calling
        // the listener.
        stopped = true;

        jmdns.removeServiceListener(name, this);
    }


    //region -/- ServiceListener methods -/-

    @Override
    public final void serviceAdded(ServiceEvent event) {

    }

    @Override
    public final void serviceRemoved(ServiceEvent event) {

    }

    @Override
    public final void serviceResolved(final ServiceEvent event) {
        if (stopped) {
            return;
        }

        if (listener == null) {
            return;
        }

        ServiceInfo info = event.getInfo();

        // JmDNS first reports a service from its SRV record alone, with an empty TXT record; the
        // resolve waits for the event that carries the TXT data, as a DNS-SD resolve gives both.
        if (info.getTextBytes() == null || info.getTextBytes().length <= 1) {
            return;
        }

        // Events for other names under the same type are ignored.
        if (info.getName().equals(serviceName)) {

            // TXT properties are copied into a map keyed by property name. A repeated name keeps
            // the last value.
            Map<String, String> txtRecords = new HashMap<String, String>();
            Enumeration<String> propertyNames = info.getPropertyNames();
            while (propertyNames.hasMoreElements()) {
                String name = propertyNames.nextElement();
                String value = info.getPropertyString(name);
                txtRecords.put(name, value);
            }
            // JmDNS answers record queries by service, so the qualified service name stands for the host.
            listener.serviceResolved(this, 0, 0, info.getName(), info.getQualifiedName(), info.getPort(), txtRecords);
        }
    }

    //endregion -/- ServiceListener methods -/-
}
