package app.parsers;

import app.graph.units.EncryptedKeychainKey;
import app.graph.units.EncryptedKeychainKeyDraft;
import app.json.IntegerAdapter;
import app.json.ObjectAdapter;
import app.json.StringAdapter;
import app.weather.StationFinder;

/**
 * Parses EncryptedKeychainKey from "version" as an integer, and "nonce" and "blob" as strings.
 */
public final class VersionedBlobParser extends ObjectAdapter {
    public VersionedBlobParser() {
        super(EncryptedKeychainKey.class);
        // Setter before getter: ConfigFieldProperty(0) stores version, PayloadProperty(0) reads
        // it; NonceProperty(0) and IdentifierProperty(0) do the same for nonce.
        register("version", IntegerAdapter.INSTANCE, new ConfigFieldProperty(0), new PayloadProperty(0));
        StringAdapter stringAdapter = StringAdapter.INSTANCE;
        register("nonce", stringAdapter, new NonceProperty(0), new IdentifierProperty(0));
        register("blob", stringAdapter, new BlobProperty(0), new StationFinder(1));
    }

    @Override
    public final Object onBeginParse() {
        return new EncryptedKeychainKeyDraft.Builder();
    }

    @Override
    public final Object onEndParse(Object o) {
        return ((EncryptedKeychainKey.Builder) o).build();
    }
}
