/*
 * Selects the home that a home-scoped request targets, from an immutable list of homes, as a child
 * selector for the model dispatcher. It scans the list in order and returns the first home whose
 * id equals the request's home id. It rejects unknown ids, and it rejects any request that is not
 * a GetHomeStatusAction when the home's id is the literal "read_only_home_id".
 */
package app.home.query;

import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

import app.dispatch2.ModelDispatcher;
import app.home.action.GetHomeStatusAction;
import app.home.model.HomeData;
import app.model.HomeScoped;

public final class HomeFinder implements ModelDispatcher.ChildSelector {

    public final RatingSink ratingSink;

    public HomeFinder(RatingSink resultOperator) {
        this.ratingSink = resultOperator;
    }

    @Override
    public final Object select(Object homes, Object request) throws InvalidActionParametersException {
        ImmutableList list = (ImmutableList) homes;
        HomeScoped resultT = (HomeScoped) request;
        Iterator it = list.iterator();
        Object next;
        // The scan is linear and leaves next null when the list is empty or has no match, so the
        // null check below covers both cases.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((HomeData) next).getHomeId().equals(resultT.getHomeId())) {
                break;
            }
        }

        HomeData current = (HomeData) next;
        if (current == null) {
            throw new InvalidActionParametersException("HomeId is invalid", resultT);
        } else if ("read_only_home_id".equals(current.getHomeId())) {
            ratingSink.getClass();
            if (!(resultT instanceof GetHomeStatusAction)) {
                throw new InvalidActionParametersException("This action can't be executed on a read only home", resultT);
            }
        }
        return current;
    }
}
