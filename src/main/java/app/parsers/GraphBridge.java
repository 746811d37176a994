/*
 * Maps the JSON object under the "keychain" key to an EncryptedKeychain. "version" is read as an
 * integer, and "nonce" and "blob" are read through ListAdapter, each with its own accessor pair.
 * onBeginParse supplies a fresh builder per object, and onEndParse casts and builds it.
 */
package app.parsers;

import app.graph.units.EncryptedKeychain;
import app.graph.units.KeychainEntry;
import app.json.IntegerAdapter;
import app.json.ListAdapter;
import app.json.ObjectAdapter;
import app.weather.WeatherStationKeyAccessor;

public final class GraphBridge extends ObjectAdapter {

    public GraphBridge() {
        super(EncryptedKeychain.class);
        register("version", IntegerAdapter.INSTANCE, new WeatherStationKeyAccessor(1), new LabelProperty(0));
        ListAdapter listAdapter = ListAdapter.INSTANCE;
        register("nonce", listAdapter, new TokenProperty(0), new TimestampProperty(0));
        register("blob", listAdapter, new RevisionProperty(0), new KeyGetter(0));
    }

    @Override
    public final Object onBeginParse() {
        return new KeychainEntry.Builder();
    }

    @Override
    public final Object onEndParse(Object obj) {
        return ((EncryptedKeychain.Builder) obj).build();
    }
}
