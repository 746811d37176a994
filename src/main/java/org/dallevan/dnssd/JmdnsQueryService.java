/*
 * Answers one DNSSD record query from JmDNS. It listens on a service type, asks JmDNS in the
 * background for one named service, and turns the matching resolved event into a QueryListener
 * answer. By record type, that answer carries an IPv4 address, an IPv6 address or the TXT bytes.
 * stop sets a flag and removes the listener.
 */
package org.dallevan.dnssd;

import com.github.druk.dnssd.QueryListener;
import com.dordatix.dispatch.Dispatch;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class JmdnsQueryService extends JmdnsService implements ServiceListener {

    private final String serviceName;
    private final int recordType;
    private final boolean addFlag;
    private final QueryListener listener;
    /**
     * Set by stop and read by serviceResolved; volatile makes the write visible to whichever
     * thread delivers events.
     */
    private volatile boolean stopped;

    public JmdnsQueryService(final JmDNS jmdns, final String name, String serviceName, int recordType, boolean addFlag, QueryListener listener) {
        super(jmdns, name);

        this.listener = listener;
        this.serviceName = serviceName;
        this.recordType = recordType;
        this.addFlag = addFlag;

        // The listener is added before the request is sent, so an answer that arrives at once is
        // not missed.
        jmdns.addServiceListener(name, this);

        // The request runs on the global queue so the constructor, called from DNSSDJmdns's serial
        // queue, returns without waiting for JmDNS.
        Dispatch.globalQueue.runAsync(new Runnable() {
            @Override
            public void run() {
                jmdns.requestServiceInfo(name, serviceName, addFlag);
            }
        });

    }

    @Override
    public void stop() {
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

        // Events for other instances of the same type are ignored.
        if (info.getName().equals(serviceName)) {

            Map<String, String> txtRecords = new HashMap<String, String>();
            Enumeration<String> propertyNames = info.getPropertyNames();
            while (propertyNames.hasMoreElements()) {
                String name = propertyNames.nextElement();
                String value = info.getPropertyString(name);
                txtRecords.put(name, value);
            }
            // Answer flags echo 0x100 when the query was made with addFlag set.
            int flags = addFlag ? 0x100 : 0;

            // No answer is passed on when the service has no address of the requested family.
            if ((recordType == 1 && info.getInet4Address() == null) || (recordType == 28 && info.getInet6Address() == null)) {
                return;
            }

            // record type 1 is A, 28 is AAAA
            listener.queryAnswered(this, flags, 0, info.getName(), recordType, 1, recordType == 1 ? info.getInet4Address().getAddress() : recordType == 28 ? info.getInet6Address().getAddress() : info.getTextBytes(), 0);
        }
    }

    //endregion -/- ServiceListener methods -/-
}
