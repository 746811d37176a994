/*
 * Shows the indoor dashboard item for one device. A device id set on the view goes to the injected
 * interactor, which loads the indoor model and returns it through present. A model that arrives
 * while the view is off-window is kept and marked dirty, then applied on the next attach. Applying
 * a model posts work to the main looper, which binds the model into the layout and stops tutorial
 * handling for the hosting activity. The interactor is injected in the constructors because attach
 * and setDeviceId both use it.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.databinding.WsDashIndoorMainBinding;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSDashComponent;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMainInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelMain;
import com.dordatix.utils.tools.StringUtils;

import javax.inject.Inject;

public class WSDashboardItemInteriorView extends RelativeLayout implements BasePresenter {
    @Inject WSDashIndoorModelMainInteractor interactor;

    /**
     * Together, attached and dirty decide whether a model is applied now or held until the view is
     * attached again.
     */
    private boolean attached = false;
    private boolean dirty = false;

    private String deviceId;
    private WsDashIndoorMainBinding binding;
    private WSDashIndoorModelMain model;

    public WSDashboardItemInteriorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public WSDashboardItemInteriorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    private void injectDependencies() {
        final WSDashComponent moduleComponent = ((WSComponentMgr)WSApplication.getApp().components()).getDashScope();
        moduleComponent.inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The binding and the presenter registration are set up once, on the first attach; later
        // attaches reuse them.
        if (binding == null) {
            binding = WsDashIndoorMainBinding.bind(this);
            interactor.setPresenter(this);
        }
        if (dirty && model != null) {
            applyModel(model);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public void setDeviceId(String deviceId) {
        // Passing the same id again, including null after null, triggers no reload. Clearing dirty
        // means a model held for the previous device is not applied on the next attach.
        if (StringUtils.areEqual(this.deviceId, deviceId)) {
            return;// No change
        }
        this.deviceId = deviceId;
        dirty = false;

        interactor.selectIndoorMain(deviceId);
        interactor.load();
    }

    @Override
    public final void present(final Object data) {
        applyModel((WSDashIndoorModelMain) data);
    }

    private void applyModel(WSDashIndoorModelMain main) {
        model = main;

        if (!attached) {
            this.dirty = true;
            return;// If not attached, keep model, apply on next attach
        }

        dirty = false;

        // Posting to the main looper lets present be called from any thread. The runnable reads
        // the model field when it runs, so a newer model set in between is the one that gets
        // bound.
        Handler handler = new Handler(this.getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    binding.setModel(model);
                }
                // The cast requires this view's context to be a DordatixGenericActivity, or a
                // ClassCastException is thrown.
                WSTutoClickCtrl.getInstance().stopHandleTutorial((DordatixGenericActivity) WSDashboardItemInteriorView.this.getContext());
            }
        });
    }
}
