/*
 * Presents WSDashOutdoorModelRenmeren objects pushed by its injected interactor, through a
 * WsDashOutdoorRenmerenBinding. The interactor is injected during construction, but the binding
 * and presenter registration are set up only on the first attach. A model presented while detached
 * is kept with pendingUpdate set and drawn when the view attaches again.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import javax.inject.Inject;

import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.databinding.WsDashOutdoorRenmerenBinding;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorModelRenmerenInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;

/**
 * Shows the renmeren module. A model that arrives while detached is kept and applied on the next
 * attach.
 */
public class WSDashboardItemExteriorRenmerenView extends LinearLayout implements BasePresenter {

    private WsDashOutdoorRenmerenBinding binding;
    private WSDashOutdoorModelRenmeren model;
    /**
     * Tracks the window callbacks; applyModel defers whenever it is false.
     */
    private boolean attached = false;

    public String serialNumber;
    public String moduleId;

    @Inject
    public WSDashOutdoorModelRenmerenInteractor interactor;

    /**
     * True while a stored model still has to be drawn on the next attach.
     */
    public boolean pendingUpdate = false;

    @Override
    public final void present(final Object dashItemModel) {
        // The cast throws unless the interactor presents a WSDashOutdoorModelRenmeren.
        applyModel((WSDashOutdoorModelRenmeren) dashItemModel);
    }

    public WSDashboardItemExteriorRenmerenView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public WSDashboardItemExteriorRenmerenView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    /**
     * Fills interactor from the dash scope; this has to happen before attach, which calls
     * interactor.setPresenter.
     */
    private void injectDependencies() {
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Runs only on the first attach; later attaches keep the same binding and presenter
        // registration.
        if (binding == null) {
            binding = WsDashOutdoorRenmerenBinding.bind(this);
            interactor.setPresenter(this);
        }
        // Example: present(m) while detached stores m; attaching later reruns applyModel(m), which
        // clears pendingUpdate and calls binding.setModel(m).
        if (pendingUpdate && model!=null) {
            applyModel(model);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void applyModel(final WSDashOutdoorModelRenmeren model) {
        this.model = model;
        if (!attached) {
            pendingUpdate = true;
            return;
        }

        pendingUpdate = false;
        if (binding != null) {
            binding.setModel(model);
        }
    }
}
