/*
 * Told to update whenever an UpdateAction notifies it.
 */
package app.events2;

import app.model4.Refreshable;

public interface UpdateListener extends Refreshable {
	void update();
}
