/*
 * Receives the User that a LocationAction passes on notification.
 */
package app.events2;

import app.graph.units.User;
import app.model4.Refreshable;

public interface LocationListener2 extends Refreshable {
	void setLocation(User user);
}
