/*
 * Runs the battery-insertion step for one product type: execute gives the view this interactor and
 * the type, and the block stays open until the view reports a Next click.
 */
package com.dordatix.android.kit.weather.install.addproduct._1_insertbattery;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class InsertBattery extends InteractorBlock<InsertBatteryContract.View> implements InsertBatteryContract.Interactor {

  private int productType;

  public InsertBattery(int productType) {
    this.productType = productType;
  }

  @Override
  public final Class<InsertBatteryContract.View> getViewClass() {
    return InsertBatteryContract.View.class;
  }

  @Override
  public final void execute() {
    super.execute();

    view.setInteractor(this);
    view.setProductType(productType);
  }

  /**
   * Ending the block lets the workflow move on to ApproachModule, the next block in the
   * add-product flow.
   */
  @Override
  public final void onNextClicked() {
    finish();
  }
}
