/*
 * Provides DNS-SD browse, resolve and record queries on top of a lazily created JmDNS instance;
 * registration throws UnsupportedOperationException. Each operation checks its name string on the
 * serial executor. On success it calls onServiceStarting and wraps a ServiceBrowser,
 * ResolveHandler or QueryHandler in an InternalDNSSDService; malformed input goes to the
 * listener's operationFailed instead. onServiceStarting and onServiceStopped keep serviceCount and
 * a reference-counted Wi-Fi multicast lock in step. When the count returns to zero, JmDNS is
 * closed and dropped, so the next operation builds a fresh instance.
 */
package mdns;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.util2.RequestOptions;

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

import com.dordatix.logger.Logger;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import javax.jmdns.JmDNS;


public final class JmdnsDiscovery extends DNSSD {
    /**
     * Serial queue that runs every task in this class one at a time, in order, so those tasks
     * change jmdns, multicastLock and serviceCount without overlapping.
     */
    public final DispatchQueue executor = new DispatchQueue("DNSSDJmdns", DispatchQueueType.Serial);

    public final Context context;
    public WifiManager.MulticastLock multicastLock;
    public JmDNS jmdns;
    /**
     * Number of started operations not yet stopped; onServiceStarting raises it and
     * onServiceStopped lowers it.
     */
    public int serviceCount;

    public JmdnsDiscovery(Context context, boolean enableLogging) {
        super("jdns_sd");

        this.context = context;

        if (enableLogging) {
            // Route log output to logcat with a bare message pattern.
            ch.qos.logback.classic.LoggerContext loggerContext = (ch.qos.logback.classic.LoggerContext) org.slf4j.LoggerFactory.getILoggerFactory();
            // The info status only records the setup in logback's status list; a missing status
            // manager is skipped.
            ch.qos.logback.core.status.StatusManager statusManager = loggerContext.getStatusManager();
            if (statusManager != null) {
                statusManager.add(new ch.qos.logback.core.status.InfoStatus("Setting up default configuration.", loggerContext));
            }
            ch.qos.logback.classic.android.LogcatAppender appender = new ch.qos.logback.classic.android.LogcatAppender();
            appender.setContext(loggerContext);
            appender.setName("logcat");
            ch.qos.logback.classic.encoder.PatternLayoutEncoder encoder = new ch.qos.logback.classic.encoder.PatternLayoutEncoder();
            encoder.setContext(loggerContext);
            encoder.setPattern("%msg");
            // Encoder and appender are started before use, since logback does not write through
            // components that were never started.
            encoder.start();
            appender.setEncoder(encoder);
            appender.start();
            // Attaching to ROOT makes every logger that inherits root appenders write to logcat.
            loggerContext.getLogger("ROOT").addAppender(appender);
        }
    }

    @Override
    public DNSSDService browse(int flags, final int ifIndex, final String regType, final String domain, final BrowseListener listener) {
        // One-element holder lets the dispatched task hand its service back to this method, which
        // returns whatever the slot holds after dispatch.
        final DNSSDService[] results = new DNSSDService[1];
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                String[] sm = regType.split("\\.");
                // Exactly two labels pass: "_http._tcp" and "_http._tcp." both do, since split
                // drops a trailing empty label, while "_http._tcp.local" has three and fails.
                if (sm.length == 2) {
                    // The rebuilt "type." prefix is joined with the caller's domain through
                    // RequestOptions.joinDomain.
                    String type = RequestOptions.joinDomain(new StringBuilder().append(sm[0]).append(".").append(sm[1]).append("."), domain, ".");
                    // Starting bookkeeping comes before the browser is built, so each successful
                    // browse takes one lock reference and one count, which onServiceStopped gives
                    // back.
                    onServiceStarting();
                    results[0] = new InternalDNSSDService(JmdnsDiscovery.this, new ServiceBrowser(getJmdns(), type, listener));
                } else {
                    if (listener != null) {
                        // Failure reaches the listener with a null service; with a null listener,
                        // the slot simply stays null.
                        listener.operationFailed(null, -1337);
                    }
                    results[0] = null;

                }
            }
        };
        executor.dispatch(runnable);
        return results[0];
    }

    @Override
    public DNSSDService browse(String regType, BrowseListener listener) {
        // Short form with flags and interface index 0 and domain "local".
        return browse(0, 0, regType, "local", listener);
    }

    @Override
    public InternalDNSSDRecordRegistrar createRecordRegistrar(RegisterRecordListener listener) {
        // Record registration is not supported, so callers can only browse, resolve and query.
        throw new UnsupportedOperationException();
    }

    public JmDNS getJmdns() {
        if (jmdns == null) {
            // Builds JmDNS only once per lifetime of the field; onServiceStopped clears it, so a
            // later call creates a new instance.
            WifiManager wManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            InetAddress deviceIpAddress = null;

            try {
                // getLocalHost is only a fallback; the Wi-Fi address replaces it once the
                // conversion succeeds.
                deviceIpAddress = InetAddress.getLocalHost();
                // For example, 0x0101A8C0 yields the bytes 0xC0, 0xA8, 0x01 and 0x01, which is
                // 192.168.1.1.
                int intaddr = wManager.getConnectionInfo().getIpAddress();
                // The IPv4 address comes as an int with the lowest byte first.
                byte[] ipByteArray = {
                        (byte) (intaddr & 255),
                        (byte) (intaddr >> 8 & 255),
                        (byte) (intaddr >> 16 & 255),
                        (byte) (intaddr >> 24 & 255)};
                deviceIpAddress = InetAddress.getByAddress(ipByteArray);


            } catch (UnknownHostException e) {
                Logger.logError("getDeviceIpAddress Error: %s", e.getMessage());
            }



            try {
                Logger.logDebug("Init JmDNS : %s", deviceIpAddress);
                Logger.logDebug("InetAddress.getLocalHost() = %s", InetAddress.getLocalHost().toString());
                // Binds JmDNS to the chosen address under its host name. An IOException is logged
                // and leaves jmdns null, so the next call tries again.
                jmdns = JmDNS.create(deviceIpAddress, deviceIpAddress.getHostName());
            } catch (IOException io) {
                Logger.logException(io);
            }
        }
        return jmdns;
    }

    @Override
    public DNSSDService enumerateDomains(int flags, int ifIndex, DomainListener listener) {
        // Domain enumeration and record reconfirmation are passed to the base class unchanged.
        return super.enumerateDomains(flags, ifIndex, listener);
    }

    @Override
    public void reconfirmRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata) {
        super.reconfirmRecord(flags, ifIndex, fullName, rrtype, rrclass, rdata);
    }

    @Override
    public DNSSDRegistration register(int flags, int ifIndex, String serviceName, String regType, String domain, String host, int port, TXTRecord txtRecord, RegisterListener listener) {
        // Both register overloads throw UnsupportedOperationException, as createRecordRegistrar
        // does.
        throw new UnsupportedOperationException();
    }

    @Override
    public DNSSDService register(String name, String regType, int port, RegisterListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DNSSDService resolve(int flags, final int ifIndex, final String serviceName, final String regType,
                                final String domain, final ResolveListener listener) {
        final DNSSDService[] result = new DNSSDService[1];
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                String[] sm = regType.split("\\.");
                // Same two-label check as browse. On success a ResolveHandler starts listening for
                // the named instance under the joined type.
                if (sm.length == 2) {
                    String type = RequestOptions.joinDomain(new StringBuilder().append(sm[0]).append(".").append(sm[1]).append("."), domain, ".");
                    onServiceStarting();
                    result[0] = new InternalDNSSDService(JmdnsDiscovery.this, new ResolveHandler(getJmdns(), type, serviceName, listener));
                } else {
                    if (listener != null) {
                        listener.operationFailed(null, -1337);
                    }
                    result[0] = null;
                }

            }
        };
        executor.dispatch(runnable);
        return result[0];
    }

    @Override
    public DNSSDService queryRecord(final int flags, final int ifIndex, final String fullName, final int rrtype, final int rrclass, final QueryListener listener) {
        final DNSSDService[] result = new DNSSDService[1];
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                // For example, "My Printer._ipp._tcp.local" splits into four labels: the type is
                // built from "_ipp." and "_tcp." with domain "local", and the instance is "My
                // Printer".
                String[] sm = fullName.split("\\.");
                // At least four labels are needed so an instance name remains; "_ipp._tcp.local"
                // alone fails.
                if (sm.length >= 4) {
                    // The last three labels are the service type and domain, the rest is the instance name.
                    String type = RequestOptions.joinDomain(new StringBuilder().append(sm[(sm.length - 3)]).append(".").append(sm[(sm
                            .length - 2)]).append("."), sm[(sm.length - 1)], ".");
                    // Every label before the last three is rejoined with dots, so
                    // "a.b._ipp._tcp.local" gives the instance "a.b".
                    String[] names = Arrays.copyOfRange(sm, 0, sm.length - 3);
                    StringBuilder sb = new StringBuilder();

                    for (int i = 0; i < names.length; ++i) {
                        if (i != 0) {
                            sb.append('.');
                        }

                        sb.append(names[i]);
                    }

                    // Bit 256 of flags is forwarded to QueryHandler, which echoes it in its answer
                    // and passes it on to requestServiceInfo.
                    boolean isMdnsType = (flags & 256) == 256;

                    onServiceStarting();
                    result[0] = new InternalDNSSDService(JmdnsDiscovery.this, new QueryHandler(getJmdns(), type, sb.toString(), rrtype, isMdnsType, listener));
                } else {
                    if (listener != null) {
                        listener.operationFailed(null, -1337);
                    }
                    result[0] = null;

                }
            }
        };
        executor.dispatch(runnable);
        return result[0];
    }

    @Override
    public void onServiceStarting() {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                // The lock is created on the first start only; a null WifiManager leaves it null,
                // and the count is still raised.
                if (multicastLock == null) {
                    WifiManager wim = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (multicastLock == null && wim != null) {
                        Logger.logDebug("Init wifiMulticastLock");
                        multicastLock = wim.createMulticastLock("DNSSDEmbedded");
                        // Reference counting means the lock stays held until it has been released
                        // once per acquire, which matches one release per stop.
                        multicastLock.setReferenceCounted(true);
                    }
                }

                if (multicastLock != null) {
                    Logger.logDebug("WifiMulticastLock acquire");

                    try {
                        multicastLock.acquire();
                    } catch (UnsupportedOperationException e) {
                        Logger.logError("DNSSDJmdns could not acquire Wifi lock : too many already");
                    }
                }
                Logger.logDebug("ServiceCount : %d", ++serviceCount);
            }
        };

        executor.dispatch(runnable);
    }

    @Override
    public void onServiceStopped() {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                Logger.logDebug("ServiceCount : %d", --serviceCount);

                // At zero, JmDNS unregisters its services and closes, and the field is cleared, so
                // getJmdns builds a fresh instance for the next operation.
                if (serviceCount == 0) {
                    JmDNS jmdns = getJmdns();
                    if (jmdns != null) {
                        jmdns.unregisterAllServices();

                        try {
                            jmdns.close();
                        } catch (IOException e) {
                            Logger.logException(e);
                        }

                        JmdnsDiscovery.this.jmdns = null;
                    }
                }

                if (multicastLock != null) {
                    try {
                        // One release per stop pairs with the acquire per start; releasing a
                        // reference-counted lock more often than it was acquired throws, which is
                        // logged here.
                        multicastLock.release();
                    } catch (RuntimeException e) {
                        Logger.logError("DNSSDJmdns could not release Wifi lock : all released already");
                    }

                    Logger.logDebug("WifiMulticastLock release");
                }
            }
        };
        executor.dispatch(runnable);
    }
}
