/*
 * Parses a user JSON object into a User. Each key is bound to one of the kind-switched
 * setter/getter classes. For the classes shown here, kind 1 picks their User.Builder or User
 * branch. onBeginParse starts a new Config builder and a UserDraft.Builder; onEndParse attaches
 * the built Config before building the user.
 */
package app.parsers;

import app.tortarix.ActionErrorsAccessor;
import app.tortarix.BridgeIdAccessor;
import app.tortarix.IdAccessor;
import app.tortarix.TimeStampAccessor;
import app.graph.units.User;
import app.graph.units.UserDraft;
import app.home.model2.Config;
import app.json.FieldAccessor;
import app.json.JsonKey;
import app.json.ObjectAdapter;
import app.weather.StationFinder;
import app.weather.WeatherStationKeyAccessor;

public final class MeasureResponseParser extends ObjectAdapter {
    /**
     * onBeginParse replaces this on every parse; onEndParse builds the Config from it.
     */
    public Config.ConfigBuilder builder;
    public final FieldAccessor valueWriter = new FieldAccessor() {
        @Override
        public final void set(Object builder, Object value, JsonKey key) {
            MeasureResponseParser.this.builder.set(key, value);
        }

        @Override
        public final Object get(JsonKey key, Object object) {
            return ((User) object).getConfig().get(key);
        }
    };

    public MeasureResponseParser() {
        super(User.class);
        // Reading the id uses UserIdGetter, while writing it uses IdentifierProperty(1), which
        // calls User.Builder.setId.
        register(HomeFieldKeys.id, new IdentifierProperty(1), new UserIdGetter());
        register(HomeFieldKeys.email, new ModuleBridgeProperty(1), new ModuleBridgeGetter(1));
        register(HomeFieldKeys.locale, new com.google.firebase.messaging.f_2(2), new TimeStampAccessor(2));
        register(HomeFieldKeys.language, new com.google.firebase.messaging.g_2(3), new IdAccessor(2));
        register(HomeFieldKeys.country, new ActionErrorsAccessor(2), new BridgeIdAccessor(2));
        // BlobProperty(1) casts the value to FeelsLikeAlgo, so a value of another type throws
        // ClassCastException.
        register(HomeFieldKeys.feelLikeAlgorithm, new BlobProperty(1), new StationFinder(2));
        register(HomeFieldKeys.unitPressure, new WeatherStationKeyAccessor(2), new LabelProperty(1));
        register(HomeFieldKeys.unitSystem, new TokenProperty(1), new TimestampProperty(1));
        // Kind 1 pairs RevisionProperty's setSpeedUnit with KeyGetter's getSpeedUnit.
        register(HomeFieldKeys.unitWind, new RevisionProperty(1), new KeyGetter(1));
        register(HomeFieldKeys.linkedUsers, new SetterAdapter(1), new com.google.android.gms.common.internal.a_2());
        register(HomeFieldKeys.pendingUserConsent, new MeasureAccessor(1), new MeasureValueAccessor(1));
        register(HomeFieldKeys.appTelemetry, new ModuleAccessor(1), new ModulesProperty(1));
        register(HomeFieldKeys.key, new RoomListProperty(1), new RoomProperty(1));
        // Kind 1 of both classes stores and returns the user's EncryptedKeychain.
        register(HomeFieldKeys.keychain, new HomeMeasureProperty(1), new MeasureResponseProperty(1));
        // ModuleListProperty(1) sets the identity keys as an ImmutableList, and
        // ModuleIdProperty(1) reads them back.
        register(HomeFieldKeys.identityKeys, new ModuleListProperty(1), new ModuleIdProperty(1));
    }

    @Override
    public final Object onBeginParse() {
        // A new config builder is made for each user, so settings from an earlier user are not
        // carried over.
        this.builder = Config.builder();
        return new UserDraft.Builder();
    }

    @Override
    public final Object onEndParse(Object o) {
        return ((User.Builder) o).setConfig(this.builder.build()).build();
    }
}
