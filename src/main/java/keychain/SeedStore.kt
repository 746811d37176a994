package keychain

/** Where the key store keeps its seed: the key store's preferences (PrefsStore) under the name KeyStoreManager gives them. */
typealias SeedStore = PrefsStore
