/*
 * Base ConstraintLayout for the forecast view that injects its dependencies through a Hilt view
 * component while it is being constructed. Both constructors run the same once-only injection.
 * Each casts the lazily created component to ForecastViewInjector and this to ForecastView, so any
 * subclass must be a ForecastView or construction fails with a ClassCastException.
 */
package forecast2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.dordatix.forecast.ForecastView;

public abstract class BaseForecastView extends ConstraintLayout implements dagger.hilt.internal.GeneratedComponentManager {
    public BaseForecastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This runs inside the base constructor, before subclass field initializers, so injected
        // fields are set before those initializers run.
        if (!injected) {
            injected = true;
            ((ForecastViewInjector) generatedComponent()).injectForecastView((ForecastView) this);
        }
    }

    public BaseForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!injected) {
            injected = true;
            ((ForecastViewInjector) generatedComponent()).injectForecastView((ForecastView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created on the first call, which happens during construction, and reused
        // on every call after that.
        if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    public dagger.hilt.android.internal.managers.ViewComponentManager componentManager;
    /**
     * Starts false, and the constructors set it before injecting so injection happens once per
     * instance.
     */
    public boolean injected;
}
