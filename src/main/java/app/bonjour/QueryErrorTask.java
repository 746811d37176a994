/*
 * Reports a failed query start to the query's listener with the DNSSD error code, then stops the
 * query. StartQueryTask posts it on the query service's executor.
 */
package app.bonjour;

import com.github.druk.dnssd.DNSSDException;

public final class QueryErrorTask implements Runnable {
    public final BonjourQueryService queryService;
    public final DNSSDException exception;

    public QueryErrorTask(BonjourQueryService queryService, DNSSDException exception) {
        this.queryService = queryService;
        this.exception = exception;
    }

    @Override
    public void run() {
        final BonjourQueryService service = this.queryService;
        service.listener.onQueryFailed(service.serviceInfo, this.exception.getErrorCode());
        service.stopQuery();
    }
}
