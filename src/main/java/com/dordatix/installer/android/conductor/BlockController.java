package com.dordatix.installer.android.conductor;

import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.dordatix.installer.base.ui.BlockView;

/**
 * Pushes its title to the listener and drops the listener. notifyListener ignores the title while
 * no listener is set.
 */
public abstract class BlockController extends Controller implements BlockView {

    @Override
    public final void a(View view) {
        notifyListener(getTitle());
        super.a(view);
    }

    @Override
    public final void b(View view) {
        // From here on, title changes are dropped until showView assigns a listener again.
        listener = null;
        super.b(view);
    }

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

}
