/*
 * JSON object adapter for an encrypted keychain key. Each of its three keys is registered with
 * three things: a value adapter, a setter on EncryptedKeychainKey.Builder and a getter that reads
 * the field back from the built key. onBeginParse supplies the builder that the setters write
 * into, and onEndParse builds the key from it.
 */
package app.parsers;

import app.graph.units.EncryptedKeychainKey;
import app.json.Accessor;
import app.json.FieldGetter;
import app.json.IntegerAdapter;
import app.json.ListAdapter;
import app.json.ObjectAdapter;

/**
 * Maps the "key" object onto EncryptedKeychainKey: "version" as an integer, "nonce" and "blob" as
 * strings (GraphBridge reads the "keychain" object of the same form).
 */
public final class KeychainKeyMapper extends ObjectAdapter {
    public KeychainKeyMapper() {
        super(EncryptedKeychainKey.class);
        register("version", IntegerAdapter.INSTANCE,
                (Accessor) (builder, value) -> ((EncryptedKeychainKey.Builder) builder).setVersion((Integer) value),
                (FieldGetter) key -> ((EncryptedKeychainKey) key).getVersion());
        // The string fields nonce and blob share one adapter instance, since both are read the
        // same way.
        ListAdapter listAdapter = ListAdapter.INSTANCE;
        register("nonce", listAdapter,
                (Accessor) (builder, value) -> ((EncryptedKeychainKey.Builder) builder).setNonce((String) value),
                (FieldGetter) key -> ((EncryptedKeychainKey) key).nonce());
        register("blob", listAdapter,
                (Accessor) (builder, value) -> ((EncryptedKeychainKey.Builder) builder).setBlob((String) value),
                (FieldGetter) key -> ((EncryptedKeychainKey) key).blob());
    }

    @Override
    public final Object onBeginParse() {
        return new EncryptedKeychainKey.Builder();
    }

    @Override
    public final Object onEndParse(Object obj) {
        // This cast matches the builder that onBeginParse returned.
        return ((EncryptedKeychainKey.Builder) obj).build();
    }
}
