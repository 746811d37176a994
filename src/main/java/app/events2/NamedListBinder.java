/*
 * Maps String names to ImmutableList values and forwards each added, updated or loaded list, with
 * its name, to a NamedListListener. On update only the new list is passed, so the old one is
 * dropped. Removals and publishes are ignored. The key given to the parent constructor comes from
 * the caller rather than being fixed.
 */
package app.events2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.observable.MapModelStore;

public final class NamedListBinder extends MapModelStore<String, ImmutableList, NamedListListener>
{
	public NamedListBinder(Object key) { super(key); }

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
	public void onPublished(NamedListListener ln, ImmutableMap<String, ImmutableList> mm) { }

	@Override
	public void prepare() { }

	@Override
	public void onAdded(NamedListListener ln, String key, ImmutableList models)
	{

		ln.onListNamed(models, key);
	}

	@Override
	public void onUpdated(NamedListListener ln, String key, ImmutableList ov, ImmutableList nv)
	{
		ln.onListNamed(nv, key);
	}

	@Override
	public void onRemoved(NamedListListener ln, String s, ImmutableList models)
	{

	}

	@Override
	public void onValueLoaded(NamedListListener ln, String key, ImmutableList models) { ln.onListNamed(models, key); }

}
