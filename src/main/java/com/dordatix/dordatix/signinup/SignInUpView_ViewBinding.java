/*
 * ButterKnife binding that finds the pager and the tab layout by id in the source view and assigns
 * them to the target. It fails if either view is missing or has the wrong type. unbind nulls both
 * fields, and a second call throws.
 */
package com.dordatix.dordatix.signinup;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class SignInUpView_ViewBinding implements Unbinder {
  private SignInUpView target;

  public SignInUpView_ViewBinding(SignInUpView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, 2131362086, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131362088, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SignInUpView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
