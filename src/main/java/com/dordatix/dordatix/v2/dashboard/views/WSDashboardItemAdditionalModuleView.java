/*
 * Shows one additional indoor module's model through data binding, acting as the presenter its
 * injected interactor pushes models to. The interactor is injected in each constructor, but the
 * binding is created and the view registered as presenter only on the first attach. A model
 * delivered while detached is stored with pendingUpdate set and is applied on the next attach. A
 * model delivered while attached goes straight to the binding.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.databinding.WsDashIndoorAdditionalModuleBinding;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardItemAdditionalModuleInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelAdditional;

public class WSDashboardItemAdditionalModuleView extends RelativeLayout implements BasePresenter {

    private WsDashIndoorAdditionalModuleBinding binding;
    private WSDashIndoorModelAdditional model;
    /**
     * Tracks window attachment; applyModel uses it to choose between drawing now and deferring.
     */
    private boolean attached = false;

    public String moduleId;
    public String serialNumber;
    /** Station of the module shown, and whether its model has been loaded (WSInteriorAdapter sets them on bind). */
    public String deviceId;
    public boolean loaded;

    @Inject
    public WSDashboardItemAdditionalModuleInteractor interactor;

    /**
     * True when a model arrived while detached and has not yet reached the binding.
     */
    public boolean pendingUpdate = false;

    @Override
    public final void present(final Object dashItemModel) {
        // The cast throws for any other model type, so the interactor must present
        // WSDashIndoorModelAdditional instances.
        applyModel((WSDashIndoorModelAdditional) dashItemModel);
    }

    public WSDashboardItemAdditionalModuleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public WSDashboardItemAdditionalModuleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    /**
     * Fills interactor from the dash scope. This must run before attach, because
     * onAttachedToWindow calls interactor.setPresenter.
     */
    private void injectDependencies() {
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The null check makes binding and presenter registration happen once, even across
        // repeated attach and detach cycles.
        if (binding == null) {
            binding = WsDashIndoorAdditionalModuleBinding.bind(this);
            interactor.setPresenter(this);
        }
        // Example: present(m) while detached stores m and sets pendingUpdate; the next attach
        // calls applyModel(m), which now binds m and clears the flag.
        if (pendingUpdate && model!=null) {
            applyModel(model);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void applyModel(final WSDashIndoorModelAdditional model) {
        this.model = model;
        if (!attached) {
            pendingUpdate = true;
            return;
        }

        pendingUpdate = false;
        if (binding != null) {
            binding.setIndoorModel(model);
        }
    }
}
