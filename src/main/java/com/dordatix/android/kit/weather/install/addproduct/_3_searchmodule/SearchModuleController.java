/*
 * Draws the module-search screen with an illustration picked from the product type. It has no Next
 * button, and a back press goes to the interactor.
 */
package com.dordatix.android.kit.weather.install.addproduct._3_searchmodule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class SearchModuleController extends BlockController implements SearchModuleContract.View {

  /**
   * Stays at 0 if setProductType has not run before createView, which selects the outdoor image.
   */
  private int productType;
  /**
   * Null until setInteractor is called; isActive checks it before use.
   */
  private SearchModuleContract.Interactor interactor;

  @Override
  public final View createView(LayoutInflater inflater, ViewGroup container) {
    final View rootView = inflater.inflate(R.layout.kw_block_install_module_search_module, container, false);

    ImageView illustrationView = (ImageView) rootView.findViewById(R.id.install_module_illustration);
    // Case 0 shares the default arm. Type 3 picks the pluvio image, and any unlisted value shows
    // the outdoor one.
    switch (productType) {
      case 0:
      default:
        illustrationView.setImageResource(R.drawable.kw_install_outdoor_03);
        break;
      case 1:
        illustrationView.setImageResource(R.drawable.kw_install_indoor_03);
        break;
      case 2:
        illustrationView.setImageResource(R.drawable.kw_install_anemo_03);
        break;
      case 3:
        illustrationView.setImageResource(R.drawable.kw_install_pluvio_03);
        break;
    }
    return rootView;
  }

  @Override
  public final void setInteractor(SearchModuleContract.Interactor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void setProductType(int productType) {
    this.productType = productType;
  }

  @Override
  public final boolean isActive() {
    // Unlike the earlier steps, this returns true after forwarding back, and false only when no
    // interactor has been set.
    if (interactor != null) {
      interactor.back();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final String getTitle() {
    return q_().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
  }
}
