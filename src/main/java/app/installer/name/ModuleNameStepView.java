/*
 * View contract the naming step drives: presenter, error display and illustration choice.
 */
package app.installer.name;

import app.kit.ui.ViewCallbacks;

public interface ModuleNameStepView extends ViewCallbacks {
    void setPresenter(ModuleNamePresenter presenter);

    void showNameError();

    void setIllustrationType(int illustrationType);
}
