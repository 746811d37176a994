/*
 * Adapts the DNSSD interface to JmDNS on Android, so browse, resolve and record queries are served
 * by one shared JmDNS instance. Each of these three calls runs on a private serial dispatch queue,
 * checks and rewrites the name it is given, counts itself active through onServiceStarting, then
 * wraps a JmDNS-backed service object in an InternalDNSSDService. onServiceStarting and
 * onServiceStopped keep an active count and a reference-counted Wi-Fi multicast lock in step. When
 * the count returns to zero the JmDNS instance is closed and dropped, and getJmdns builds a fresh
 * one on next use.
 */
package org.dallevan.dnssd;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import ch.qos.logback.classic.android.BasicLogcatConfigurator;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDRegistration;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.DomainListener;
import com.github.druk.dnssd.InternalDNSSDRecordRegistrar;
import com.github.druk.dnssd.InternalDNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.RegisterListener;
import com.github.druk.dnssd.RegisterRecordListener;
import com.github.druk.dnssd.ResolveListener;
import com.github.druk.dnssd.TXTRecord;
import com.dordatix.dispatch.Dispatch;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import javax.jmdns.JmDNS;

public class DNSSDJmdns extends DNSSD {

    private final Context context;
    /**
     * Serial queue on which the service calls and the start and stop hooks do their work, so
     * changes to activeCount, multicastLock and jmdns happen one at a time.
     */
    private DispatchQueue dispatchQueue;
    /**
     * Created lazily by getJmdns and set back to null when the last active service stops.
     */
    private JmDNS jmdns;
    /**
     * Created on the first start and then kept; because it is reference counted, each acquire
     * needs its own release.
     */
    private WifiManager.MulticastLock multicastLock;
    /**
     * Number of starts minus stops; reaching zero in onServiceStopped tears jmdns down.
     */
    private int activeCount;

    public DNSSDJmdns(Context context, boolean basicLogcat) {
        super("jdns_sd");
        this.dispatchQueue = Dispatch.createQueue("DNSSDJmdns", DispatchQueueType.Serial);
        this.context = context;


        if (basicLogcat) {
            // route logback output to logcat
            BasicLogcatConfigurator.configureDefaultContext();
        }
    }

    /**
     * Returns the shared JmDNS, creating it on first use bound to the address from
     * getDeviceIpAddress and named by that address's host name. If creation throws an IOException
     * (an UnknownHostException from the local host check is one), it is logged, the field stays
     * null and null is returned, so the next call tries again.
     */
    public final JmDNS getJmdns() {

        if (jmdns == null) {
            final WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            InetAddress inetAddress = getDeviceIpAddress(wifi);

            try {
                // fails early when the local host cannot be resolved
                InetAddress.getLocalHost();

                jmdns = JmDNS.create(inetAddress, inetAddress.getHostName());
            } catch (IOException e) {
                Logger.exceptionLogger.logException(e);
            }
        }

        return jmdns;
    }

    @Override
    public void onServiceStarting() {
        // Runs on the serial queue so the lock and the counter change in order with stop calls.
        dispatchQueue.runSync(new Runnable() {
            @Override
            public void run() {

                // The Wi-Fi manager is looked up only while no lock exists; if it is unavailable,
                // no lock is made and the start still counts as active.
                WifiManager wifi = null;
                if (multicastLock == null) {
                    wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                }

                if (multicastLock == null) {
                    if (wifi != null) {
                        multicastLock = wifi.createMulticastLock("DNSSDEmbedded");
                        // With reference counting on, each acquire below must be matched by one
                        // release in onServiceStopped.
                        multicastLock.setReferenceCounted(true);
                    }
                }

                if (multicastLock != null) {
                    try {
                        // An UnsupportedOperationException from acquire is logged and the start
                        // goes on, so activeCount still rises.
                        multicastLock.acquire();
                    } catch (UnsupportedOperationException e) {
                        Logger.warn("DNSSDJmdns could not acquire Wifi lock : too many already");
                    }
                }

                //Locked on the dispatchQueue
                activeCount++;
            }
        });

    }

    /**
     * Starts from the local host address and replaces it with the Wi-Fi IPv4 address. The code
     * treats the int from WifiInfo as holding the first octet in its lowest byte and unpacks it
     * low byte first: 0x0101A8C0 gives bytes C0, A8, 01, 01, that is 192.168.1.1. If getLocalHost
     * throws, a warning is logged and null is returned without reading Wi-Fi.
     */
    private static InetAddress getDeviceIpAddress(WifiManager wifi) {
        InetAddress result = null;
        try {
            result = InetAddress.getLocalHost();
            // default to Android localhost
            // set the actual IP of the Android device in case
            // localhost is not resolved correctly.
            WifiInfo wifiinfo = wifi.getConnectionInfo();
            int intaddr = wifiinfo.getIpAddress();
            byte[] byteaddr = new byte[]{
                    (byte) (intaddr & 0xff),
                    (byte) (intaddr >> 8 & 0xff),
                    (byte) (intaddr >> 16 & 0xff),
                    (byte) (intaddr >> 24 & 0xff)};
            result = InetAddress.getByAddress(byteaddr);

        } catch (UnknownHostException e) {
            Logger.warn("getDeviceIpAddress Error: %s", e.getMessage());
        }
        return result;
    }

    @Override
    public void onServiceStopped() {
        // Counterpart to onServiceStarting: each call lowers the count by one and releases the
        // lock once.
        dispatchQueue.runSync(new Runnable() {
            @Override
            public void run() {


                //Locked on the dispatchQueue
                activeCount--;

                // Only the last stop closes JmDNS. It unregisters services, closes the instance,
                // then clears the field so the next getJmdns builds a new one.
                if (activeCount == 0) {
                    JmDNS jmDNS = getJmdns();
                    if (jmDNS != null) {
                        jmDNS.unregisterAllServices();
                        try {
                            jmDNS.close();
                        } catch (IOException e) {
                            Logger.exceptionLogger.logException(e);
                        }

                        jmdns = null;
                    }
                }

                // Release runs on every stop, matching one acquire. A RuntimeException, such as
                // releasing a lock with no holds left, is logged instead of thrown.
                if (multicastLock != null) {
                    try {
                        multicastLock.release();
                    } catch (RuntimeException e) {
                        Logger.warn("DNSSDJmdns could not release Wifi lock : all released already");
                    }
                }
            }
        });
    }

    /**
     * Passed straight to the DNSSD base class; JmDNS is not involved.
     */
    @Override
    public DNSSDService enumerateDomains(int flags, int ifIndex, DomainListener listener) {
        return super.enumerateDomains(flags, ifIndex, listener);
    }

    @Override
    public DNSSDService browse(final int flags, final int ifIndex, final String regType, final String domain, final BrowseListener listener) {
        // A one-element array carries the result out of the Runnable, whose captured locals must
        // be final; it is read after runSync returns.
        final DNSSDService[] services = new DNSSDService[1];

        dispatchQueue.runSync(new Runnable() {
            @Override
            public void run() {

                // regType must split into exactly two labels. Because split drops trailing empty
                // strings, '_http._tcp' and '_http._tcp.' both pass. '_http' or '_a._b._c' report
                // -1337 to the listener and return null.
                String[] types = regType.split("\\.");
                if (types.length != 2) {
                    if (listener != null) {
                        listener.operationFailed(null, -1337);
                    }
                    services[0] = null;
                    return;
                }

                // Example: '_http._tcp' with domain 'local' gives '_http._tcp.local.', the fully
                // qualified type that JmdnsBrowseService compares event types against.
                String fullRegType = types[0] + "." + types[1] + "." + domain + ".";

                // Counts the new service as active; a later onServiceStopped balances it.
                onServiceStarting();

                JmDNS jmDNS = getJmdns();
                services[0] = new InternalDNSSDService(DNSSDJmdns.this, new JmdnsBrowseService(jmDNS, fullRegType, listener));
            }
        });

        return services[0];
    }

    @Override
    public DNSSDService browse(String regType, BrowseListener listener) {
        // Short form: no flags, interface 0 and the 'local' domain.
        return browse(0, 0, regType, "local", listener);
    }

    @Override
    public DNSSDService resolve(final int flags, final int ifIndex, final String serviceName, final String regType, final String domain, final ResolveListener listener) {
        final DNSSDService[] services = new DNSSDService[1];

        dispatchQueue.runSync(new Runnable() {
            @Override
            public void run() {

                // Same two-label check and type building as browse; the instance name goes to
                // JmdnsResolveService on its own.
                String[] types = regType.split("\\.");
                if (types.length != 2) {
                    if (listener != null) {
                        listener.operationFailed(null, -1337);
                    }
                    services[0] = null;
                    return;
                }

                String fullRegType = types[0] + "." + types[1] + "." + domain + ".";

                onServiceStarting();

                JmDNS jmDNS = getJmdns();
                services[0] = new InternalDNSSDService(DNSSDJmdns.this, new JmdnsResolveService(jmDNS, fullRegType, serviceName, listener));
            }
        });

        return services[0];
    }

    @Override
    public DNSSDRegistration register(int flags, int ifIndex, String serviceName, String regType, String domain, String host, int port, TXTRecord txtRecord, RegisterListener listener) {
        // Only browsing, resolving and record queries are backed by JmDNS; each registration entry
        // point throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public DNSSDService register(String serviceName, String regType, int port, RegisterListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public InternalDNSSDRecordRegistrar createRecordRegistrar(RegisterRecordListener listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Passed straight to the DNSSD base class.
     */
    @Override
    public void reconfirmRecord(int flags, int ifIndex, String fullname, int rrtype, int rrclass, byte[] rdata) {
        super.reconfirmRecord(flags, ifIndex, fullname, rrtype, rrclass, rdata);
    }

    @Override
    public DNSSDService queryRecord(final int flags, final int ifIndex, final String fullname, final int rrtype, final int rrclass, final QueryListener listener) {
        final DNSSDService[] services = new DNSSDService[1];

        dispatchQueue.runSync(new Runnable() {
            @Override
            public void run() {
                // fullname is read as host labels followed by three labels of service type and
                // domain; fewer than four labels reports -1337 and returns null.
                String[] splitParts = fullname.split("\\.");
                if (splitParts.length < 4) {
                    if (listener != null) {
                        listener.operationFailed(null, -1337);
                    }
                    services[0] = null;
                    return;
                }

                // Example: 'printer._ipp._tcp.local' gives realDomain '_ipp._tcp.local.' and host
                // 'printer', while 'a.b._ipp._tcp.local' gives host 'a.b'.
                String realDomain = splitParts[splitParts.length - 3] + "." + splitParts[splitParts.length - 2] + "." + splitParts[splitParts.length - 1] + ".";
                String[] hostNameParts = Arrays.copyOfRange(splitParts, 0, splitParts.length - 3);

                // Rejoins the leading labels with dots, so a multi-label host keeps its inner
                // dots.
                StringBuilder hostNameBuilder = new StringBuilder();
                for (int i = 0; i < hostNameParts.length; i++) {
                    String hostNamePart = hostNameParts[i];
                    if (i != 0) {
                        hostNameBuilder.append('.');
                    }
                    hostNameBuilder.append(hostNamePart);
                }

                // Bit 0x100 of flags becomes addFlag, which JmdnsQueryService passes to JmDNS and
                // echoes back in its answer flags.
                boolean addFlag = (flags & 0x100) == 0x100;

                onServiceStarting();

                JmDNS jmDNS = getJmdns();
                // realDomain is the type JmDNS is asked about; the host string is the instance
                // name that answers must match.
                services[0] = new InternalDNSSDService(DNSSDJmdns.this, new JmdnsQueryService(jmDNS, realDomain, hostNameBuilder.toString(), rrtype, addFlag, listener));

            }
        });

        return services[0];
    }
}
