/*
 * Links the search step's block and screen; here Interactor offers only back, with no Next action.
 */
package com.dordatix.android.kit.weather.install.addproduct._3_searchmodule;

import com.dordatix.installer.base.ui.BlockView;

public interface SearchModuleContract {

  interface View extends BlockView {

    void setProductType(int productType);

    void setInteractor(Interactor interactor);
  }

  interface Interactor {

    void back();
  }

}
