/*
 * Presents WSDashOutdoorModelMain objects pushed by its injected interactor. It uses the same
 * attach-deferral as the other dashboard items, and also shows or hides the
 * outdoor_temperature_panel_double view from the model's expanded flag. Drawing is split across
 * two posted runnables: one posted on that panel sets its visibility, and one posted on the view's
 * handler sets the binding model and stops tutorial handling. Because of these posts, nothing is
 * on screen yet when applyModel returns.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import javax.inject.Inject;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMainBinding;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorMainInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelMain;

public class WSDashboardItemExteriorView extends LinearLayout implements BasePresenter {

    private WsDashOutdoorMainBinding binding;
    private WSDashOutdoorModelMain model;
    /**
     * Controls whether applyModel draws now or only stores the model for the next attach.
     */
    private boolean attached = false;

    public String serialNumber;
    public String moduleId;

    public WSDashboardItemTrafficPollutionView trafficPollutionView;

    @Inject
    public WSDashOutdoorMainInteractor interactor;

    /**
     * Set when a model was stored while detached; cleared on the next draw.
     */
    public boolean pendingUpdate = false;
    /**
     * The optional panel whose visibility follows model.expanded; it is null until the first
     * attach and also when the layout lacks that id.
     */
    private View optionalView;

    @Override
    public final void present(final Object dashItemModel) {
        // Throws on any model type other than WSDashOutdoorModelMain.
        applyModel((WSDashOutdoorModelMain) dashItemModel);
    }

    public WSDashboardItemExteriorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public WSDashboardItemExteriorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    /**
     * Has to run before attach, because onAttachedToWindow calls interactor.setPresenter.
     */
    private void injectDependencies() {
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (binding == null) {
            binding = WsDashOutdoorMainBinding.bind(this);
            interactor.setPresenter(this);
        }
        if (pendingUpdate && model!=null) {
            applyModel(model);
        }

        // Looked up after the pending replay above. On the first attach that replay sees
        // optionalView as null and leaves the panel as the layout set it; only later models toggle
        // it.
        optionalView = findViewById(R.id.outdoor_temperature_panel_double);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void applyModel(final WSDashOutdoorModelMain model) {
        this.model = model;
        if (!attached) {
            pendingUpdate = true;
            return;
        }

        pendingUpdate = false;
        if (optionalView != null) {
            // Read now, so the posted runnable applies the flag as it was at this call. Example:
            // expanded false makes the panel GONE, expanded true makes it VISIBLE.
            final boolean expanded = model.expanded;
            optionalView.post(new Runnable() {
                @Override
                public void run() {
                    if (!expanded) {
                        optionalView.setVisibility(View.GONE);
                    }
                    else {
                        optionalView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // Binding and tutorial stop run on a later message, after the current call returns. The
        // context must be a DordatixGenericActivity or the cast throws.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // This branch runs only while attached, so getHandler() has a handler to post to;
                // the captured model is the one passed to this call.
                if (binding != null) {
                    binding.setModel(model);
                }

                WSTutoClickCtrl.getInstance().stopHandleTutorial((DordatixGenericActivity) getContext());
            }
        });
    }
}
