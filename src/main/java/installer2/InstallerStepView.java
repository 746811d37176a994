package installer2;

import app.installer.error.ErrorStepCallback;
import app.kit.ui.ViewCallbacks;

/**
 * The country and time zone error page's contract (countrycode.CountryCodeErrorBlock's view,
 * app.installer.countrycode.CountryCodeErrorFragment in the install view registries): it is given
 * the step's callback, which its retry button reaches.
 */
public interface InstallerStepView {

    interface Callbacks extends ViewCallbacks {

        /** What the page keeps: the step's ErrorStepCallback. */
        interface Callback {
        }

        void setCallback(ErrorStepCallback callback);
    }
}
