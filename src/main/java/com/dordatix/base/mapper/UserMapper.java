/*
 * Maps a user object into User: account fields, unit and algorithm enums, linked IDs and consent
 * flags. Extra keys registered through registerSubUserMapper go into a side Data map. onBeginParse
 * opens that map and onEndParse attaches it with data(...) before build().
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.user.User;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;

public class UserMapper extends ObjectMapper<User, User.Builder> {

    private Data.Builder dataBuilder;
    /**
     * getValue reads the built user's data map. setValue ignores the user builder and writes to
     * dataBuilder, which is null until onBeginParse has run.
     */
    private Stocker<User.Builder, User, Object> dataStocker = new Stocker<User.Builder, User, Object>() {
        @Override
        public final Object getValue(User o, MapperKey mapperKey) {
            return o.data().get(mapperKey);
        }

        @Override
        public final void setValue(User.Builder parentBuilder, Object o, MapperKey mapperKey) {
            dataBuilder.put(mapperKey, o);
        }
    };

    public UserMapper() {
        super(User.class);
        register(MapperKeys.ID, User.Builder::id, User::id);
        register(MapperKeys.EMAIL, User.Builder::email, User::email);
        register(MapperKeys.LOCALE, User.Builder::locale, User::locale);
        register(MapperKeys.LANGUAGE, User.Builder::language, User::language);
        // Enum keys take the enum's values and its Unknown constant, which fixes how the
        // "feel_like_algorithm" and unit fields are read.
        register(MapperKeys.FEELS_LIKE_ALGORITHM, User.Builder::feelLikeAlgorithm,
                User::feelLikeAlgorithm);
        register(MapperKeys.PRESSURE_UNIT, User.Builder::pressureUnit, User::pressureUnit);
        register(MapperKeys.UNIT, User.Builder::unit, User::unit);
        register(MapperKeys.WIND_UNIT, User.Builder::windUnit, User::windUnit);
        register(MapperKeys.LINKED, User.Builder::linked, User::linked);
        register(MapperKeys.PENDING_USER_CONSENT, User.Builder::pendingUserConsent,
                User::pendingUserConsent);
        // The wire name "app_telemetry" is bound to acceptTelemetry.
        register(MapperKeys.APP_TELEMETRY, User.Builder::acceptTelemetry, User::acceptTelemetry);
    }

    public void registerSubUserMapper(MapperKey mapperKey) {
        addWrapper(mapperKey, dataStocker);
    }

    @Override
    public final User.Builder onBeginParse() {
        // Each user parse starts a new map, so nothing from an earlier user carries into this one.
        dataBuilder = Data.builder();
        return User.builder();
    }

    @Override
    public final User onEndParse(User.Builder o) {
        return o.data(dataBuilder.build()).build();
    }
}
