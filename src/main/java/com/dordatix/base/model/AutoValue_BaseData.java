/*
 * Implements BaseData as an immutable value holding a user, a selected home id, a home list and a
 * Data bag, all four required and non-null. Instances come only from the nested Builder, whose
 * setters reject null and whose build reports every unset property at once. toBuilder seeds a
 * builder from an existing instance so a copy can be changed and rebuilt. Equality and hashing
 * cover all four fields.
 */
package com.dordatix.base.model;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.user.User;
import com.google.common.collect.ImmutableList;

final class AutoValue_BaseData extends BaseData {

    private final User user;
    private final String selectedHomeId;
    private final ImmutableList<Home> homeList;
    private final Data data;

    private AutoValue_BaseData(
            User user,
            String selectedHomeId,
            ImmutableList<Home> homeList,
            Data data) {
        this.user = user;
        this.selectedHomeId = selectedHomeId;
        this.homeList = homeList;
        this.data = data;
    }

    @Override
    public User user() {
        return user;
    }

    @Override
    public String selectedHomeId() {
        return selectedHomeId;
    }

    @Override
    public ImmutableList<Home> homeList() {
        return homeList;
    }

    @Override
    public Data data() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseData{"
                + "user=" + user + ", "
                + "selectedHomeId=" + selectedHomeId + ", "
                + "homeList=" + homeList + ", "
                + "data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BaseData) {
            BaseData that = (BaseData) o;
            // Fields are compared with equals directly, with no null guards, because the builder
            // never lets a null into any of them.
            return (this.user.equals(that.user()))
                    && (this.selectedHomeId.equals(that.selectedHomeId()))
                    && (this.homeList.equals(that.homeList()))
                    && (this.data.equals(that.data()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 1000003 and XORs in one field's hash, so the
        // same fields in another order would give a different result. Overflow simply wraps in int
        // arithmetic.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.user.hashCode();
        h$ *= 1000003;
        h$ ^= this.selectedHomeId.hashCode();
        h$ *= 1000003;
        h$ ^= this.homeList.hashCode();
        h$ *= 1000003;
        h$ ^= this.data.hashCode();
        return h$;
    }

    @Override
    public Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends BaseData.Builder {
        /**
         * These fields have no initializers, so the defaults stored by the BaseData.Builder
         * constructor, which runs first and calls the setters below, are not reset to null
         * afterwards.
         */
        private User user;
        private String selectedHomeId;
        private ImmutableList<Home> homeList;
        private Data data;
        Builder() {
        }
        /**
         * The superclass constructor still runs first and sets defaults; these assignments then
         * replace them with the source's values.
         */
        private Builder(BaseData source) {
            this.user = source.user();
            this.selectedHomeId = source.selectedHomeId();
            this.homeList = source.homeList();
            this.data = source.data();
        }
        @Override
        public Builder user(User user) {
            if (user == null) {
                throw new NullPointerException("Null user");
            }
            this.user = user;
            return this;
        }
        @Override
        public Builder selectedHomeId(String selectedHomeId) {
            if (selectedHomeId == null) {
                throw new NullPointerException("Null selectedHomeId");
            }
            this.selectedHomeId = selectedHomeId;
            return this;
        }
        @Override
        public Builder homeList(ImmutableList<Home> homeList) {
            if (homeList == null) {
                throw new NullPointerException("Null homeList");
            }
            this.homeList = homeList;
            return this;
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
        public BaseData build() {
            // Collects the name of each unset field so that one exception lists them all, e.g.
            // "Missing required properties: user data".
            String missing = "";
            if (this.user == null) {
                missing += " user";
            }
            if (this.selectedHomeId == null) {
                missing += " selectedHomeId";
            }
            if (this.homeList == null) {
                missing += " homeList";
            }
            if (this.data == null) {
                missing += " data";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_BaseData(
                    this.user,
                    this.selectedHomeId,
                    this.homeList,
                    this.data);
        }
    }

}
