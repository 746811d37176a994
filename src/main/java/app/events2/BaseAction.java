/*
 * Adapts Refreshable so that every refresh call runs the subclass's execute.
 */
package app.events2;

import app.model4.Refreshable;

public abstract class BaseAction implements Refreshable {
	@Override
	public final void refresh()
	{
		execute();
	}

	public abstract void execute();
}
