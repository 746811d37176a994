/*
 * Supplies Hilt-style dependency injection for the room-delete dialog. On attach it wraps the base
 * context in a component-aware ContextWrapper, builds the FragmentComponentManager lazily, and
 * injects once through RoomDeleteDialogInjector. That step casts the fragment to
 * RoomDeleteDialogFragment, so only that subclass can use this base. getContext, the layout
 * inflater and the ViewModel factory all hand out wrapped versions, so views and ViewModels see
 * the same component. The injected flag keeps the two onAttach overloads from injecting twice.
 */
package app.roomdelete;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentHolder;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

@SuppressWarnings({"deprecation", "FieldCanBeLocal"})
abstract public class InjectableDialogFragment extends DialogFragment implements ComponentHolder {
    public ContextWrapper hiltContextWrapper;

    public boolean contextInjected;
    // Volatile so the double-checked lock in generatedComponent publishes a fully built manager to
    // other threads.
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // Creates the wrapper only once; later calls keep the first one, which onAttach(Activity)
    // relies on to detect a change of activity.
    public final void initContext() {
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null; unless the flag read in initContext is set, null
        // is returned instead of a wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((RoomDeleteDialogInjector) this.generatedComponent()).injectDialog((RoomDeleteDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context makes views inflated for this fragment resolve the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.hiltContextWrapper;
        // A wrapper from an earlier attach must belong to the same activity; re-attaching a
        // retained fragment to a new activity throws IllegalStateException here.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((RoomDeleteDialogInjector) this.generatedComponent()).injectDialog((RoomDeleteDialogFragment) this);
        }
    }
}
