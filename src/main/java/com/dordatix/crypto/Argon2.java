package com.dordatix.crypto;

import org.bouncycastle.crypto.generators.Argon2BytesGenerator;
import org.bouncycastle.crypto.params.Argon2Parameters;

/**
 * Argon2id password hashing, 32-byte output, with the interactive cost of libsodium
 * (2 passes, 64 MiB). The salt is hashed with SHA-256 first, so any length is accepted.
 */
public final class Argon2 {

    public static final int OUTPUT_LENGTH = 32;
    public static final int ITERATIONS = 2;
    public static final int MEMORY_KIB = 64 * 1024;

    private Argon2() {}

    public static byte[] hash(byte[] salt, byte[] password) {
        Argon2Parameters parameters = new Argon2Parameters.Builder(Argon2Parameters.ARGON2_id)
                .withVersion(Argon2Parameters.ARGON2_VERSION_13)
                .withIterations(ITERATIONS)
                .withMemoryAsKB(MEMORY_KIB)
                .withParallelism(1)
                .withSalt(SHA256.digest(salt))
                .build();
        Argon2BytesGenerator generator = new Argon2BytesGenerator();
        generator.init(parameters);
        byte[] out = new byte[OUTPUT_LENGTH];
        generator.generateBytes(password, out);
        return out;
    }
}
