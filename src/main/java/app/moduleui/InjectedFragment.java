/*
 * Gives a dialog fragment Hilt-style injection. It lazily builds one component per fragment and
 * wraps its context and layout inflater so that views and view models see that component. It
 * injects fields once on attach. Either onAttach overload wraps the context first and then runs
 * the one-shot injection. That injection casts the component to RenameModuleFragmentInjector and
 * the instance to RenameModuleDialogFragment, so only that subclass can use it.
 */
package app.moduleui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import injection.ComponentHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectedFragment extends DialogFragment implements ComponentHolder {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public boolean injected = false;

    public final void initContextWrapper() {
        if(this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: once the manager exists, the volatile read skips the lock, and
        // the second check under componentLock stops racing threads from building two managers.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached the base context is null, so unless the fix is disabled this returns null
        // rather than a wrapper kept from an earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // The flag makes injection run only once, even though both onAttach overloads can run for
        // the same attach.
        if (!this.injected) {
            this.injected = true;
            ((RenameModuleFragmentInjector) generatedComponent()).inject((RenameModuleDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the base inflater's settings but gives inflated views the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean valid = true;
        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        // A retained fragment reattached to a new activity would still hold a wrapper for the old
        // one; that mismatch makes checkState throw an IllegalStateException.
        if(wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            valid = false;
        }

        Preconditions.checkState(valid, message);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((RenameModuleFragmentInjector) generatedComponent()).inject((RenameModuleDialogFragment) this);
        }
    }
}
