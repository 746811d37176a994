/*
 * View contract that is given an ActivationType presenter and shows options for a
 * HomeStatusCaller.
 */
package activation;

import app.home2.HomeStatusCaller;
import app.kit.ui.ViewCallbacks;

public interface HomeOptionsView extends ViewCallbacks {

    void setPresenter(final ActivationType presenter);

    void showOptions(final HomeStatusCaller homeStatusCaller);

    interface HomeOptionsListener {

    }
}
