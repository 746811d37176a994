/*
 * Binds the module-list fragment's list, loading layout, loader text and list layout fields to the
 * views found by id in the source view, and clears those fields again on unbind.
 */
package com.dordatix.dordatix.main.install.modules_install;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordatix.dordatix.R;

// Generated code from Butter Knife. Do not modify!
public class WSBTInstallFragmentModulesList$$ViewBinder<T extends WSBTInstallFragmentModulesList> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to the field's type. The quoted text names the
   * field, so that the error raised for a missing or mismatched view says which field failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.install_devicesList, "field 'mModulesListView'");
    target.mModulesListView = finder.castView(view, R.id.install_devicesList, "field 'mModulesListView'");
    view = finder.findRequiredView(source, R.id.install_modules_loading_ly, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.install_modules_loading_ly, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.install_modules_loader_textview, "field 'mLoaderTextView'");
    target.mLoaderTextView = finder.castView(view, R.id.install_modules_loader_textview, "field 'mLoaderTextView'");
    view = finder.findRequiredView(source, R.id.install_modules_list_ly, "field 'mListLayout'");
    target.mListLayout = finder.castView(view, R.id.install_modules_list_ly, "field 'mListLayout'");
  }

  /**
   * Nulling all four fields keeps the fragment from holding references to views whose layout has
   * been torn down.
   */
  @Override public void unbind(T target) {
    target.mModulesListView = null;
    target.mLoadingLayout = null;
    target.mLoaderTextView = null;
    target.mListLayout = null;
  }
}
