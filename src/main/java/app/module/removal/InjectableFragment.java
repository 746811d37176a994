/*
 * Connects the removal dialog to Hilt. It wraps the host context so that getContext and inflated
 * views resolve through the fragment's component, builds that component lazily, and injects the
 * fragment on attach. The cast in the injection step requires this to be a
 * RemoveModuleDialogFragment.
 */
package app.module.removal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public android.content.ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    public final void initializeContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is built on the first call only, and the fix flag is read from the
            // unwrapped context at that time.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked under componentLock, so concurrent first calls share a single component
        // manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context this returns null, unless the fix is disabled, in which case the
        // wrapper created earlier is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * Set before injecting so that the two onAttach overloads inject only once between them.
     */
    public boolean injected = false;
    @Override
    public final void onAttach(Context context) {
        // The base onAttach(Context) dispatches to onAttach(Activity) when an activity hosts the
        // fragment, so injection usually happens there and the check below is skipped.
        super.onAttach(context);
        initializeContextWrapper();

        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())                    .inject((RemoveModuleDialogFragment) this);
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context so that inflated views resolve through the
        // fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when an existing wrapper belongs to a different activity, which means the fragment
        // was attached again to another host.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((RemoveModuleDialogFragment) this);
        }
    }
}
