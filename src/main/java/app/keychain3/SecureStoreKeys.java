/*
 * Declares the JSON keys of a signed secure-store payload: three string fields plus an
 * identity_keys array, whose elements KeyRecordParser reads into an ImmutableList of IdentityKeys.
 */
package app.keychain3;

import app.graph.units.IdentityKeys;
import app.json.ImmutableListAdapter;
import app.json.JsonKey;
import app.json.PrimitiveAdapter;
import app.parsers.KeyRecordParser;

import com.google.common.collect.ImmutableList;

public final class SecureStoreKeys {
    public static final JsonKey<String> signedDataKey;
    public static final JsonKey<String> signatureKey;
    public static final JsonKey<String> idKey;
    public static final JsonKey<ImmutableList<IdentityKeys>> identityKeysKey;

    static {
        // All keys are created once in this static initializer when the class is loaded.
        signedDataKey = new JsonKey<>("signed_data", PrimitiveAdapter.STRING);
        signatureKey = new JsonKey<>("signature", PrimitiveAdapter.STRING);
        idKey = new JsonKey<>("id", PrimitiveAdapter.STRING);
        identityKeysKey = new JsonKey<>("identity_keys", new ImmutableListAdapter(new KeyRecordParser()));
    }
}
