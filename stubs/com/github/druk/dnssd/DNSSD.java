/*
 * Stand-in for the druk dnssd library (com.github.andriydruk:dnssd), which no registry here serves.
 * Only the members that the app calls. The library talked to a native mDNSResponder; here browse,
 * resolve, query and register are handed on to the served JmDNS library (one shared instance,
 * opened on the first started service and closed when the last one stops).
 */
package com.github.druk.dnssd;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public abstract class DNSSD {
    public static final int MORE_COMING = 1;
    public static final int ADD = 2;
    public static final int DEFAULT = 4;
    public static final int NO_AUTO_RENAME = 8;
    public static final int SHARED = 16;
    public static final int UNIQUE = 32;
    public static final int BROWSE_DOMAINS = 64;
    public static final int REGISTRATION_DOMAINS = 128;
    public static final int LONG_LIVED_QUERY = 256;
    public static final int ALL_INTERFACES = 0;
    public static final int LOCALHOST_ONLY = -1;

    protected final String serviceName;
    protected final Context context;

    private final Object lock = new Object();
    private JmDNS jmdns;
    private int started;
    private WifiManager.MulticastLock multicastLock;
    /** Services seen by resolve, by qualified name (lower case, trailing dot), for queryRecord. */
    private final Map<String, ServiceInfo> resolved = new ConcurrentHashMap<>();

    protected DNSSD(String serviceName) {
        this(null, serviceName);
    }

    protected DNSSD(Context context, String serviceName) {
        this.context = context == null ? null : context.getApplicationContext();
        this.serviceName = serviceName;
    }

    /** Called before an operation starts; takes the multicast lock. */
    public void onServiceStarting() {
        synchronized (lock) {
            started++;
            if (context != null && multicastLock == null) {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    multicastLock = wifi.createMulticastLock(serviceName);
                    multicastLock.setReferenceCounted(false);
                }
            }
            if (multicastLock != null && !multicastLock.isHeld()) {
                multicastLock.acquire();
            }
        }
    }

    /** Called when an operation stops; the last one closes JmDNS and frees the lock. */
    public void onServiceStopped() {
        JmDNS toClose = null;
        synchronized (lock) {
            if (started > 0) {
                started--;
            }
            if (started == 0) {
                toClose = jmdns;
                jmdns = null;
                if (multicastLock != null && multicastLock.isHeld()) {
                    multicastLock.release();
                }
            }
        }
        if (toClose != null) {
            try {
                toClose.close();
            } catch (IOException ignored) {
            }
        }
    }

    private JmDNS jmdns() throws DNSSDException {
        synchronized (lock) {
            if (jmdns == null) {
                try {
                    jmdns = JmDNS.create(InetAddress.getLocalHost());
                } catch (IOException e) {
                    throw new DNSSDException(DNSSDException.UNKNOWN, "JmDNS could not start: " + e.getMessage());
                }
            }
            return jmdns;
        }
    }

    private static String fullType(String regType, String domain) {
        String type = regType.endsWith(".") ? regType : regType + ".";
        String d = domain == null || domain.isEmpty() ? "local." : domain;
        return type + (d.endsWith(".") ? d : d + ".");
    }

    private static Map<String, String> txtMap(ServiceInfo info) {
        TXTRecord record = new TXTRecord(info.getTextBytes());
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < record.size(); i++) {
            map.put(record.getKey(i), record.getValueAsString(i));
        }
        return map;
    }

    private static String key(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".") ? n : n + ".";
    }

    /** Counts a started service and hands out the shared JmDNS; a failed start is counted as stopped again. */
    private JmDNS startJmdns() throws DNSSDException {
        onServiceStarting();
        try {
            return jmdns();
        } catch (DNSSDException e) {
            onServiceStopped();
            throw e;
        }
    }

    /**
     * Flags and ifIndex are ignored here, unlike the library, which passes them to the mDNS
     * daemon; a found service is always reported with flags ADD, a lost one with 0, both with
     * ifIndex 0, so MORE_COMING never appears.
     */
    public DNSSDService browse(int flags, int ifIndex, String regType, String domain, final BrowseListener listener) throws DNSSDException {
        final String type = fullType(regType, domain);
        final JmDNS dns = startJmdns();
        final DNSSDService[] self = new DNSSDService[1];
        final ServiceListener serviceListener = new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent event) {
                listener.serviceFound(self[0], ADD, 0, event.getName(), regTypeOf(event.getType()), domainOf(event.getType()));
            }

            @Override
            public void serviceRemoved(ServiceEvent event) {
                listener.serviceLost(self[0], 0, 0, event.getName(), regTypeOf(event.getType()), domainOf(event.getType()));
            }

            @Override
            public void serviceResolved(ServiceEvent event) {
            }
        };
        self[0] = new InternalDNSSDService(this, new DNSSDService() {
            @Override
            public void stop() {
                dns.removeServiceListener(type, serviceListener);
            }
        });
        dns.addServiceListener(type, serviceListener);
        return self[0];
    }

    public DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException {
        return browse(0, 0, regType, "", listener);
    }

    /**
     * Flags and ifIndex are ignored here, unlike the library, which passes them to the daemon; the
     * listener always gets 0 for both.
     */
    public DNSSDService resolve(int flags, int ifIndex, final String serviceName, String regType, String domain, final ResolveListener listener) throws DNSSDException {
        final String type = fullType(regType, domain);
        final JmDNS dns = startJmdns();
        final DNSSDService[] self = new DNSSDService[1];
        final ServiceListener serviceListener = new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent event) {
            }

            @Override
            public void serviceRemoved(ServiceEvent event) {
            }

            /**
             * JmDNS tells a service resolved once it has its address and port, and again when its TXT
             * record comes; the library answered a resolve with the TXT record, so an event without TXT
             * data waits for the next one.
             */
            @Override
            public void serviceResolved(ServiceEvent event) {
                ServiceInfo info = event.getInfo();
                if (info != null && serviceName.equalsIgnoreCase(event.getName()) && info.getPropertyNames().hasMoreElements()) {
                    answer(self[0], info, listener);
                }
            }
        };
        self[0] = new InternalDNSSDService(this, new DNSSDService() {
            @Override
            public void stop() {
                dns.removeServiceListener(type, serviceListener);
            }
        });
        dns.addServiceListener(type, serviceListener);
        dns.requestServiceInfo(type, serviceName);
        return self[0];
    }

    private void answer(DNSSDService service, ServiceInfo info, ResolveListener listener) {
        resolved.put(key(info.getQualifiedName()), info);
        resolved.put(key(info.getServer()), info);
        listener.serviceResolved(service, 0, 0, info.getQualifiedName(), info.getServer(), info.getPort(), txtMap(info));
    }

    /**
     * Answers A (1), AAAA (28) and TXT (16) queries for a host or service name that an earlier
     * resolve has seen; JmDNS offers no raw record queries.
     */
    public DNSSDService queryRecord(final int flags, int ifIndex, final String fullName, final int rrtype, final int rrclass, final QueryListener listener) throws DNSSDException {
        onServiceStarting();
        final boolean[] stopped = new boolean[1];
        final DNSSDService self = new InternalDNSSDService(this, new DNSSDService() {
            @Override
            public void stop() {
                stopped[0] = true;
            }
        });
        // No query goes out on the network here, unlike the library: only names that answer() has
        // cached from an earlier resolve are found, and an unseen name fails at once through
        // operationFailed instead of waiting for an answer.
        final ServiceInfo info = resolved.get(key(fullName));
        if (info == null) {
            listener.operationFailed(self, DNSSDException.UNKNOWN);
            return self;
        }
        if (rrtype == 16) {
            // The TTL is a fixed 120 seconds here, where the library reports each record's own
            // TTL; rrclass is echoed back unchecked.
            listener.queryAnswered(self, flags & LONG_LIVED_QUERY | ADD, 0, fullName, rrtype, rrclass, info.getTextBytes(), 120);
        } else {
            for (InetAddress address : info.getInetAddresses()) {
                if (stopped[0]) {
                    break;
                }
                if ((rrtype == 1 && address instanceof Inet4Address) || (rrtype == 28 && address instanceof Inet6Address)) {
                    listener.queryAnswered(self, ADD, 0, fullName, rrtype, rrclass, address.getAddress(), 120);
                }
            }
        }
        return self;
    }

    /**
     * Flags, ifIndex and host are ignored here, unlike the library, which passes them to the
     * daemon; serviceRegistered is called, with flags 0, before register returns.
     */
    public DNSSDRegistration register(int flags, int ifIndex, final String serviceName, final String regType, final String domain, String host, int port, TXTRecord txtRecord, final RegisterListener listener) throws DNSSDException {
        String type = fullType(regType, domain);
        final JmDNS dns = startJmdns();
        final ServiceInfo info = ServiceInfo.create(type, serviceName, port, 0, 0, txtRecord == null ? new byte[0] : txtRecord.getRawBytes());
        final DNSSDService inner = new InternalDNSSDService(this, new DNSSDService() {
            @Override
            public void stop() {
                dns.unregisterService(info);
            }
        });
        DNSSDRegistration registration = new DNSSDRegistration() {
            @Override
            public void stop() {
                inner.stop();
            }
        };
        try {
            dns.registerService(info);
        } catch (IOException e) {
            inner.stop();
            throw new DNSSDException(DNSSDException.UNKNOWN, e.getMessage());
        }
        if (listener != null) {
            listener.serviceRegistered(registration, 0, info.getName(), regType, domain);
        }
        return registration;
    }

    public DNSSDService register(String serviceName, String regType, int port, RegisterListener listener) throws DNSSDException {
        return register(0, 0, serviceName, regType, "", null, port, null, listener);
    }

    /**
     * The listener is ignored and the registrar registers no records, whereas the library
     * registers them with the daemon.
     */
    public InternalDNSSDRecordRegistrar createRecordRegistrar(RegisterRecordListener listener) {
        return new InternalDNSSDRecordRegistrar();
    }

    /** Multicast DNS knows one domain, "local.". */
    public DNSSDService enumerateDomains(int flags, int ifIndex, DomainListener listener) {
        DNSSDService service = new DNSSDService() {
            @Override
            public void stop() {
            }
        };
        // The flags are ignored here, so BROWSE_DOMAINS and REGISTRATION_DOMAINS get the same
        // answer; it comes before the method returns, stopping the returned service does nothing,
        // and domainLost is never called.
        if (listener != null) {
            listener.domainFound(service, DEFAULT, 0, "local.");
        }
        return service;
    }

    /** JmDNS keeps its own cache; a record to reconfirm simply expires there. */
    public void reconfirmRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata) {
    }

    private static String regTypeOf(String type) {
        String[] parts = type.split("\\.");
        return parts.length >= 2 ? parts[0] + "." + parts[1] + "." : type;
    }

    private static String domainOf(String type) {
        String[] parts = type.split("\\.");
        StringBuilder sb = new StringBuilder();
        for (int i = 2; i < parts.length; i++) {
            sb.append(parts[i]).append('.');
        }
        return sb.length() == 0 ? "local." : sb.toString();
    }
}
