package app.home.model2;

import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

import app.home.model.HomeData;

/**
 * Holds the parts of a HomeStatus while its response is parsed. The parser reads and rewrites the
 * collected home and errors directly before building.
 */
public final class StatusErrorsHolder {

    private StatusErrorsHolder() {
    }

    public static final class Builder extends HomeStatus.Builder {
        public HomeData home;
        public ImmutableList<StatusError> errors;
        /** The loose fields of the response; kept with the parse only. */
        public Config config;

        @Override
        public Builder setHome(HomeData home) {
            this.home = home;
            return this;
        }

        @Override
        public Builder setErrors(ImmutableList<StatusError> errors) {
            this.errors = errors;
            return this;
        }

        @Override
        public Builder setConfig(Config config) {
            this.config = config;
            return this;
        }

        @Override
        public HomeStatus build() {
            return new HomeStatus(home, errors);
        }
    }
}
