/*
 * Holds a current HomeData card and tells each notified listener to open.
 */
package app.events2;

import android.text.TextUtils;

import app.home.model.HomeData;
import app.model4.Refreshable;
import app.observable.StatefulNotifier;

public final class CardOpenAction extends StatefulNotifier<HomeData, Refreshable>
{
	public HomeData getValidCard()
	{
		HomeData c = getCurrentModel();
		// Yields null unless a current card exists and its home id is non-empty.
		return (c != null && !TextUtils.isEmpty(c.getHomeId())) ? c : null;
	}

	@Override
	public boolean shouldNotify()
	{
		return true;
	}

	@Override
	public void notifyListener(Refreshable i, HomeData v)
	{
		// Listeners must implement OpenListener, or this cast throws.
		OpenListener l = (OpenListener) i;
		// Result is unused; the value is still dereferenced before notifying.
		TextUtils.isEmpty(v.getHomeId());
		l.open();
	}
}
