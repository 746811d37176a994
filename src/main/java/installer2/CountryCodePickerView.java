package installer2;

import app.kit.ui.ViewCallbacks;

/**
 * The country picker page's contract (countrycode.CountryCodePickerBlock's view,
 * app.installer.countrycode.CountryCodePickerFragment in the install view registries): it is given
 * the step's listener (CountryCodePickerBlock.PickerListener), which its button reaches.
 */
public interface CountryCodePickerView {

    interface Callbacks extends ViewCallbacks {

        /** What the page keeps. */
        interface Callback {
        }

        void setListener(PickerCallback callback);
    }

    /** What the step hands the page. */
    interface PickerCallback extends Callbacks.Callback {
    }
}
