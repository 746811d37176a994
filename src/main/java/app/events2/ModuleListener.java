/*
 * Implementations must provide reload; the removal callback is optional and does nothing by
 * default.
 */
package app.events2;

import app.model4.Refreshable;
import app.sync.SyncState;

public interface ModuleListener extends Refreshable {
	void reload();
	default void onModuleUpdate(SyncState state) { }
}
