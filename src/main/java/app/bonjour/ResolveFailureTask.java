/*
 * Runnable that reports a DNS-SD exception as a resolve failure, passing the owner's service info
 * and the exception's error code to the owner's listener.
 */
package app.bonjour;

import com.github.druk.dnssd.DNSSDException;

public final class ResolveFailureTask implements Runnable {
    public final BonjourResolveService owner;
    public final DNSSDException exception;

    public ResolveFailureTask(BonjourResolveService owner, DNSSDException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.listener.onResolveFailed(owner.serviceInfo, exception.getErrorCode());
    }
}
