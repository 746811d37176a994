/*
 * Frame layout that builds a component on demand and injects its dependencies once. The
 * two-argument constructor fetches the component through generatedComponent and passes this view
 * to the injector.
 */
package app.dashboard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dordatix.dordatix.dashboard.top.DashBoardTopView;

import injection.view.ContextFactory;

import injection.ComponentHolder;

public abstract class InjectableFrameLayout extends FrameLayout implements ComponentHolder {
    public ContextFactory componentManager;
    public boolean injected;

    @Override // injection.ComponentHolder
    public final Object generatedComponent() {
        // The ContextFactory is created on the first call and reused afterwards.
        if (this.componentManager == null) {
            this.componentManager = new ContextFactory(this);
        }
        return this.componentManager.generatedComponent();
    }

    public InjectableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flag is set before inject runs, so the same instance is injected at most once.
        if (!this.injected) {
            this.injected = true;
            ((DashBoardTopInjector) generatedComponent()).inject((DashBoardTopView) this);
        }
    }

    public InjectableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the two-argument constructor, this one does not run injection.
        super(context, attrs, defStyleAttr);
    }
}
