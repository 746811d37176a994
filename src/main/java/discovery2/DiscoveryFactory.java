/*
 * Plugs mDNS discovery into the obveza provider interface. Each search gets a new MdnsDiscovery
 * that shares one BonjourManager. A ResolvedService state is wrapped in a SocketConnection as its
 * operation.
 */
package discovery2;

import app.bonjour.BonjourManager;

import com.dordatix.obveza.ObvezaProvider;
import com.dordatix.obveza.ObvezaState;
import com.dordatix.obveza.ServiceLookup;

public final class DiscoveryFactory implements ObvezaProvider
{

    @Override
    public final ObvezaState getService()
    {
        return null;
    }

    @Override
    public final ServiceLookup createLookup(java.lang.String filter1, java.lang.String filter2, com.dordatix.obveza.ObvezaSearchListener listener) 
    { 
        return new MdnsDiscovery(mdns, filter1, filter2, listener); 
    }

    @Override
    public final boolean supports(com.dordatix.obveza.ObvezaState state) 
    { 
        // getOperation casts without checking, so callers must check this first; any other state
        // type makes the cast on the next method throw.
        return (state instanceof ResolvedService); 
    }

    @Override
    public final com.dordatix.obveza.ObvezaOperation getOperation(com.dordatix.obveza.ObvezaState state) 
    { 
        return new SocketConnection((ResolvedService)state); 
    }

    public DiscoveryFactory(BonjourManager mdns) { this.mdns = mdns; }
    public final BonjourManager mdns;

}
