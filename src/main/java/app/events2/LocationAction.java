/*
 * Holds a current User and passes it to each notified listener. Each listener must be a
 * LocationListener2, or the cast fails.
 */
package app.events2;

import app.graph.units.User;
import app.model4.Refreshable;
import app.observable.StatefulNotifier;

public final class LocationAction extends StatefulNotifier<User, Refreshable>
{

	@Override
	public boolean shouldNotify()
	{
		return true;
	}

	@Override
	public void notifyListener(Refreshable i, User user)
	{
		LocationListener2 locationLn = (LocationListener2) i;
		locationLn.setLocation(user);
	}
}
