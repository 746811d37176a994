/*
 * Implements GetStatusData as an immutable value of an optional home, a required Data bag and an
 * optional list of status errors. The nested Builder also exposes getters for home and errors,
 * which GetStatusData.Builder.build reads to tag the errors before it calls autoBuild. autoBuild
 * checks only that data is set. equals and hashCode treat a null home or error list as a value in
 * its own right.
 */
package com.dordatix.base.model;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

final class AutoValue_GetStatusData extends GetStatusData {

    private final Home home;
    private final Data data;
    private final ImmutableList<StatusError> errors;

    private AutoValue_GetStatusData(
            Home home,
            Data data,
            ImmutableList<StatusError> errors) {
        this.home = home;
        this.data = data;
        this.errors = errors;
    }

    @Override
    public Home home() {
        return home;
    }

    @Override
    public Data data() {
        return data;
    }

    @Override
    public ImmutableList<StatusError> errors() {
        return errors;
    }

    @Override
    public String toString() {
        return "GetStatusData{"
                + "home=" + home + ", "
                + "data=" + data + ", "
                + "errors=" + errors
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetStatusData) {
            GetStatusData that = (GetStatusData) o;
            // home and errors may be null, so they are compared null-safely, while data is
            // non-null and compared directly. Two instances with no home and no errors are equal
            // when their data match.
            return ((this.home == null) ? (that.home() == null) : this.home.equals(that.home()))
                    && (this.data.equals(that.data()))
                    && ((this.errors == null) ? (that.errors() == null) : this.errors.equals(that.errors()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // A null home or error list contributes 0 before the next multiply by 1000003.
        h$ ^= (home == null) ? 0 : this.home.hashCode();
        h$ *= 1000003;
        h$ ^= this.data.hashCode();
        h$ *= 1000003;
        h$ ^= (errors == null) ? 0 : this.errors.hashCode();
        return h$;
    }

    @Override
    public Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends GetStatusData.Builder {
        private Home home;
        private Data data;
        private ImmutableList<StatusError> errors;
        Builder() {
        }
        private Builder(GetStatusData source) {
            this.home = source.home();
            this.data = source.data();
            this.errors = source.errors();
        }
        /**
         * Unlike data, home and errors accept null, which leaves the field unset.
         */
        @Override
        public Builder home(Home home) {
            this.home = home;
            return this;
        }
        /**
         * GetStatusData.Builder.build reads this to decide whether the errors need tagging with
         * this home's id.
         */
        @Override
        public Home home() {
            return home;
        }
        @Override
        public Builder data(Data data) {
            if (data == null) {
                throw new NullPointerException("Null data");
            }
            this.data = data;
            return this;
        }
        @Override
        public Builder errors(ImmutableList<StatusError> errors) {
            this.errors = errors;
            return this;
        }
        @Override
        public ImmutableList<StatusError> errors() {
            return errors;
        }
        @Override
        public GetStatusData autoBuild() {
            // Only data is required; home and errors pass through even when null.
            String missing = "";
            if (this.data == null) {
                missing += " data";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_GetStatusData(
                    this.home,
                    this.data,
                    this.errors);
        }
    }

}
