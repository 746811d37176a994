/*
 * Declares the binding type for the interior variant of the buy-module card. The implementation
 * supplies seven public views, among them a subtitle TextView, and the abstract setters store two
 * protected values, an icon resource and a title, for the next rebind. bind attaches a binding to
 * an existing view of that layout.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashModuleBuyInteriorBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView iconView;
    public final StationFontTextView labelView;
    public final FontButton primaryButton;
    public final FontButton secondaryButton;
    public final TextView subtitleView;
    public final StationFontTextView titleView;
    protected int iconRes;
    protected String title;
    
    public static WsDashModuleBuyInteriorBinding bind(final View view) {
        // The static helper returns a plain ViewDataBinding for the layout id, hence the cast.
        return (WsDashModuleBuyInteriorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ws_dash_module_buy_interior);
    }
    
    public abstract void setIconRes(final int iconRes);
    
    public abstract void setTitle(final String title);
    
    /**
     * Implementations must pass the views in this order: container, subtitle, title, icon, the two
     * buttons, then the label.
     */
    protected WsDashModuleBuyInteriorBinding(final DataBindingComponent dataBindingComponent, final View view, final LinearLayout container, final TextView subtitleView, final StationFontTextView titleView, final ImageView iconView, final FontButton primaryButton, final FontButton secondaryButton, final StationFontTextView labelView) {
        // 0: this binding tracks no observable fields.
        super(dataBindingComponent, view, 0);
        this.container = container;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.labelView = labelView;
    }
}
