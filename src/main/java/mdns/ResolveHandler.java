package mdns;

import com.github.druk.dnssd.ResolveListener;

import java.util.Enumeration;
import java.util.HashMap;

import app.decoding.DiscoveryHandler;

import in.Dispatchers2;

import mdns2.a_2;
import mdns2.b_2;
import mdns2.c_2;
import mdns2.d_2;

/**
 * Reports one named service to a ResolveListener through serviceResolved.
 */
public final class ResolveHandler extends DiscoveryHandler implements d_2 {
    public final ResolveListener listener;
    public final String serviceName;
    public boolean stopped;

    public ResolveHandler(a_2 jmdns, String type, String serviceName, ResolveListener listener) {
        super(jmdns, type);
        this.listener = listener;
        this.serviceName = serviceName;
        jmdns.E(type, this);
        // Posted to the main dispatcher after E, so H runs once this handler is in place.
        Dispatchers2.main.post(new ResolveStarter(jmdns, type, serviceName));
    }

    @Override
    public void a(b_2 event) {
        // Once stopped, late events are dropped.
        if (!this.stopped && this.listener != null) {
            c_2 si = event.d();
            if (si.m().equals(this.serviceName)) {
                HashMap<String, String> res = new HashMap<String, String>();
                Enumeration e = si.p();

                while(e.hasMoreElements()) {
                    String key = (String)e.nextElement();
                    // The keys come from p(). Repeated keys keep the last value.
                    res.put(key, si.q(key));
                }

                // Flags and interface index are always 0. The collected map is passed as the last
                // argument.
                this.listener.serviceResolved(this, 0, 0, si.m(), si.s(), si.n(), res);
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
        // Set before G, so a() ignores events that arrive afterward.
        this.stopped = true;
        ((a_2) this.jmdns).G((String) this.type, this);
    }
}
