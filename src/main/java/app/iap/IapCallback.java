/*
 * Listener attached to the IapConnection; it keeps the owning BtIapConnection and its router for
 * callbacks.
 */
package app.iap;

import com.dordatix.iap.IapListener;

public final class IapCallback implements IapListener {

    public final BtIapConnection owner;
    public final BtIapConnection.IapRouter router;

    public IapCallback(final BtIapConnection owner, final BtIapConnection.IapRouter router) {
        this.owner = owner;
        this.router = router;
    }
}
