/*
 * Binds String keys to ImmutableList values for BaseAction listeners through MapModelStore. Every
 * callback override here has an empty body, so this class never calls a listener itself. Of the
 * three wants flags, only wantsUpdated returns true.
 */
package app.events2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.observable.MapModelStore;

public final class ActionBinder extends MapModelStore<String, ImmutableList, BaseAction>
{
	/**
	 * Passes an empty string to the MapModelStore constructor, where NamedListBinder takes this
	 * argument from its caller.
	 */
	public ActionBinder() { super(""); }

	@Override
	public boolean isReady()
	{
		return false;
	}

	@Override
	public boolean wantsAdded() { return false; }

	@Override
	public boolean wantsUpdated() { return true; }

	@Override
	public boolean wantsRemoved() { return false; }

	@Override
	public void onPublished(BaseAction ln, ImmutableMap<String, ImmutableList> mm) { }

	@Override
	public void prepare() { }

	@Override
	public void onAdded(BaseAction ln, String key, ImmutableList models)
	{

	}

	@Override
	public void onUpdated(BaseAction ln, String s, ImmutableList ov, ImmutableList nv)
	{

	}

	@Override
	public void onRemoved(BaseAction ln, String s, ImmutableList models)
	{

	}

	@Override
	public void onValueLoaded(BaseAction ln, String key, ImmutableList models) { }

}
