/*
 * Starts a DNSSD resolve of one service's name, type and domain for one listener and records it in
 * BonjourManager.resolveListeners, keyed by the unwrapped listener. The BonjourResolveService
 * receives a ResolveListenerWrapper, which removes the entry when a result or failure comes back.
 */
package app.bonjour;

import com.github.druk.dnssd.DNSSDException;
import com.dordatix.logger.Logger;

public final class StartResolveTask implements Runnable {
    public final BonjourManager manager;
    public final BonjourManager.ResolveListener2 listener;
    public final BonjourServiceInfo serviceInfo;
    public final int resolveType;

    public StartResolveTask(BonjourManager owner, BonjourManager.ResolveListener2 resolveListener, BonjourServiceInfo serviceInfo) {
        this.manager = owner;
        this.listener = resolveListener;
        this.serviceInfo = serviceInfo;
        // Always 1, so the resolve log line below always reads ipv4.
        this.resolveType = 1;
    }

    @Override
    public void run() {
        if (!this.manager.resolveListeners.containsKey(this.listener)) {
            final BonjourResolveService service = new BonjourResolveService(this.manager, this.manager.dnssd, this.serviceInfo, this.manager.new ResolveListenerWrapper(this.listener), this.resolveType);
            Logger.debug("Starting resolve service");
            Logger.verbose("Resolve service : %s - resolve : %s", service.serviceInfo, (service.resolveType == 1 ? "ipv4" : "ipv6"));
            try {
                BonjourServiceInfo serviceInfo = service.serviceInfo;
                service.resolveService = service.dnssd.resolve(0, serviceInfo.interfaceIndex, serviceInfo.serviceName, serviceInfo.regType, serviceInfo.domain, service);
            } catch (DNSSDException e) {
                // The failure is delivered through ResolveFailureTask on the service's executor,
                // while the stop happens here. The entry is stored afterwards either way.
                service.executor.execute(new ResolveFailureTask(service, e));

                /* Immediately stop resolve */
                service.stopResolve();
            }

            this.manager.resolveListeners.put(this.listener, service);
        }
    }
}
