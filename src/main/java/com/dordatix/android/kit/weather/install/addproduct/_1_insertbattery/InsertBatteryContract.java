/*
 * Links the battery step's block and screen: the block feeds View, and the screen answers through
 * Interactor.
 */
package com.dordatix.android.kit.weather.install.addproduct._1_insertbattery;

import com.dordatix.installer.base.ui.BlockView;

public interface InsertBatteryContract {

  interface View extends BlockView {

    void setProductType(int productType);

    void setInteractor(Interactor interactor);
  }

  interface Interactor {

    void onBack();

    void onNextClicked();
  }

}
