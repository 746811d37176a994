/*
 * Sets up the module-search screen and then finishes at once, so the workflow goes on to
 * ObvezaCouplingGet without waiting for input.
 */
package com.dordatix.android.kit.weather.install.addproduct._3_searchmodule;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class SearchModule extends InteractorBlock<SearchModuleContract.View> {

  private int productType;
  /**
   * A method reference to proceed, so the view's back() runs the block's onBack.
   */
  private SearchModuleContract.Interactor interactor = this::proceed;

  public SearchModule(int productType) {
    this.productType = productType;
  }

  private void proceed() {
    onBack();
  }

  @Override
  public final Class<SearchModuleContract.View> getViewClass() {
    return SearchModuleContract.View.class;
  }

  @Override
  public final void execute() {
    super.execute();

    view.setInteractor(interactor);
    view.setProductType(productType);

    finish();
  }
}
