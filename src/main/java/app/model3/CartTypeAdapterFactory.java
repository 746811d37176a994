/*
 * Builds a Gson that serializes Timestamp and Cart with their custom adapters, and turns a home
 * action plus home data into a LoadResult.
 */
package app.model3;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.cart.codec.CartTypeAdapter;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeAction;
import app.home.action.UpdateMode;
import app.home.model.HomeData;
import app.marketing2.TimestampAdapter;
import app.model.HandleValueS;

import com.dordatix.android.marketingpayment.Cart;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Timestamp;

public final class CartTypeAdapterFactory implements RequestFactory {

    public static Gson createRegistry() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Timestamp.class, new TimestampAdapter());
        builder.registerTypeAdapter(Cart.class, new CartTypeAdapter());
        return builder.create();
    }

    @Override
    public LoadResult create(ModelDispatcher delegate, Object data, Object request, TrackedValue value) {

        // These casts throw ClassCastException when the dispatcher passes anything other than
        // HomeData and a HomeAction.
        HomeData realStateImpl = (HomeData) data;

        HomeAction homeAction = (HomeAction) request;

        // Any mode other than IGNORED attaches one HandleValueS built from the action's handle;
        // IGNORED returns the data alone.
        if (homeAction.updateMode != UpdateMode.IGNORED) {
            return new LoadResult<>(realStateImpl,
                    java.util.Collections.singleton(new HandleValueS(homeAction.handle)));
        } else {
            return new LoadResult<>(realStateImpl);
        }
    }
}
