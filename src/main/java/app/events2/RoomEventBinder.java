/*
 * Maps RoomKey entries to ImmutableList values and calls exit on a RoomListener when an entry is
 * added, updated or loaded. Neither the key nor the list is passed on. Removals and publishes do
 * nothing. wantsRemoved returns false, while wantsAdded and wantsUpdated return true. The parent
 * constructor gets a RoomKey of two empty strings.
 */
package app.events2;

import com.dordatix.base.netflux.notifier.RoomKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.observable.MapModelStore;

public final class RoomEventBinder extends MapModelStore<RoomKey, ImmutableList, RoomListener>
{
	public RoomEventBinder()
	{
		super(new RoomKey("", ""));
	}

	@Override
	public boolean isReady()
	{
		return false;
	}

	@Override
	public boolean wantsAdded() { return true; }

	@Override
	public boolean wantsUpdated() { return true; }

	@Override
	public boolean wantsRemoved() { return false; }

	@Override
	public void onPublished(RoomListener ln, ImmutableMap<RoomKey, ImmutableList> mm)
	{
	}

	@Override
	public void prepare() { }

	@Override
	public void onAdded(RoomListener ln, RoomKey key, ImmutableList models)
	{
		ln.exit();
	}

	@Override
	public void onUpdated(RoomListener ln, RoomKey key, ImmutableList ov, ImmutableList nv)
	{
		ln.exit();
	}

	@Override
	public void onRemoved(RoomListener ln, RoomKey key, ImmutableList models)
	{
	}

	@Override
	public void onValueLoaded(RoomListener ln, RoomKey key, ImmutableList model)
	{
		ln.exit();
	}
}
