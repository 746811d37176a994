/*
 * Holds a current String and tells each notified listener to confirm.
 */
package app.events2;

import app.model4.Refreshable;
import app.observable.StatefulNotifier;

public final class ConfirmAction extends StatefulNotifier<String, Refreshable>
{
	public String getValidText()
	{
		String tag = getCurrentModel();
		// Null and the empty string both come back as null.
		return (tag != null && !tag.isEmpty()) ? tag : null;
	}

	@Override
	public boolean shouldNotify()
	{
		return true;
	}

	@Override
	public void notifyListener(Refreshable i, String value)
	{
		// Listeners must implement ConfirmListener, or this cast throws.
		ConfirmListener l= (ConfirmListener) i;
		// Result is unused; the value is still dereferenced before notifying.
		value.isEmpty();
		l.confirm();
	}
}
