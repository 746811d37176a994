/*
 * Declares the status-data value and its builder. build copies each status error with the home's
 * id set, and the generated autoBuild then validates and constructs the instance.
 */
package com.dordatix.base.model;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public abstract class GetStatusData {

    public abstract Home home();

    public abstract Data data();

    public abstract ImmutableList<StatusError> errors();

    public static GetStatusData.Builder builder() {
        return new AutoValue_GetStatusData.Builder();
    }

    public abstract Builder toBuilder();

    public static abstract class Builder {
        Builder() {
            // Starts with an empty Data so that autoBuild's check for required data passes even if
            // data is never set.
            data(Data.builder().build());
        }

        public abstract Builder home(Home home);

        public abstract Home home();

        public abstract Builder data(Data data);

        public abstract Builder errors(ImmutableList<StatusError> errorList);

        public abstract ImmutableList<StatusError> errors();

        public GetStatusData build() {
            Home home = home();
            // Tagging needs both a home and an error list; if either is null, the errors pass
            // through unchanged.
            if (home != null) {
                ImmutableList<StatusError> statusErrors = errors();
                if (statusErrors != null) {
                    // Tag each error with the id of the home it belongs to
                    List<StatusError> transformedStatusErrors = new ArrayList<>();
                    String homeId = home.id();
                    for (StatusError statusError : statusErrors) {
                        statusError = statusError.toBuilder()
                                .homeId(homeId)
                                .build();
                        transformedStatusErrors.add(statusError);
                    }
                    // Replaces the builder's list with the tagged copies, so calling build twice
                    // just reapplies the same home id.
                    errors(ImmutableList.copyOf(transformedStatusErrors));
                }
            }

            return autoBuild();
        }

        public abstract GetStatusData autoBuild();
    }

}
