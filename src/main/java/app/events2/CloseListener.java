/*
 * Told to close when MapEventBinder sees lists added, updated or loaded.
 */
package app.events2;

import app.model4.Refreshable;

public interface CloseListener extends Refreshable {
	void close();
}
