/*
 * Told to show when ChannelEventBinder sees a Holder added, updated or loaded.
 */
package app.events2;

import app.model4.Refreshable;

public interface ShowListener extends Refreshable {
	void show();
}
