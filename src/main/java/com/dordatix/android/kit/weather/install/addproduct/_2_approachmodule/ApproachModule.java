/*
 * Runs the approach-the-module step for one product type: execute gives the view this interactor
 * and the type, and the block stays open until the view reports a Next click.
 */
package com.dordatix.android.kit.weather.install.addproduct._2_approachmodule;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class ApproachModule extends InteractorBlock<ApproachModuleContract.View> implements ApproachModuleContract.Interactor {

  private int productType;

  public ApproachModule(int productType) {
    this.productType = productType;
  }

  @Override
  public final Class<ApproachModuleContract.View> getViewClass() {
    return ApproachModuleContract.View.class;
  }

  @Override
  public final void execute() {
    super.execute();

    view.setInteractor(this);
    view.setProductType(productType);
  }

  /**
   * Ending the block lets the workflow move on to SearchModule, the next block in the add-product
   * flow.
   */
  @Override
  public final void onNextClicked() {
    finish();
  }
}
