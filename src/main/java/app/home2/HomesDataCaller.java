/*
 * Bridges a three-argument action to HomeApi.getHomesData and forwards text changes into a
 * CardInputWidget's postal-code field; the held object is cast to whichever type each method
 * needs.
 */
package app.home2;

import com.dordatix.base.homeapi.HomeApi;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.StripeEditText;

import java.util.Collection;

import app.api.callback.ResultCallback;
import app.jobs.TriAction;

public final class HomesDataCaller implements TriAction, StripeEditText.AfterTextChangedListener {
    public final Object api;

    public HomesDataCaller(Object api) {
        this.api = api;
    }

    /**
     * obj is unboxed as Boolean, so a null first argument throws NullPointerException. The order
     * matches the array built in QueuedHomeApi.getHomesData.
     */
    @Override
    public final void accept(Object obj, Object obj2, Object obj3) {
        ((HomeApi) this.api).getHomesData(((Boolean) obj).booleanValue(), (Collection) obj2, (ResultCallback) obj3);
    }

    @Override
    public final void onTextChanged(String newText) {
        // R8 bridge f = the widget's own postal-code listener (valid postal -> onPostalCodeComplete): re-set the field.
        ((CardInputWidget) this.api).getPostalCodeEditText$payments_core_release().setText(newText);
    }
}
