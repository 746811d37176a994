package mdns;

import com.github.druk.dnssd.QueryListener;

import java.util.Enumeration;
import java.util.HashMap;

import app.decoding.DiscoveryHandler;

import in.Dispatchers2;

import mdns2.a_2;
import mdns2.b_2;
import mdns2.c_2;
import mdns2.d_2;

/**
 * Answers a single record query for one service name, using the data carried by a() events.
 */
public final class QueryHandler extends DiscoveryHandler implements d_2 {
    public final QueryListener listener;
    public final String serviceName;
    public final int recordType;
    public final boolean mdnsFlag;
    public boolean stopped;

    public QueryHandler(a_2 jmdns, String type, String serviceName, int recordType, boolean mdnsFlag, QueryListener listener) {
        super(jmdns, type);
        this.listener = listener;
        this.serviceName = serviceName;
        this.recordType = recordType;
        this.mdnsFlag = mdnsFlag;
        jmdns.E(type, this);
        Dispatchers2.main.post(new QueryStarter(jmdns, type, serviceName, mdnsFlag));
    }

    @Override
    public void a(b_2 event) {
        // Once stopped, late events are dropped and the listener is never called again.
        if (!this.stopped && this.listener != null) {
            c_2 si = event.d();
            // Events for other service names with the same type are ignored.
            if (si.m().equals(this.serviceName)) {
                HashMap<String, String> res = new HashMap<String, String>();
                Enumeration e = si.p();

                while (e.hasMoreElements()) {
                    String key = (String) e.nextElement();
                    res.put(key, si.q(key));
                }

                // Echoes the 256 flag bit that queryRecord read from the caller's flags.
                int flag = this.mdnsFlag ? 256 : 0;
                // Record type 1 is an A record, 28 an AAAA record.
                byte[] rdata = null;
                if (this.recordType == 1) {
                    rdata = si.g().getAddress();
                } else if (this.recordType == 28) {
                    rdata = si.i().getAddress();
                } else {
                    // Any other record type gets the bytes returned by u().
                    rdata = si.u();
                }

                // Reported with interface 0, class 1 (IN) and TTL 0. The full name given back is
                // the matched service name.
                this.listener.queryAnswered(this, flag, 0, si.m(), this.recordType, 1, rdata, 0);
            }
        }

    }

    @Override
    public void b(b_2 event) {
    }

    @Override
    public void c(b_2 event) {
    }

    @Override
    public void stop() {
        // Set before G, so a() drops any event that arrives afterward.
        this.stopped = true;
        ((a_2) this.jmdns).G((String) this.type, this);
    }
}
