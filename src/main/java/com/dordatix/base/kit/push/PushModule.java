/*
 * Wires the push pipeline: HomeMapper feeds the payload mapper and the mapper feeds the creator.
 * The handler receives the base data dispatcher, the creator and a drop manager built from the
 * correlation manager, the sequence id manager and the same dispatcher type.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;

import dagger.Module;
import dagger.Provides;

import java.util.Random;

@Module
public class PushModule {

    @Provides
    static EmbeddedJsonPushMapper createEmbeddedJsonPushMapper(HomeMapper homeMapper) {
        return new EmbeddedJsonPushMapper(homeMapper);
    }

    @Provides
    static EmbeddedJsonPushCreator createEmbeddedJsonPushCreator(EmbeddedJsonPushMapper embeddedJsonMapper) {
        return new EmbeddedJsonPushCreator(embeddedJsonMapper);
    }

    @Provides
    static EmbeddedJsonPushHandler createEmbeddedJsonPushHandler(
            BaseDataDispatcher baseDataDispatcher,
            EmbeddedJsonPushCreator embeddedJsonPushCreator,
            EmbeddedJsonPushDropManager embeddedJsonPushDropManager
    ) {
        return new EmbeddedJsonPushHandler(baseDataDispatcher, embeddedJsonPushCreator, embeddedJsonPushDropManager);
    }

    @Provides
    static PushCorrelationManager createPushCorrelationManager() {
        return new PushCorrelationManager(new Random());
    }

    @Provides
    static PushSequenceIdManager createPushSequenceIdManager() {
        return new PushSequenceIdManager();
    }

    @Provides
    static EmbeddedJsonPushDropManager createEmbeddedJsonPushDropManager(
            PushCorrelationManager pushCorrelationManager,
            PushSequenceIdManager pushSequenceIdManager,
            BaseDataDispatcher baseDataDispatcher
    ) {
        return new EmbeddedJsonPushDropManager(pushCorrelationManager, pushSequenceIdManager, baseDataDispatcher);
    }
}
