/*
 * Answers one DNS-SD record query by listening on JmDNS for a service type and reporting the named
 * instance once it resolves. The constructor adds the listener first, then posts a QueryStarter to
 * the main thread to request the info, so the resulting resolution is caught. An A query gets the
 * IPv4 bytes, an AAAA query the IPv6 bytes, and any other type the TXT bytes. stop sets a volatile
 * flag and removes the listener, so callbacks arriving afterwards are ignored.
 */
package mdns;

import com.github.druk.dnssd.QueryListener;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Enumeration;
import java.util.HashMap;

import org.dallevan.dnssd.JmdnsService;

import com.dordatix.dispatch.android.Dispatch;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public final class QueryHandler extends JmdnsService implements ServiceListener {
    public final QueryListener listener;
    public final String serviceName;
    public final int recordType;
    public final boolean mdnsFlag;
    /**
     * Volatile, so a stop from another thread is seen by JmDNS callbacks.
     */
    public volatile boolean stopped;

    public QueryHandler(JmDNS jmdns, String type, String serviceName, int recordType, boolean mdnsFlag, QueryListener listener) {
        super(jmdns, type);
        this.listener = listener;
        this.serviceName = serviceName;
        this.recordType = recordType;
        this.mdnsFlag = mdnsFlag;
        jmdns.addServiceListener(type, this);
        Dispatch.main.post(new QueryStarter(jmdns, type, serviceName, mdnsFlag));
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        if (!this.stopped && this.listener != null) {
            ServiceInfo si = event.getInfo();
            // Other instances of the same type resolve through this listener too and are ignored
            // unless their name matches.
            if (si.getName().equals(this.serviceName)) {
                HashMap<String, String> res = new HashMap<String, String>();
                Enumeration e = si.getPropertyNames();

                while (e.hasMoreElements()) {
                    String key = (String) e.nextElement();
                    res.put(key, si.getPropertyString(key));
                }

                // Echoes 256 back when the query was made with that flag bit set.
                int flag = this.mdnsFlag ? 256 : 0;
                // Record type 1 is an A record, 28 an AAAA record.
                byte[] rdata = null;
                if (this.recordType == 1) {
                    Inet4Address addr4 = si.getInet4Address();
                    if (addr4 == null) {
                        // With no address of the requested kind, the query gets no answer at all
                        // rather than an empty one.
                        return;
                    }
                    rdata = addr4.getAddress();
                } else if (this.recordType == 28) {
                    Inet6Address addr6 = si.getInet6Address();
                    if (addr6 == null) {
                        return;
                    }
                    rdata = addr6.getAddress();
                } else {
                    // Any other record type, TXT included, receives the raw TXT bytes.
                    rdata = si.getTextBytes();
                }

                this.listener.queryAnswered(this, flag, 0, si.getName(), this.recordType, 1, rdata, 0);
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
        // Removal uses the inherited name, the type under which the constructor added this
        // listener.
        this.jmdns.removeServiceListener(this.name, this);
    }
}
