/*
 * Declares the accessors and builder that AutoValue_BaseData implements; BaseData.builder()
 * returns that implementation's Builder.
 */
package com.dordatix.base.model;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.user.User;
import com.google.common.collect.ImmutableList;

/**
 * Contains properties global to the whole API like user and homes.
 */
public abstract class BaseData {

    public abstract User user();

    public abstract String selectedHomeId();

    public abstract ImmutableList<Home> homeList();

    public abstract Data data();

    public static Builder builder() {
        return new AutoValue_BaseData.Builder();
    }

    public abstract Builder toBuilder();

    public static abstract class Builder {
        /**
         * Sets defaults so a new builder is already complete: an empty selected home id,
         * User.builder().build(), an empty home list and an empty Data. These calls reach the
         * subclass's setters before its own constructor body runs.
         */
        Builder() {
            selectedHomeId("");
            user(User.builder().build());
            homeList(ImmutableList.of());
            data(Data.builder().build());
        }

        public abstract Builder user(User user);

        public abstract Builder selectedHomeId(String selectedHomeId);

        public abstract Builder homeList(ImmutableList<Home> homeList);

        public abstract Builder data(Data data);

        public abstract BaseData build();
    }
}
