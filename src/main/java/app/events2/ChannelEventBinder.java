/*
 * Maps RoomKey entries to Holder values and calls show on a ShowListener when an entry is added,
 * updated or loaded. Removals and publishes do nothing. The parent constructor gets a RoomKey
 * built from two empty strings. isReady returns false, and all three wants flags return true.
 */
package app.events2;

import com.dordatix.base.netflux.notifier.RoomKey;
import com.google.common.collect.ImmutableMap;

import room.Holder;
import app.observable.MapModelStore;

public final class ChannelEventBinder extends MapModelStore<RoomKey, Holder, ShowListener>
{
	public ChannelEventBinder()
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
	public boolean wantsRemoved() { return true; }

	@Override
	public void onPublished(ShowListener ln, ImmutableMap<RoomKey, Holder> mm)
	{
	}

	@Override
	public void prepare() { }

	@Override
	public void onAdded(ShowListener ln, RoomKey key, Holder model)
	{
		ln.show();
	}

	@Override
	public void onUpdated(ShowListener ln, RoomKey key, Holder ov, Holder nv)
	{
		ln.show();
	}

	@Override
	public void onRemoved(ShowListener ln, RoomKey key, Holder models)
	{
	}

	@Override
	public void onValueLoaded(ShowListener ln, RoomKey key, Holder model)
	{
		ln.show();
	}
}
