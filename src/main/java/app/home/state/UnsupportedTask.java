/*
 * Handles UnsupportedAction by failing. create makes no API call, takes no callback hold and
 * returns no LoadResult. Callers dispatching this action must be ready for the exception that
 * create throws.
 */
package app.home.state;

import com.dordatix.base.homeapi.HomeApi;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.UnsupportedAction;
import app.home.model.HomeData;
import app.model.ItemsValue;

public final class UnsupportedTask
        implements RequestFactory<HomeData, UnsupportedAction> {
    public final HomeApi homeApi;

    public UnsupportedTask(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public LoadResult<HomeData> create(ModelDispatcher dispatcher,
                                       HomeData target,
                                       UnsupportedAction loadRequest,
                                       TrackedValue context) {
        new ItemsValue(null);
        // this request always ends with a NullPointerException
        throw new NullPointerException();
    }
}
