/*
 * Base layout that injects itself through Hilt as soon as it is constructed, picking the
 * entry-point interface and the concrete view cast from measureTypeMode. The constructor stores
 * the mode and calls injectComponent, which asks generatedComponent for the component. That goes
 * through componentManager, which lazily builds one ViewComponentManager via
 * createComponentManager and keeps it in componentHolder. Every mode shares the same holder and
 * the same creation path; only the injection call differs. The injected flag makes injection run
 * at most once per instance.
 */
package app.belsabex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.airquality.AirQualityMeasureCallback;
import app.dashboard3.IndoorMeasureComponent;
import app.weather.presenter.OutdoorViewBinder;
import app.weather.presenter2.CyvilorMeasureListener;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import station.widget.RenmerenMeasureListener;

import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView;
import com.dordatix.dordatix.dashboard.airquality.AirQualityMeasureView;
import com.dordatix.dordatix.dashboard.renmeren.RenmerenMeasureView;
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView;
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView;
import com.dordatix.dordatix.dashboard.cyvilor.CyvilorMeasureView;

/**
 * Shared base for several card views. measureTypeMode picks the injecting component: 0 install
 * assistant card, 1 air quality, 2 renmeren, 3 indoor, 4 outdoor, and any other value
 * cyvilor.
 */
public abstract class MeasureCardLayout extends ConstraintLayout implements GeneratedComponentManager<Object> {
    /**
     * Null until the first generatedComponent call, then reused for the life of the view.
     */
    public ViewComponentManager componentHolder;
    /**
     * Set before the inject call, so a later injectComponent call does nothing, even if the first
     * inject threw.
     */
    public boolean injected;
    /**
     * Fixed at construction and selects both the component interface and the required subclass, so
     * a subclass must pass the mode that matches its own type, or the cast in injectComponent
     * throws ClassCastException.
     */
    public final int measureTypeMode;

    public MeasureCardLayout(Context context, AttributeSet attrs, int defStyleAttr, int measureTypeMode) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before injectComponent, which switches on it; left unset it would read
        // as 0 and take the BelsaBexCardView path.
        this.measureTypeMode = measureTypeMode;
        // Runs inside the base constructor, so injection happens before any subclass field
        // initializer or constructor body runs.
        injectComponent();
    }

    public final ViewComponentManager componentManager() {
        // All six branches are identical: create the manager on the first call, then return the
        // cached one.
        switch (this.measureTypeMode) {
            case 0:
                if (this.componentHolder == null) {
                    this.componentHolder = createComponentManager();
                }
                return this.componentHolder;
            case 1:
                if (this.componentHolder == null) {
                    this.componentHolder = createComponentManager();
                }
                return this.componentHolder;
            case 2:
                if (this.componentHolder == null) {
                    this.componentHolder = createComponentManager();
                }
                return this.componentHolder;
            case 3:
                if (this.componentHolder == null) {
                    this.componentHolder = createComponentManager();
                }
                return this.componentHolder;
            case 4:
                if (this.componentHolder == null) {
                    this.componentHolder = createComponentManager();
                }
                return this.componentHolder;
            default:
                if (this.componentHolder == null) {
                    this.componentHolder = createComponentManager();
                }
                return this.componentHolder;
        }
    }

    public final ViewComponentManager createComponentManager() {
        switch (this.measureTypeMode) {
            case 0:
                // Returns a new manager on each call; componentManager caches it. The false flag
                // asks for a component without fragment bindings.
                return new ViewComponentManager(this, false);
            case 1:
                return new ViewComponentManager(this, false);
            case 2:
                return new ViewComponentManager(this, false);
            case 3:
                return new ViewComponentManager(this, false);
            case 4:
                return new ViewComponentManager(this, false);
            default:
                return new ViewComponentManager(this, false);
        }
    }

    public final void injectComponent() {
        switch (this.measureTypeMode) {
            case 0:
                // Example: a view built with mode 0 must be a BelsaBexCardView; the component is
                // cast to BelsaBexCardComponent and handed the view.
                if (!this.injected) {
                    this.injected = true;
                    ((BelsaBexCardComponent) generatedComponent()).inject((BelsaBexCardView) this);
                    return;
                }
                return;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    ((AirQualityMeasureCallback) generatedComponent()).bindMeasureView((AirQualityMeasureView) this);
                    return;
                }
                return;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    ((RenmerenMeasureListener) generatedComponent()).onMeasureView((RenmerenMeasureView) this);
                    return;
                }
                return;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    // Requires this view to be an IndoorMeasureView; the cast on the next line
                    // throws ClassCastException otherwise.
                    IndoorMeasureComponent indoorMeasureComponent = (IndoorMeasureComponent) generatedComponent();
                    IndoorMeasureView indoorMeasureView = (IndoorMeasureView) this;
                    indoorMeasureComponent.bind();
                    return;
                }
                return;
            case 4:
                if (!this.injected) {
                    this.injected = true;
                    ((OutdoorViewBinder) generatedComponent()).bind((OutdoorMeasureView) this);
                    return;
                }
                return;
            // Any mode outside 0 to 4 lands here and requires a CyvilorMeasureView.
            default:
                if (!this.injected) {
                    this.injected = true;
                    ((CyvilorMeasureListener) generatedComponent()).onMeasureViewReady((CyvilorMeasureView) this);
                }
                return;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Each branch delegates to the shared manager; the first call through any branch creates
        // it.
        switch (this.measureTypeMode) {
            case 0:
                return componentManager().generatedComponent();
            case 1:
                return componentManager().generatedComponent();
            case 2:
                return componentManager().generatedComponent();
            case 3:
                return componentManager().generatedComponent();
            case 4:
                return componentManager().generatedComponent();
            default:
                return componentManager().generatedComponent();
        }
    }
}
