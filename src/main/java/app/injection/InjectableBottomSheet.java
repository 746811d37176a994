package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import components.ComponentManager;
import components.ContextFactory;
import contexts.ContextUtils;
import injection.ComponentHolder;
import viewmodels.ViewModelFactories;

/**
 * Builds its own component lazily and injects itself once, on the first onAttach.
 */
public abstract class InjectableBottomSheet extends BottomSheetDialogFragment implements ComponentHolder {

    public final Object componentLock = new Object();
    public volatile ComponentManager componentManager;
    public ContextFactory.FragmentContextWrapper componentContext;
    public boolean contextInjected;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextFactory.FragmentContextWrapper parentContext = componentContext;

        // A re-attach must come from the same activity the wrapped context was built for. A
        // fragment retained across a new activity fails here.
        Preconditions.checkState(parentContext == null || ComponentManager.findActivity(parentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        // Both onAttach overloads can run for one attach, since the platform's onAttach(Context)
        // calls onAttach(Activity). The flag keeps injection to a single call.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Every subclass must be a WeathermapPreferencesFragment, or this cast throws
            // ClassCastException.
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

    /**
     * The wrapper and the flag are captured once. Later calls keep them even if the host context
     * changes.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ContextFactory.FragmentContextWrapper(context, this);
            this.contextInjected = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the flag captured at init is set. Otherwise it always
        // returns the wrapper, never the raw host context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked first read see a fully
        // constructed manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every default view-model factory request goes through ViewModelFactories.wrapFactory
        // with this fragment.
        return ViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapping this fragment. cloneInContext leaves the parent
        // inflater unchanged.
        return layoutInflater.cloneInContext(
                new ContextFactory.FragmentContextWrapper(layoutInflater, this));
    }

}
