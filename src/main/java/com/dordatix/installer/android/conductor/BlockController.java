package com.dordatix.installer.android.conductor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;
import com.dordatix.installer.base.ui.BlockView;

/**
 * Pushes its title to the listener and drops the listener. notifyListener ignores the title while
 * no listener is set.
 */
public abstract class BlockController extends Controller implements BlockView {

    @Override
    public final void onAttach(View view) {
        notifyListener(getTitle());
        super.onAttach(view);
    }

    @Override
    public final void onDetach(View view) {
        // From here on, title changes are dropped until showView assigns a listener again.
        listener = null;
        super.onDetach(view);
    }

    // Conductor's view factory; the blocks build their view without the saved view state.
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        return createView(inflater, container);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    // The host accessors the blocks call, over Conductor's own.
    public final android.app.Activity getHostActivity() { return getActivity(); }

    public final android.content.Context getHostContext() { return getActivity(); }

    public final android.content.Context getContext() { return getActivity(); }

    public final android.content.res.Resources getHostResources() { return getResources(); }

    public final android.content.res.Resources q_() { return getResources(); }

    Listener listener;

    public final void notifyListener(String title) {
        // A local copy makes the null check and the call use the same reference.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onTitleChanged(title);
        }
    }

    interface Listener {
        void onTitleChanged(String title);
    }

    public String getTitle() {
        return null;
    }

    // The router asks the top controller about Back; the blocks answer through BlockView's hook.
    @Override
    public boolean handleBack() {
        return isActive();
    }

}
