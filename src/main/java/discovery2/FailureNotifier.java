/*
 * Queued on the main thread when a browse fails to start; passes the error code to the search
 * listener if one is set.
 */
package discovery2;

import com.dordatix.obveza.ObvezaSearchListener;

public final class FailureNotifier implements Runnable
{

	public FailureNotifier(MdnsDiscovery discovery, int type) 
	{
		this.discovery = discovery;
		this.type = type;
	}

	@Override
	public final void run()
	{
		if (discovery.listener != null) ((ObvezaSearchListener) discovery.listener).onSearchError(type);
	}

	public final MdnsDiscovery discovery;
	public final int type;

}
