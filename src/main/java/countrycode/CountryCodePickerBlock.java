package countrycode;

import app.install3.SetupKeys;
import app.workflow.Block;

import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import installer2.CountryCodePickerView;

import java.lang.reflect.InvocationTargetException;

/**
 * Manual entry of the station's country (CountryCodeTimezoneFlow, when neither the backend nor the
 * phone gave a valid one): shows the country picker page (CountryCodePickerView.Callbacks,
 * CountryCodePickerFragment in InstallViewRegistry). Its button (app.ui.listeners.CountryPickerClickListener kind 2) stores the
 * picked code under ieCountryInfo and ends the step through the listener's outer block.
 */
public final class CountryCodePickerBlock extends ActivationStep<CountryCodePickerView.Callbacks> {

    /** What the page is given: the step, which the page's button ends. */
    public static final class PickerListener implements CountryCodePickerView.PickerCallback {
        public final Block outer;

        public PickerListener(Block outer) {
            this.outer = outer;
        }
    }

    public CountryCodePickerBlock() {
        addInput(SetupKeys.ieCountryInfo);
    }

    @Override
    public Class<CountryCodePickerView.Callbacks> getViewClass() {
        return CountryCodePickerView.Callbacks.class;
    }

    @Override
    public void bindViews() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        this.view.setListener(new PickerListener(this));
    }
}
