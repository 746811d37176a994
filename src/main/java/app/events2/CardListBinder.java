/*
 * Relays changes in an ObservableCollectionMap of HomeData cards, keyed by String names through a
 * HomeId accessor, to two listener types. CardListener gets collection events: a reset replaces
 * the whole list, adds and removals go through one card at a time, and a changed item is selected.
 * CardNameListener gets onCardNamed for moved, added and updated entries, but not for removed
 * ones. Every begin and end hook is empty.
 */
package app.events2;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

import app.home.model.HomeData;
import app.observable.ObservableCollectionMap;

public final class CardListBinder extends ObservableCollectionMap<String, HomeData, Collection<HomeData>, CardListener, CardNameListener>
{

	public CardListBinder()
	{
		super(new HomeId.Accessor());
	}

	@Override
	public void beginCollectionUpdates()
	{

	}

	@Override
	public void beginCollectionAdds()
	{

	}

	@Override
	public void beginCollectionRemovals()
	{

	}

	@Override
	public void onCollectionReset(CardListener l, Collection<HomeData> cards)
	{
		// The collection passed on reset must be an ImmutableList, or this cast throws
		// ClassCastException.
		l.setCards((ImmutableList<HomeData>) cards);
	}

	@Override
	public void onItemAdded(CardListener l, HomeData card)
	{
		l.addCard(card);
	}

	@Override
	public void onItemRemoved(CardListener l, HomeData card)
	{
		l.removeCard(card);
	}

	@Override
	public void onItemChanged(CardListener l, HomeData old, HomeData card)
	{
		// The previous card is dropped, so the listener only sees the new value as a selection.
		l.selectCard(card);
	}

	@Override
	public void endChange()
	{

	}

	@Override
	public void beginMapUpdates()
	{

	}

	@Override
	public void beginMapAdds()
	{

	}

	@Override
	public void beginMapRemovals()
	{

	}

	@Override
	public void endMapChanges()
	{

	}

	@Override
	public void onEntryMoved(CardNameListener l, String name, HomeData old, HomeData card)
	{
		l.onCardNamed(card, name);
	}

	@Override
	public void onEntryAdded(CardNameListener l, String name, HomeData card)
	{
		l.onCardNamed(card, name);
	}

	@Override
	public void onEntryUpdated(CardNameListener l, String name, HomeData card)
	{
		l.onCardNamed(card, name);
	}

	@Override
	public void onEntryRemoved(CardNameListener l, String name, HomeData card)
	{

	}
}
