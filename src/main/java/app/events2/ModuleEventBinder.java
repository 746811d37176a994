/*
 * Maps ModuleKey entries to SyncState values for ModuleListener instances. Adds, updates and loads
 * all make the listener reload, and the state itself is discarded. A removal instead passes the
 * removed SyncState to onModuleUpdate, which does nothing unless the listener overrides its
 * default. The parent constructor gets a ModuleKey of two empty strings.
 */
package app.events2;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.google.common.collect.ImmutableMap;

import app.observable.MapModelStore;
import app.sync.SyncState;

public final class ModuleEventBinder extends MapModelStore<ModuleKey, SyncState, ModuleListener>
{
	public ModuleEventBinder()
	{
		super(new ModuleKey("", ""));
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
	public void onPublished(ModuleListener ln, ImmutableMap<ModuleKey, SyncState> mm)
	{
	}

	@Override
	public void prepare() { }

	@Override
	public void onAdded(ModuleListener ln, ModuleKey key, SyncState model)
	{
		ln.reload();
	}

	@Override
	public void onUpdated(ModuleListener ln, ModuleKey key, SyncState ov, SyncState nv)
	{
		ln.reload();
	}

	@Override
	public void onRemoved(ModuleListener ln, ModuleKey key, SyncState models)
	{
		ln.onModuleUpdate(models);
	}

	@Override
	public void onValueLoaded(ModuleListener ln, ModuleKey key, SyncState model)
	{
		ln.reload();
	}
}
