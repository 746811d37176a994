/*
 * Defines the common form of the indoor main card binding: the model variable, the child bindings
 * and views that each screen-size variant passes in, and a static bind entry point.
 * WsDashIndoorMainBindingImpl and WsDashIndoorMainBindingSw534dpImpl fill these fields from their
 * own slot arrays and implement setModel.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.C02View;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelMain;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemInteriorView;

public abstract class WsDashIndoorMainBinding extends ViewDataBinding {

    /**
     * Stored by the subclasses' setModel and read by their executeBindings.
     */
    protected WSDashIndoorModelMain mModel;

    /**
     * May be null, since WsDashIndoorMainBindingImpl passes null for this child.
     */
    public final WsDashIndoorMeasureUnityTendancyBigBinding tendancyBigBinding;

    public final FrameLayout frameTop;
    public final WSDashboardItemInteriorView itemView;
    public final FrameLayout frameMiddle;
    public final C02View co2View;
    public final FrameLayout frameBottom;
    public final FrameLayout frameTendency;
    public final FrameLayout frameExtra;
    public final FrameLayout frameNoise;
    public final ImageView imageView;

    public final WsDashIndoorMeasureUnityColorPointNoiseBinding pointNoiseBinding;

    protected WsDashIndoorMainBinding(DataBindingComponent bindingComponent, View root, WsDashIndoorMeasureUnityTendancyBigBinding tendency, FrameLayout frameTop, WSDashboardItemInteriorView itemView, FrameLayout frameMiddle, C02View co2View, FrameLayout frameBottom, FrameLayout frameTendency, FrameLayout frameExtra, FrameLayout frameNoise, ImageView imageView, WsDashIndoorMeasureUnityColorPointNoiseBinding pointNoise) {
        // The 2 is the count of observable-field listener slots that ViewDataBinding reserves for
        // this binding.
        super(bindingComponent, root, 2);
        this.tendancyBigBinding = tendency;
        // Registers the child as contained so its rebinds route through this binding; the noise
        // child below is registered the same way.
        setContainedBinding(this.tendancyBigBinding);
        this.frameTop = frameTop;
        this.itemView = itemView;
        this.frameMiddle = frameMiddle;
        this.co2View = co2View;
        this.frameBottom = frameBottom;
        this.frameTendency = frameTendency;
        this.frameExtra = frameExtra;
        this.frameNoise = frameNoise;
        this.imageView = imageView;
        this.pointNoiseBinding = pointNoise;
        setContainedBinding(this.pointNoiseBinding);
    }

    public static WsDashIndoorMainBinding bind(View view) {
        // Binds an already inflated ws_dash_indoor_main root with the default
        // DataBindingComponent. The cast relies on that layout's binding class extending this
        // type.
        return (WsDashIndoorMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ws_dash_indoor_main);
    }

    public abstract void setModel(WSDashIndoorModelMain Model);
}
