/*
 * Told to confirm whenever a ConfirmAction notifies it.
 */
package app.events2;

import app.model4.Refreshable;

public interface ConfirmListener extends Refreshable {
	void confirm();
}
