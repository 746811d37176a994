/*
 * Aead backed by a set of keys. Encryption uses the primary key and prepends that key's
 * identifier, and decryption picks candidate keys by that prefix. decrypt first splits off
 * NON_RAW_PREFIX_SIZE bytes when the input is longer than that, and tries each key registered
 * under that prefix on the rest, logging any failures. It then tries every raw key on the whole
 * input. The first success is returned, and if none succeeds it throws.
 */
package com.google.crypto.tink.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CryptoFormat;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveSet.Entry;
import com.google.crypto.tink.subtle.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * A {@link PrimitiveSet} based implementation of the {@link Aead} interface.
 */
class AeadFactory$1 implements Aead {

  final PrimitiveSet<Aead> val$a;

  AeadFactory$1(PrimitiveSet<Aead> primitiveSet) {
    this.val$a = primitiveSet;
  }

  @Override
  public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
      throws GeneralSecurityException {
    byte[] ciphertext = val$a.primary.primitive.encrypt(plaintext, associatedData);
    // The output is the identifier followed by the ciphertext; decrypt matches that identifier
    // against key prefixes.
    return Bytes.concat(val$a.primary.getIdentifier(), ciphertext);
  }

  @Override
  public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
      throws GeneralSecurityException {
    List<Entry<Aead>> entries;
    // The test is strictly greater, so an input exactly the prefix size has no body and goes only
    // through the raw pass.
    if (ciphertext.length > CryptoFormat.NON_RAW_PREFIX_SIZE) {
      byte[] prefix = Arrays.copyOfRange(ciphertext, 0, CryptoFormat.NON_RAW_PREFIX_SIZE);
      byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, CryptoFormat.NON_RAW_PREFIX_SIZE,
          ciphertext.length);
      entries = val$a.getPrimitive(prefix);
      for (Entry<Aead> entry : entries) {
        try {
          return entry.primitive.decrypt(ciphertextNoPrefix, associatedData);
        } catch (GeneralSecurityException e) {
          // A failure under a matching prefix is logged and the next key is tried, so several keys
          // sharing one identifier can all be attempted.
          AeadFactory.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
        }
      }
    }
    // Let's try all RAW keys.
    entries = val$a.getPrimitive(CryptoFormat.RAW_PREFIX);
    // Raw keys get the full input, prefix bytes included. This pass also runs after every prefixed
    // attempt has failed.
    for (Entry<Aead> entry : entries) {
      try {
        return entry.primitive.decrypt(ciphertext, associatedData);
      } catch (GeneralSecurityException e) {
        // Failures here are dropped without logging, unlike in the prefixed pass.
        continue;
      }
    }
    throw new GeneralSecurityException("decryption failed");
  }
}
