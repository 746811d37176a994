/*
 * Adapts one held object to two callback shapes: apply forwards a HomeData and callback to
 * HomeApi.setHomeStatus, and onTextChanged passes text into a CardInputWidget's CVC field.
 */
package app.home2;

import com.dordatix.base.homeapi.HomeApi;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.StripeEditText;

import activation.HomeOptionsView;
import app.api.callback.ResultCallback;
import app.home.model.HomeData;
import app.jobs.BiAction;

public final class HomeStatusCaller implements BiAction, HomeOptionsView.HomeOptionsListener,
        StripeEditText.AfterTextChangedListener {
    /**
     * Each method casts this to its own type, so an instance only works for the role whose type
     * was passed in; a mismatch throws ClassCastException.
     */
    public final Object api;

    public HomeStatusCaller(Object api) {
        this.api = api;
    }

    @Override
    public final void apply(Object obj, Object obj2) {
        ((HomeApi) this.api).setHomeStatus((HomeData) obj, (ResultCallback) obj2);
    }

    @Override
    public final void onTextChanged(String newText) {
        // R8 bridge d = the widget's own CVC listener (brand.isMaxCvc -> onCvcComplete): re-set the field so it runs.
        ((CardInputWidget) this.api).setCvcCode(newText);
    }
}
