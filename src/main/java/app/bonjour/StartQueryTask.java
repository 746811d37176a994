/*
 * Starts a DNSSD record query for a resolved service on behalf of one listener and records it in
 * BonjourManager.queryListeners. The listener is the BonjourResolveService passed in. It is
 * wrapped in a QueryListenerWrapper before being handed to the new BonjourQueryService, while the
 * map key stays the unwrapped listener. A listener that already has an entry gets no second query.
 */
package app.bonjour;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDException;
import com.dordatix.logger.Logger;

public final class StartQueryTask implements Runnable {
    public final BonjourManager manager;
    public final BonjourManager.QueryListener2 listener;
    public final BonjourServiceInfo serviceInfo;
    public final int queryType;

    public StartQueryTask(BonjourManager owner, BonjourResolveService resolveService, BonjourServiceInfo serviceInfo, int resolveRecordType) {
        this.manager = owner;
        this.listener = resolveService;
        this.serviceInfo = serviceInfo;
        this.queryType = resolveRecordType;
    }

    @Override
    public void run() {
        if (!this.manager.queryListeners.containsKey(this.listener)) {
            final BonjourQueryService queryService = new BonjourQueryService(this.manager.dnssd, this.serviceInfo, this.queryType, this.manager.new QueryListenerWrapper(this.listener));
            Logger.debug("Starting query service");
            // Type 1 logs as ipv4 and type 28 as ipv6. Any other type, such as 16, logs as txt.
            Logger.verbose("Query service : %s - query : %s", queryService.serviceInfo, (queryService.queryType == 1 ? "ipv4" : queryService.queryType == 28 ? "ipv6" : "txt"));
            try {
                BonjourServiceInfo serviceInfo = queryService.serviceInfo;
                DNSSD dnssdService = queryService.dnssd;
                int recordType = queryService.queryType;
                // Record type 16 is queried with LONG_LIVED_QUERY and every other type with no
                // flags. The query targets hostName, not serviceName.
                queryService.service = dnssdService.queryRecord((recordType == 16 ? DNSSD.LONG_LIVED_QUERY : 0), serviceInfo.interfaceIndex, serviceInfo.hostName, recordType, 1, queryService);
            } catch (DNSSDException e) {
                // A start failure is reported through QueryErrorTask on the service's executor.
                // The entry is still stored below, so a later StopQueryTask can find it.
                queryService.executor.execute(new QueryErrorTask(queryService, e));
            }
            this.manager.queryListeners.put(this.listener, queryService);
        }
    }
}
