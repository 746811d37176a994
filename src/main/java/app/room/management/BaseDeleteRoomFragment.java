/*
 * Base dialog fragment that wires Hilt injection into DeleteRoomFragment. It lazily creates a
 * component manager, wraps the host context so that Hilt can resolve dependencies, and injects the
 * fragment on its first attach. Both onAttach overloads share the injected flag, so whichever runs
 * first performs the injection and the other skips it.
 */
package app.room.management;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomFragment;

public abstract class BaseDeleteRoomFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper contextWrapper;
    public boolean contextFixEnabled;
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public final void initContextWrapper() {
        if(contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag holds the result of isFragmentGetContextFixDisabled. getContext uses it to
            // decide whether a missing base context yields null.
            contextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized(componentLock) {
                if(componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and the flag is false. Otherwise
        // the wrapper is created on first use and returned.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        this.initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    public BaseDeleteRoomFragment() {
        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if(!injected) {
            injected = true;
            ((DeleteRoomFragmentComponent)generatedComponent()).inject(((DeleteRoomFragment)(Object)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a Hilt context wrapper makes views inflated by this fragment
        // receive that wrapper as their context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = false;
        // The check passes before any wrapper exists, or when the wrapper's activity is this one.
        // Attaching to a different activity fails the state check.
        if(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity) {
            z = true;
        }
        dagger.hilt.internal.Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if(!injected) {
            injected = true;
            ((DeleteRoomFragmentComponent)generatedComponent()).inject(((DeleteRoomFragment)(Object)this));
        }
    }
}
