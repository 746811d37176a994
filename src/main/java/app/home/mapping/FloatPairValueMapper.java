package app.home.mapping;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.FloatPairValue;
import app.model.HandleValue;
import com.google.common.collect.ImmutableList;

/**
 * Demo mode's home place update (in place of app.home6.UpdateHomePlaceAction): no request; the copy
 * of the home with the new coordinates, stored (y, x) as UpdateHomePlaceCallback stores them, goes
 * out as a HandleValue.
 */
public final class FloatPairValueMapper implements RequestFactory<HomeData, FloatPairValue> {
    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, FloatPairValue request, TrackedValue<?> tracked) {
        HomeData updatedHome = model.toBuilder()
                .setValues(ImmutableList.of(Double.valueOf(request.y), Double.valueOf(request.x)))
                .build();
        dispatcher.dispatch(new HandleValue(updatedHome), tracked.getCallbacks());
        return new LoadResult<>(model);
    }
}
