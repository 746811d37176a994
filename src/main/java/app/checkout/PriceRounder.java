/*
 * Rounds float prices to two decimals with HALF_UP, and implements RequestFactory by resetting and
 * then loading the given holder.
 */
package app.checkout;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import holders.Holder;
import models.CheckoutModel;

public final class PriceRounder implements RequestFactory {

    public static float roundToTwoDecimals(float value) {
        // Float.toString makes BigDecimal round the float's shortest decimal text, so 2.675f gives
        // 2.68, not 2.67 from its slightly smaller binary value.
        return (new BigDecimal(Float.toString(value))).setScale(2, RoundingMode.HALF_UP)
                .floatValue();
    }

    @Override
    public LoadResult create(ModelDispatcher dispatcher, Object value, Object model, TrackedValue trackedValue) {
        Holder holder = (Holder) value;
        ((CheckoutModel) model).getClass();

        holder.reset();
        holder.load();
        throw null;
    }
}
