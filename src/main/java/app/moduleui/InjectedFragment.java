package app.moduleui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.check.Preconditions;
import injection.ComponentHolder;
import app.contextfix.ContextUtils;
import app.hilt.ComponentManager;
import app.hilt.ViewComponents;
import app.viewmodel.HiltViewModelFactories;

/**
 * Dialog fragment base that wraps its context and injects the rename dialog fragment when
 * attached.
 */
public abstract class InjectedFragment extends DialogFragment implements ComponentHolder {

    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponents.ContextWrapper2 contextWrapper;
    public boolean disableGetContextFix;
    public boolean injected = false;

    public final void initContextWrapper() {
        // Built once; later calls keep the first wrapper.
        if(this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponents.ContextWrapper2(context, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field lets other threads see a fully built manager.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the fix is disabled; then the wrapper is returned
        // anyway.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // Stops a second injection when both onAttach overloads run. The cast means only
        // RenameModuleDialogFragment can use this base.
        if (!this.injected) {
            this.injected = true;
            ((RenameModuleFragmentInjector) generatedComponent()).inject((RenameModuleDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context instead of the plain one.
        return inflater.cloneInContext(new ViewComponents.ContextWrapper2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponents.ContextWrapper2 wrapper = this.contextWrapper;
        boolean valid = true;
        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        // Re-attaching with a different activity fails the state check below.
        if(wrapper != null && ComponentManager.findActivity(wrapper) != activity) {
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
