/*
 * Runs on the lookup's main thread when a search starts. It drops resolve listeners left from
 * earlier searches and replaces the browse listeners with the two new ones, in butler-then-obveza
 * order.
 */
package discovery2;

public final class ResetServices implements Runnable
{

	public ResetServices(MdnsDiscovery discovery, MdnsDiscovery.BrowseListener2 butler, MdnsDiscovery.BrowseListener2 obveza)
	{
		this.discovery = discovery;
		this.butler = butler;
		this.obveza = obveza;
	}

	@Override
	public final void run()
	{
		discovery.resolvedServices.clear();
		discovery.browseListeners.clear();
		discovery.browseListeners.add(butler);
		discovery.browseListeners.add(obveza);
	}

	public final MdnsDiscovery discovery;
	public final MdnsDiscovery.BrowseListener2 butler;
	public final MdnsDiscovery.BrowseListener2 obveza;

}
