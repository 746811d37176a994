/*
 * Queued on the main thread when a resolve fails. It removes the failed resolve listener from the
 * lookup, then passes the error code to the search listener if one is set.
 */
package discovery2;

import com.dordatix.obveza.ObvezaSearchListener;

public final class ResolveFailure implements Runnable 
{

	public ResolveFailure(MdnsDiscovery discovery, MdnsDiscovery.ResolveListener2 listener, int type)
	{
		this.discovery = discovery;
		this.listener = listener;
		this.type = type;
	}

	@Override
	public final void run() 
	{
		discovery.resolvedServices.remove(listener);
		if (discovery.listener != null) ((ObvezaSearchListener) discovery.listener).onSearchError(type);
	}

	public final MdnsDiscovery discovery;
	public final MdnsDiscovery.ResolveListener2 listener;
	public final int type;

}
