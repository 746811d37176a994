/*
 * FrameLayout base whose two-argument constructor gets its component, casts it to
 * DashboardBottomInjector and injects itself. Subclasses must also implement DashboardBottomView,
 * or the cast throws ClassCastException.
 */
package app.station;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dordatix.dordatix.dashboard.bottom.DashboardBottomView;

import injection.ComponentHolder;
import injection.view.ContextFactory;

public abstract class DashboardBottomLayout extends FrameLayout implements ComponentHolder {

	public ContextFactory contextFactory;
	
	public boolean isInjected;

	public DashboardBottomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInjected) {
			isInjected = true;
			((DashboardBottomInjector)this.generatedComponent()).inject((DashboardBottomView)this);
		}
	}

	@Override
	public final Object generatedComponent() {
		// The factory is created on the first call and reused on later calls, including the call
		// made from the constructor.
		if(this.contextFactory == null) {
			this.contextFactory = new ContextFactory(this);
		}

		return this.contextFactory.generatedComponent();
	}

	public DashboardBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
