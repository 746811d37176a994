/*
 * Finds devices advertised over Bonjour under two service types, "_hap._tcp." and "_obveza._tcp.".
 * start registers one discovery listener per type. Each discovered service whose name passes
 * matchesName is resolved by its own resolver listener. The resolver checks the TXT record, picks
 * an ID and port, and adds a new ObvezaDeviceTCP to devices on the queue. The listener hears each
 * added device as a one-element set. Both listener lists are changed only through the queue.
 */
package com.dordatix.obveza.tcp;

import com.dordatix.crypto.BonjourDeviceIdHelper;
import com.dordatix.mdns.BonjourManager;
import com.dordatix.mdns.BonjourServiceInfo;
import com.dordatix.obveza.ObvezaLookup;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;

class ObvezaLookupTCP extends ObvezaLookup {
    private final BonjourManager bonjourManager;
    /**
     * Keeps repeated start calls from registering discovery twice until stop clears it again.
     */
    private boolean started = false;
    final ArrayList<InternalDiscoveryListener> discoveryListeners = new ArrayList<InternalDiscoveryListener>();
    final ArrayList<InternalResolverListener> resolverListeners = new ArrayList<InternalResolverListener>();

    ObvezaLookupTCP(BonjourManager bonjourManager, String namePattern, String typePattern, Listener listener) {
        super(namePattern, typePattern, listener);
        this.bonjourManager = bonjourManager;
    }

    @Override
    public final void start() {
        if (!started) {
            started = true;

            final InternalDiscoveryListener hapListener = new InternalDiscoveryListener();
            final InternalDiscoveryListener obvezaListener = new InternalDiscoveryListener();

            // The lists are reset and filled synchronously before discovery begins, so callbacks
            // that arrive early already find their listener in the list.
            queue.runSync(new Runnable() {
                @Override
                public void run() {
                    resolverListeners.clear();
                    discoveryListeners.clear();

                    discoveryListeners.add(hapListener);
                    discoveryListeners.add(obvezaListener);
                }
            });

            bonjourManager.startDiscovery("_hap._tcp.", hapListener);
            bonjourManager.startDiscovery("_obveza._tcp.", obvezaListener);
        }
    }

    @Override
    public final void stop() {
        started = false;

        queue.runSync(new Runnable() {
            @Override
            public void run() {
                for (InternalDiscoveryListener listener : discoveryListeners) {
                    bonjourManager.stopDiscovery(listener);
                }
            }
        });
    }

    class InternalResolverListener implements BonjourManager.ResolveListener {
        @Override
        public final void resolved(final BonjourServiceInfo info) {
            // The resolver removes itself from the list on the queue before the record is checked,
            // whatever the outcome.
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    resolverListeners.remove(InternalResolverListener.this);
                }
            });

            int port = info.getPort();
            boolean isDeviceCompatible = false;
            String deviceBonjourId = null;

            if (info.getRegType().equals("_hap._tcp.")) {
                // only records carrying the "na_cfg" key are accepted
                boolean isDeviceConfigured = info.getTxtRecord() != null && info.getTxtRecord().containsKey("na_cfg");
                if (isDeviceConfigured) {
                    // such devices are reached on a fixed port
                    if (port > 0)
                        port = 25050;

                    if (info.getTxtRecord() != null) {
                        // typePattern is used only when it has the form of a MAC address (six groups of two chars)
                        String validatedBonjourId = null;
                        if (typePattern != null) {
                            String typePatternString = typePattern.toString();
                            // "AA:BB:CC:DD:EE:FF" has 6×2 characters plus 5 colons, or 17. A
                            // 17-character string like "AAA:B:CC:DD:EE:FF" still splits into 6
                            // parts but fails the two-character check.
                            if (typePatternString.length() == 17) {
                                String[] macAddressParts = typePatternString.split(":");
                                if (macAddressParts.length == 6) {
                                    boolean valid = true;
                                    for (String macAddressPart : macAddressParts) {
                                        if (macAddressPart.length() != 2) {
                                            valid = false;
                                            break;
                                        }
                                    }
                                    if (valid) {
                                        validatedBonjourId = typePatternString;
                                    }
                                }
                            }
                        }
                        // prefer it when the "na_tkn" record matches, else fall back to the "id" record
                        if (validatedBonjourId != null && info.getTxtRecord().getValue("na_tkn") != null &&
                                BonjourDeviceIdHelper.getInstance().matchDeviceId(validatedBonjourId, info.getTxtRecord().getValue("na_tkn"))) {
                            deviceBonjourId = validatedBonjourId;
                        } else {
                            String txt_bonjourId = info.getTxtRecord().getValue("id");
                            if (txt_bonjourId != null && matchesType(txt_bonjourId)) {
                                deviceBonjourId = txt_bonjourId;
                            }
                        }
                    }
                    isDeviceCompatible = deviceBonjourId != null;
                }
            }

            // obveza records publish the MAC address
            else if (info.getRegType().equals("_obveza._tcp.")) {
                if (info.getTxtRecord() != null) {
                    deviceBonjourId = info.getTxtRecord().getValue("mac_address");
                }
                isDeviceCompatible = deviceBonjourId != null && matchesType(deviceBonjourId);
            } else {
                // Other service types are accepted without any ID check, and deviceBonjourId stays
                // null for them.
                isDeviceCompatible = true;
            }

            InetAddress address = info.getAddress();
            // A device is created only when all three hold: compatible, resolved to an address and
            // with a positive port.
            boolean validDevice = isDeviceCompatible & address != null & port > 0;

            if (validDevice) {
                // The chosen ID is passed in the constructor's type position, so the device's type
                // is the ID or null.
                final ObvezaDeviceTCP device = new ObvezaDeviceTCP(info.getServiceName(), deviceBonjourId, address, port);

                queue.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A device already present in devices, as judged by contains, is neither
                        // added nor reported again.
                        if (!devices.contains(device)) {
                            devices.add(device);

                            if (listener != null) {
                                listener.onDevicesFound(Collections.singleton(device));
                            }
                        }
                    }
                });
            }
        }

        @Override
        public final void resolveFailed(final BonjourServiceInfo info, final int errorCode) {
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    resolverListeners.remove(InternalResolverListener.this);
                    // A failed resolve reaches the listener only as the raw error code from
                    // BonjourManager.
                    if (listener != null) {
                        listener.onError(errorCode);
                    }
                }
            });
        }
    }

    class InternalDiscoveryListener implements BonjourManager.DiscoveryListener {
        /**
         * Holds the retransmission flag of the most recent serviceFound call.
         */
        private boolean pending = false;

        @Override
        public final void started(String service) {
            queue.runSync(new Runnable() {
                @Override
                public void run() {
                    discoveryListeners.contains(InternalDiscoveryListener.this);
                }
            });
        }

        @Override
        public final void stopped(String service) {
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    discoveryListeners.remove(InternalDiscoveryListener.this);
                }
            });
        }

        @Override
        public final void startFailed(String service, final int errorCode) {
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(errorCode);
                    }
                }
            });
        }

        @Override
        public final void serviceFound(BonjourServiceInfo info, boolean retransmission) {
            // Services whose names fail matchesName are never resolved, so they produce no device
            // and no error.
            if (matchesName(info.getServiceName())) {
                final InternalResolverListener resolverListener = new InternalResolverListener();

                // The add is queued before resolve is called, so it is queued ahead of the removal
                // that the resolver's own callback queues.
                queue.execute(new Runnable() {
                    @Override
                    public void run() {
                        resolverListeners.add(resolverListener);
                    }
                });

                bonjourManager.resolve(info, resolverListener);
            }

            pending = retransmission;
        }

        @Override
        public final void serviceLost(BonjourServiceInfo info) {
        }
    }
}
