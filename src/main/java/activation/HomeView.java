package activation;

import app.kit.ui.ViewCallbacks;

/**
 * A view that is handed its presenter and a listener from outside.
 */
public interface HomeView extends ViewCallbacks {

    void setPresenter(final ActivationType presenter);

    void setListener(final HomeViewListener listener);

    interface HomeViewListener {

        void onClose();

        void onRefresh();
    }
}
