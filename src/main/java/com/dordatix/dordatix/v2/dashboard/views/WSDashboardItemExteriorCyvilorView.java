/*
 * Presents WSDashOutdoorModelCyvilor objects that its injected interactor pushes, through a
 * WsDashOutdoorCyvilorBinding. The constructors inject the interactor, while creating the binding
 * and registering this view as presenter wait for the first attach. The attached, model and
 * pendingUpdate fields together decide whether a model is drawn immediately or replayed on attach.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import javax.inject.Inject;

import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.databinding.WsDashOutdoorCyvilorBinding;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorCyvilorInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelCyvilor;

/**
 * Shows the cyvilor module. A model that arrives while detached is kept and applied on the
 * next attach.
 */
public class WSDashboardItemExteriorCyvilorView extends LinearLayout implements BasePresenter {

    private WsDashOutdoorCyvilorBinding binding;
    private WSDashOutdoorModelCyvilor model;
    /**
     * Flipped by the attach and detach callbacks; applyModel draws only while it is true.
     */
    private boolean attached = false;

    public String serialNumber;
    public String moduleId;

    @Inject
    public WSDashOutdoorCyvilorInteractor interactor;

    /**
     * Set when a model arrived while detached, and cleared once that model is drawn.
     */
    public boolean pendingUpdate = false;

    @Override
    public final void present(final Object dashItemModel) {
        // Any other model type makes this cast throw.
        applyModel((WSDashOutdoorModelCyvilor) dashItemModel);
    }

    public WSDashboardItemExteriorCyvilorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public WSDashboardItemExteriorCyvilorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    /**
     * Must complete before the first attach, since onAttachedToWindow dereferences interactor.
     */
    private void injectDependencies() {
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Guarded so that a later re-attach neither rebinds the view nor registers it as presenter
        // again.
        if (binding == null) {
            binding = WsDashOutdoorCyvilorBinding.bind(this);
            interactor.setPresenter(this);
        }
        // Example: a model presented after detach is held; on re-attach it is passed through
        // applyModel again, which now finds attached true and sets it on the binding.
        if (pendingUpdate && model!=null) {
            applyModel(model);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void applyModel(final WSDashOutdoorModelCyvilor cyvilorModel) {
        this.model = cyvilorModel;
        if (!attached) {
            pendingUpdate = true;
            return;
        }

        pendingUpdate = false;
        if (binding != null) {
            binding.setCyvilorModel(cyvilorModel);
        }
    }
}
