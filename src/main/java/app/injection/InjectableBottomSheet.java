/*
 * Base bottom-sheet dialog fragment that wires itself into a Hilt fragment component. On attach it
 * wraps the host context in a component-aware wrapper. It then injects itself once through the
 * generated component, which must be a FragmentInjector, and the instance must be a
 * WeathermapPreferencesFragment for the cast to succeed. getContext hands out the same wrapper.
 * Layout inflation and the view-model factory are routed through the component manager so inflated
 * views and view models can reach the component.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.ComponentHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableBottomSheet extends BottomSheetDialogFragment implements ComponentHolder {

    /**
     * Guards the lazy creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so the unsynchronized first check in generatedComponent sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean contextInjected;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper parentContext = componentContext;

        // Rejects re-attaching to a different activity, since the cached wrapper still points at
        // the first one.
        Preconditions.checkState(parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        // The injected flag limits injection to once per instance, even though both onAttach
        // overloads can run.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectFragment((WeathermapPreferencesFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectFragment((WeathermapPreferencesFragment) this);
        }
    }

    public final void initComponentContext() {
        // Created once; later calls reuse the first wrapper.
        if (componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the FragmentGetContextFix flag recorded at wrapper
        // creation is set.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapper context lets views inflated by this fragment resolve its
        // component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
