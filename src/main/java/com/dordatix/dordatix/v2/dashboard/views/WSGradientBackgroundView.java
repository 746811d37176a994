/*
 * Paints a gradient background for a device. The constructor injects the interactor and registers
 * this view as its presenter. setDeviceId selects the station and loads, and present applies the
 * returned colors and positions. The view has only the two-argument constructor, the one layout
 * inflation uses.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.apps.widgets.GradientView;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSDashComponent;
import com.dordatix.dordatix.v2.dashboard.interactors.WSDashboardGradientInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGradientItem;
import com.dordatix.utils.tools.StringUtils;

import javax.inject.Inject;

public class WSGradientBackgroundView extends GradientView implements BasePresenter {

    @Inject WSDashboardGradientInteractor interactor;


    private String deviceId = null;

    public WSGradientBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final WSComponentMgr dataComponent = (WSComponentMgr)WSApplication.getApp().components();
        final WSDashComponent dashComponent = dataComponent.getDashScope();
        dashComponent.inject(this);
        // Registration happens at construction, so results can reach present before the view is
        // attached.
        interactor.setPresenter(this);
    }

    @Override
    public final void present(Object data) {
        // Both arrays come from one WSGradientItem, and the cast fails for any other data type.
        setGradient(((WSGradientItem)data).colors, ((WSGradientItem)data).positions);
    }

    public void setDeviceId(String deviceId) {
        // The same id, including null twice, skips the reload.
        if (StringUtils.areEqual(this.deviceId, deviceId)) {
            return;// No change
        }
        this.deviceId = deviceId;
        interactor.setStationId(deviceId);
        interactor.load();
    }
}
