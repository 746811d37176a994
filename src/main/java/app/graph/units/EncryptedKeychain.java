package app.graph.units;

/**
 * The user's keychain as stored by the API ("keychain"): a version, the nonce and the blob, both
 * base64, of the keychain encrypted with the keychain key. The parser fills a Builder, which is
 * itself an EncryptedKeychain, so it reads back what it wrote; build() freezes a copy.
 */
public class EncryptedKeychain {
    Integer version;
    String nonce;
    String blob;

    public EncryptedKeychain() {
    }

    EncryptedKeychain(EncryptedKeychain other) {
        this.version = other.version;
        this.nonce = other.nonce;
        this.blob = other.blob;
    }

    /** The version ("version"). */
    public final Integer getValue() {
        return version;
    }

    public final void setValue(Integer version) {
        this.version = version;
    }

    /** The nonce ("nonce"). */
    public final String getTimestamp() {
        return nonce;
    }

    /** The encrypted blob ("blob"). */
    public final String getAlgorithm() {
        return blob;
    }

    public final int version() {
        return version != null ? version : 0;
    }

    public final String nonce() {
        return nonce;
    }

    public final String blob() {
        return blob;
    }

    @Override
    public String toString() {
        return "EncryptedKeychain{version=" + version + ", blobLength=" + (blob != null ? blob.length() : 0) + "}";
    }

    public static class Builder extends EncryptedKeychain {

        /** Sets the nonce. */
        public Builder setValue(String nonce) {
            this.nonce = nonce;
            return this;
        }

        /** Sets the blob. */
        public Builder setAlgorithm(String blob) {
            this.blob = blob;
            return this;
        }

        public Builder version(int version) {
            this.version = version;
            return this;
        }

        public Builder nonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public Builder blob(String blob) {
            this.blob = blob;
            return this;
        }

        public EncryptedKeychain build() {
            return new EncryptedKeychain(this);
        }
    }
}
