/*
 * Holds a current AccountSource and tells each notified listener to update, without passing the
 * value. Each listener must be an UpdateListener, or the cast fails.
 */
package app.events2;

import app.home.model2.AccountSource;
import app.model4.Refreshable;
import app.observable.StatefulNotifier;

public final class UpdateAction extends StatefulNotifier<AccountSource, Refreshable>
{
	public static final int DEFAULT_VALUE = 0;

	@Override
	public boolean shouldNotify()
	{
		return true;
	}

	@Override
	public void notifyListener(Refreshable i, AccountSource v)
	{
		((UpdateListener) i).update();
	}
}
