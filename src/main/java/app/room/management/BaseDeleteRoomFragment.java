package app.room.management;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomFragment;

public abstract class BaseDeleteRoomFragment extends Fragment implements hy.b_2 {
    public ey.h_2.a_2 contextWrapper;
    public boolean contextFixEnabled;
    public volatile ey.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    /**
     * The wrapper is created once from the host context at its first call, and contextFixEnabled
     * is fixed at the same time.
     */
    public final void initContextWrapper() {
        if(contextWrapper == null) {
            contextWrapper = new ey.h_2.a_2(super.getContext(), this);
            contextFixEnabled = ay.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field makes the new manager visible to other
        // threads.
        if (componentManager == null) {
            Object localObject = componentLock;
            synchronized(localObject) {
                if(componentManager == null) {
                    componentManager = new ey.f_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, with the flag off, this returns null like a detached fragment; otherwise
        // it returns the wrapper.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        this.initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dy.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }


    public BaseDeleteRoomFragment() {
        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // Both onAttach overloads may run, and the flag limits injection to one.
        if(!injected) {
            injected = true;
            ((DeleteRoomFragmentComponent)generatedComponent()).inject(((DeleteRoomFragment)(Object)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new ey.h_2.a_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = false;
        // z is false only when a wrapper already exists for a different activity.
        if(contextWrapper == null || ey.f_2.b(contextWrapper) == activity) {
            z = true;
        }
        r2.u_2.a(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if(!injected) {
            injected = true;
            ((DeleteRoomFragmentComponent)generatedComponent()).inject(((DeleteRoomFragment)(Object)this));
        }
    }
}
