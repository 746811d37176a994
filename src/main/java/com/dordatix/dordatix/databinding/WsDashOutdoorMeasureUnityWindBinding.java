/*
 * Declares the binding type for the wind measure. It exposes an arrow icon, speed and gust texts
 * and a unit text, with an AnemoDashUnity slot filled through the abstract setAnemoUnity.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.libraries.base_gui.views.VectorImageView;
import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.AnemoDashUnity;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashOutdoorMeasureUnityWindBinding extends ViewDataBinding {
    protected AnemoDashUnity anemoUnity;


    public final VectorImageView arrowIcon;
    public final StationFontTextView speedText;
    public final StationFontTextView gustText;
    public final SmallDecimalTextView unitText;

    public abstract void setAnemoUnity(AnemoDashUnity anemoUnity);

    protected WsDashOutdoorMeasureUnityWindBinding(DataBindingComponent bindingComponent, View root, VectorImageView arrowIcon, StationFontTextView speedText, StationFontTextView gustText, SmallDecimalTextView unitText) {
        // No local observable slots are reserved; the four view references are stored as the
        // subclass gives them.
        super(bindingComponent, root, 0);
        this.arrowIcon = arrowIcon;
        this.speedText = speedText;
        this.gustText = gustText;
        this.unitText = unitText;
    }

}
