package app.graph.units;

/**
 * The keychain entry of the account response while it is parsed; its Builder is what the keychain
 * parser fills before building the EncryptedKeychain.
 */
public final class KeychainEntry {

    private KeychainEntry() {
    }

    public static final class Builder extends EncryptedKeychain.Builder {
    }
}
