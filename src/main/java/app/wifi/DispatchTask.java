package app.wifi;

import discovery.WacError;
import discovery2.MdnsDiscovery;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 expects a WacStepPresenter target and a WacError argument. Every other kind
        // expects MdnsDiscovery and a ResolveListener2. A mismatched pair throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                WacStepPresenter presenter = (WacStepPresenter) this.target;
                presenter.view.prepareStep((WacError) this.argument);
                return;
            default:
                MdnsDiscovery mdnsDiscovery = (MdnsDiscovery) this.target;
                MdnsDiscovery.ResolveListener2 resolveListener2 = (MdnsDiscovery.ResolveListener2) this.argument;
                mdnsDiscovery.resolvedServices.add(resolveListener2);
                return;
        }
    }
}
