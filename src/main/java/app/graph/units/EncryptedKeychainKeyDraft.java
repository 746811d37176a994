package app.graph.units;

/**
 * The keychain key while the "key" object is parsed; its Builder is what the parser fills.
 */
public final class EncryptedKeychainKeyDraft {

    private EncryptedKeychainKeyDraft() {
    }

    public static final class Builder extends EncryptedKeychainKey.Builder {
    }
}
