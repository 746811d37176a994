/*
 * Builds a fresh MeasureResponseParser and registers one entry under the key "identity_keys". The
 * entry pairs an ImmutableListAdapter over the supplied KeyRecordParser with payload and nonce
 * properties, both built with 1.
 */
package app.di3;

import app.di.StateUtils;
import app.inject.Provider;
import app.json.ImmutableListAdapter;
import app.parsers.KeyRecordParser;
import app.parsers.MeasureResponseParser;
import app.parsers.NonceProperty;
import app.parsers.PayloadProperty;

public final class KeyModule implements Provider {
    public static MeasureResponseParser provideKeyRegistry(StateUtils stateUtils, KeyRecordParser keyRecord) {
        stateUtils.getClass();
        MeasureResponseParser keySpecRegistry = new MeasureResponseParser();
        keySpecRegistry.register("identity_keys", new ImmutableListAdapter(keyRecord), new PayloadProperty(1), new NonceProperty(1));
        return keySpecRegistry;
    }
}
