/*
 * Function that HomeListSwapper applies to each home. A home whose id equals the request's home id
 * is replaced; null entries and all other homes are returned as they are.
 */
package app.home.query;

import com.google.common.base.Function;

import app.home.model.HomeData;
import app.model.HomeScoped;

public final class HomeSwapper implements Function {

    public final HomeScoped request;
    public final HomeData replacement;

    public HomeSwapper(HomeScoped request, HomeData replacement) {
        this.request = request;
        this.replacement = replacement;
    }

    @Override
    public final Object apply(Object homeData) {
        HomeData hd = (HomeData) homeData;
        return hd != null && hd.getHomeId().equals(request.getHomeId()) ? replacement : hd;
    }
}
