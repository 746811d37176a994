/*
 * Declares the binding for one first-use slide: a title, an icon and a subtitle, fed by a slider
 * item through setItem. A static bind attaches it to an already inflated view.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.dashboard.fragments.items.FirstUseSliderItem;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsFirstUseV2ViewBinding extends ViewDataBinding {
  protected FirstUseSliderItem mItem;

  public final StationFontTextView title;

  public final ImageView iconView;

  public final StationFontTextView subtitle;

  protected WsFirstUseV2ViewBinding(DataBindingComponent _bindingComponent, View _root,
      StationFontTextView title, ImageView iconView,
      StationFontTextView subtitle) {
    // No observed fields: a changed item takes effect only when setItem is called again.
    super(_bindingComponent, _root, 0);
    this.title = title;
    this.iconView = iconView;
    this.subtitle = subtitle;
  }

  public static WsFirstUseV2ViewBinding bind(View view) {
    // Uses the default component and checks the view against the given layout id. The cast needs
    // that layout to yield this binding type.
    return (WsFirstUseV2ViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, 2131558759);
  }

  public abstract void setItem(FirstUseSliderItem item);
}
