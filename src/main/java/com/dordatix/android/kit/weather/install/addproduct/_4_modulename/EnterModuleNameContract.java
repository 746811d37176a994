package com.dordatix.android.kit.weather.install.addproduct._4_modulename;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Pairs the naming screen with its block: the view submits a name or backs out, while the block
 * supplies the interactor and type and can ask for the name error.
 */
public class EnterModuleNameContract {

    public interface Interactor {

        void submitModuleName(String newName);

        void onBack();
    }

    public interface View extends BlockView {

        void setInteractor(Interactor interactor);

        void setModuleType(int moduleType);

        void showWrongNameError();
    }
}
