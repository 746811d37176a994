/*
 * Told to open whenever a CardOpenAction notifies it.
 */
package app.events2;

import app.model4.Refreshable;

public interface OpenListener extends Refreshable {
	void open();
}
