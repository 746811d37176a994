/*
 * Declares the binding type for a buy-module dashboard card. The implementation hands in six
 * public views, and the setters store two protected values, an icon resource and a title, for the
 * next rebind. bind attaches a binding to an already inflated view of this layout.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashModuleBuyBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView iconView;
    public final StationFontTextView labelView;
    public final FontButton primaryButton;
    public final FontButton secondaryButton;
    public final StationFontTextView titleView;
    protected int iconRes;
    protected String title;
    
    public static WsDashModuleBuyBinding bind(final View view) {
        // The cast is needed because the static helper returns a plain ViewDataBinding for the
        // layout id.
        return (WsDashModuleBuyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ws_dash_module_buy);
    }
    
    public abstract void setIconRes(final int iconRes);
    
    public abstract void setTitle(final String title);
    
    protected WsDashModuleBuyBinding(final DataBindingComponent dataBindingComponent, final View view, final LinearLayout container, final StationFontTextView labelView, final ImageView iconView, final FontButton primaryButton, final FontButton secondaryButton, final StationFontTextView titleView) {
        // 0: no observable fields are watched.
        super(dataBindingComponent, view, 0);
        this.container = container;
        this.labelView = labelView;
        this.iconView = iconView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
    }
}
