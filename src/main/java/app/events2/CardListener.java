/*
 * Receives card list changes: a whole replacement list, a single add or removal, or a selected
 * card.
 */
package app.events2;

import com.google.common.collect.ImmutableList;

import app.home.model.HomeData;
import app.model4.Refreshable;

public interface CardListener extends Refreshable {
	void setCards(ImmutableList<HomeData> homeDataList);
	void addCard(HomeData homeData);
	void removeCard(HomeData homeData);
	void selectCard(HomeData homeData);
}
