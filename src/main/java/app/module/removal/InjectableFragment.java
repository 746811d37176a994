package app.module.removal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injecting base for RemoveModuleDialogFragment only: both onAttach overloads cast this to that
 * class, so any other subclass fails with ClassCastException on attach.
 */
public abstract class InjectableFragment extends DialogFragment implements hy.b_2 {

    public ey.h_2.a_2 contextWrapper;
    public boolean disableGetContextFix;
    public volatile ey.f_2 generatedComponentManager;
    public final Object componentLock = new Object();

    /**
     * Builds the context wrapper and reads disableGetContextFix once; later calls keep the first
     * instance.
     */
    public final void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ey.h_2.a_2(super.getContext(), this);
            disableGetContextFix = ay.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so concurrent callers create a single
        // component manager and see it fully initialised.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ey.f_2(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, unless disableGetContextFix was set by an earlier
        // attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dy.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }


    public boolean injected = false;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();

        // Android may run both onAttach overloads for one attach, so this flag limits injection to
        // once per instance.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())                    .inject((RemoveModuleDialogFragment) this);
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ey.h_2.a_2(inflater, this));
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ey.h_2.a_2 contextWrapper = this.contextWrapper;
        // The condition holds on the first attach or on re-attaching to the same activity.
        r2.u_2.a(contextWrapper == null || ey.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((RemoveModuleDialogFragment) this);
        }
    }
}
