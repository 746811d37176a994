package app.home.model2;

import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

import app.home.model.HomeData;

/**
 * A home's status or configs as the API returns them: the home with its modules' current values,
 * and the errors the API raised for its modules. Build one with
 * StatusErrorsHolder.Builder.
 */
public final class HomeStatus {
    private final HomeData home;
    private final ImmutableList<StatusError> errors;

    HomeStatus(HomeData home, ImmutableList<StatusError> errors) {
        this.home = home;
        this.errors = errors;
    }

    public HomeData getHome() {
        return home;
    }

    /** The module errors of the response, each tagged with this home's id; may be null. */
    public ImmutableList<StatusError> getErrors() {
        return errors;
    }

    public ImmutableList<StatusError> getStatusErrors() {
        return errors;
    }

    @Override
    public String toString() {
        return "HomeStatus{home=" + (home != null ? home.getHomeId() : null) + ", errors=" + errors + "}";
    }

    public abstract static class Builder {

        public abstract StatusErrorsHolder.Builder setHome(HomeData home);

        public abstract StatusErrorsHolder.Builder setErrors(ImmutableList<StatusError> errors);

        public abstract StatusErrorsHolder.Builder setConfig(Config config);

        public abstract HomeStatus build();
    }
}
