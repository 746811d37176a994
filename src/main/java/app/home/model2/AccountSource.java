package app.home.model2;

import com.google.common.collect.ImmutableList;

import java.util.Map;

import app.graph.units.User;
import app.home.model.HomeData;

/**
 * The account data as the homes endpoint returns it: the user, the homes it can see, and the loose
 * account fields in a Config (settings such as the selected home, forecasts or display options).
 * AppState is the one implementation; change a copy through toBuilder().
 */
public abstract class AccountSource {
    public final User user;
    public final ImmutableList<HomeData> sources;
    public final Config config;
    public final ImmutableList items;
    public final String currentHomeId;

    AccountSource(Builder builder) {
        this.user = builder.user;
        this.sources = builder.sources != null ? builder.sources : ImmutableList.<HomeData>of();
        this.config = builder.config != null ? builder.config : Config.builder().build();
        this.items = builder.items != null ? builder.items : ImmutableList.of();
        this.currentHomeId = builder.currentHomeId;
    }

    public final User getUser() {
        return user;
    }

    public final ImmutableList<HomeData> getHomes() {
        return sources;
    }

    public final ImmutableList<HomeData> getAccounts() {
        return sources;
    }

    public final Config getConfig() {
        return config;
    }

    public final Config getSettings() {
        return config;
    }

    /** The homes, as the home dispatchers (HomeInfoReader) select them. */
    public final ImmutableList getInfo() {
        return sources;
    }

    public final ImmutableList getItems() {
        return items;
    }

    /** The home the user last selected; null until one is selected. */
    public final String getCurrentHomeId() {
        return currentHomeId;
    }

    public final String getHomeId() {
        return currentHomeId;
    }

    /** Whether the user still has a consent pending. */
    public final Boolean isVerified() {
        return user != null ? user.isVerified() : null;
    }

    /** Whether the user allows app telemetry. */
    public final Boolean isActive() {
        return user != null ? user.getAppTelemetry() : null;
    }

    public abstract AppState.AppStateBuilder toBuilder();

    public final AppState.AppStateBuilder newBuilder() {
        return toBuilder();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{user=" + user + ", homes=" + sources.size() + ", currentHomeId=" + currentHomeId + "}";
    }

    public abstract static class Builder {
        public User user;
        public ImmutableList<HomeData> sources;
        public Config config;
        public ImmutableList items;
        public String currentHomeId;

        void copyFrom(AccountSource source) {
            this.user = source.user;
            this.sources = source.sources;
            this.config = source.config;
            this.items = source.items;
            this.currentHomeId = source.currentHomeId;
        }

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setSources(ImmutableList<HomeData> sources) {
            this.sources = sources;
            return this;
        }

        public Builder setConfig(Config config) {
            this.config = config;
            return this;
        }

        public Builder setInfos(ImmutableList infos) {
            this.sources = infos;
            return this;
        }

        public Builder setItems(ImmutableList items) {
            this.items = items;
            return this;
        }

        public Builder setCurrentHomeId(String currentHomeId) {
            this.currentHomeId = currentHomeId;
            return this;
        }

        public abstract AccountSource build();
    }
}
