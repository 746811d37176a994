/*
 * Child reducer that writes one updated home back into the home list. Each element goes through
 * HomeSwapper, which substitutes the replacement for the home whose id matches the request. copyOf
 * then turns the lazy Collections2.transform view into a new ImmutableList.
 */
package app.home.query;

import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.HomeScoped;

public final class HomeListSwapper implements ModelDispatcher.ChildReducer {
    @Override
    public final Object reduce(Object homes, Object replaceRequest, Object resultT) {
        ImmutableList<HomeData> list = (ImmutableList<HomeData>) homes;
        HomeData replacement = (HomeData) replaceRequest;
        HomeScoped requestToReplace = (HomeScoped) resultT;
        return ImmutableList.copyOf(Collections2.transform(list, new HomeSwapper(requestToReplace, replacement)));
    }
}
