/*
 * Base dialog fragment that hooks Hilt into ErrorDialogFragment. On attach it checks that any
 * existing context wrapper belongs to the same activity and builds the wrapper once. On the first
 * attach only, it calls onFragmentReady through the lazily built component. getContext and the
 * layout inflater both hand out wrapped contexts, so lookups and inflated views go through the
 * fragment component.
 */
package com.dordatix.base.kit.ui.error;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    // Lazily created component manager.
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Context wrapper returned by getContext(), created once the fragment is attached.
    public android.content.ContextWrapper contextWrapper;
    /**
     * Read from the base context when the wrapper is built; when set, getContext keeps returning
     * the wrapper after detach instead of null.
     */
    public boolean disableGetContextFix;

    // Guards the single creation of componentManager.
    public final Object componentManagerLock = new Object();
    public boolean injected = false;


    /**
     * Builds the wrapper at most once and keeps the first one afterwards, which is why onAttach
     * insists it still matches the activity.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);

                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Context getContext() {
        // A detached fragment has a null super context, so null comes back unless the fix flag is
        // disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }


    @Override
    public final void onAttach(Activity activity) {
        // After super.onAttach, a wrapper left from an earlier attach must point at this same
        // activity, otherwise checkState throws IllegalStateException.
        super.onAttach(activity);

        // Make sure that an existing context wrapper belongs to the same activity.
        Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        // The flag keeps onFragmentReady from running twice when both onAttach overloads run for
        // one attach.
        if (!injected) {
            injected = true;
            ((ErrorFragmentCallback) generatedComponent()).onFragmentReady((ErrorDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ErrorFragmentCallback) generatedComponent()).onFragmentReady((ErrorDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper of its own context, so views this fragment inflates
        // resolve through the fragment component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
