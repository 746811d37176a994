/*
 * Maps String keys to ImmutableList values and calls close on a CloseListener when an entry is
 * added, updated or loaded. Neither the key nor the list contents are passed on. Removals and
 * publishes do nothing, and wantsRemoved returns false. The parent constructor receives an empty
 * string.
 */
package app.events2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.observable.MapModelStore;

public final class MapEventBinder extends MapModelStore<String, ImmutableList, CloseListener>
{
	public MapEventBinder()
	{
		super("");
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
	public void onPublished(CloseListener ln, ImmutableMap<String, ImmutableList> mm)
	{
	}

	@Override
	public void prepare() { }

	@Override
	public void onAdded(CloseListener ln, String key, ImmutableList model)
	{
		ln.close();
	}

	@Override
	public void onUpdated(CloseListener ln, String key, ImmutableList ov, ImmutableList nv)
	{
		ln.close();
	}

	@Override
	public void onRemoved(CloseListener ln, String key, ImmutableList models)
	{
	}

	@Override
	public void onValueLoaded(CloseListener ln, String key, ImmutableList model)
	{
		ln.close();
	}
}
