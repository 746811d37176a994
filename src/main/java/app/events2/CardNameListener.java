/*
 * Receives a card together with the map key it is stored under.
 */
package app.events2;

import app.home.model.HomeData;
import app.model4.Refreshable;

public interface CardNameListener extends Refreshable {
	void onCardNamed(HomeData card, String cardId);
}
