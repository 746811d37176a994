/*
 * Turns a set of frames into one byte array and back. serialize writes a version, the frame count,
 * and per frame its type and parts, each part as type, flag byte, length and bytes. parse reads
 * the same layout in the same order, so a change to one must be made in the other. The seal and
 * open pair, keyed through secret, works at two layers: per part with the user key, and over the
 * whole buffer with the seed key.
 */
package com.dordatix.framing;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key store's frames as stored on the device. serialize writes every frame and part; the
 * bytes of parts marked encrypted are sealed with the user key when there is one, and the whole
 * is sealed with the seed key (AES-GCM, a random IV before each sealed block). parse reverses it:
 * null when the data does not open with the keys given. Without a user key, parts sealed with it
 * stay in their ciphered form.
 */
public final class Frames {
    /**
     * Written first; parse gives null for any other value before it reads a frame.
     */
    private static final int VERSION = 1;
    private static final int FLAG_ENCRYPTED = 1;
    /**
     * Marks bytes that need the user key to read: a part sealed now, or a part already in its
     * ciphered form.
     */
    private static final int FLAG_SEALED = 2;
    private static final int IV_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    public final Frame[] frames;

    public Frames(Frame[] frames) {
        this.frames = frames;
    }

    public Frame[] getFrames() {
        return frames;
    }

    public byte[] serialize(Context context, byte[] seedKey, byte[] userKey) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(VERSION);
            out.writeInt(frames.length);
            for (Frame frame : frames) {
                FramePart[] parts = frame.getParts();
                out.writeInt(frame.getType());
                out.writeInt(parts.length);
                for (FramePart part : parts) {
                    byte[] data = part.getData();
                    int flags = part.isEncrypted() ? FLAG_ENCRYPTED : 0;
                    // Ciphered bytes are written as they are, so a part parsed without the user
                    // key keeps its sealed bytes and opens once that key is given.
                    if (part.isCiphered()) {
                        flags |= FLAG_SEALED;
                    } else if (part.isEncrypted() && userKey != null) {
                        data = seal(userKey, data);
                        flags |= FLAG_SEALED;
                    }
                    out.writeInt(part.getType());
                    out.writeByte(flags);
                    out.writeInt(data.length);
                    out.write(data);
                }
            }
            out.flush();
            // With no seed key the outer layer is skipped, so parse must then get a null seed key
            // too.
            return seedKey == null ? bytes.toByteArray() : seal(seedKey, bytes.toByteArray());
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Frames could not be serialized", e);
        }
    }

    public static Frames parse(Context context, byte[] data, byte[] seedKey, byte[] userKey) {
        try {
            byte[] clear = seedKey == null ? data : open(seedKey, data);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(clear));
            if (in.readInt() != VERSION) {
                return null;
            }
            Frame[] frames = new Frame[in.readInt()];
            for (int i = 0; i < frames.length; i++) {
                int type = in.readInt();
                FramePart[] parts = new FramePart[in.readInt()];
                for (int j = 0; j < parts.length; j++) {
                    int partType = in.readInt();
                    int flags = in.readByte();
                    // A negative or too large length throws, and parse gives null rather than a
                    // partial set.
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    boolean encrypted = (flags & FLAG_ENCRYPTED) != 0;
                    if ((flags & FLAG_SEALED) == 0) {
                        parts[j] = new FramePart(partType, encrypted, bytes);
                    } else if (userKey != null) {
                        parts[j] = new FramePart(partType, encrypted, open(userKey, bytes));
                    } else {
                        // The sealed bytes are kept as read and marked ciphered, not opened.
                        parts[j] = new FramePart(partType, encrypted, true, bytes);
                    }
                }
                frames[i] = new Frame(type, parts);
            }
            return new Frames(frames);
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] seal(byte[] key, byte[] clear) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // With a 128-bit tag each sealed block is the 12 IV bytes, the data, then 16 tag bytes, so
        // 10 clear bytes give 38.
        cipher.init(Cipher.ENCRYPT_MODE, secret(key), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(clear);
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return out;
    }

    private static byte[] open(byte[] key, byte[] sealed) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV comes from the first 12 bytes; a wrong key or any altered byte fails the tag
        // check and throws.
        cipher.init(Cipher.DECRYPT_MODE, secret(key), new GCMParameterSpec(128, sealed, 0, IV_LENGTH));
        return cipher.doFinal(sealed, IV_LENGTH, sealed.length - IV_LENGTH);
    }

    private static SecretKeySpec secret(byte[] key) throws GeneralSecurityException {
        // A key of any length maps to a 16-byte AES key, the first half of its SHA-256 digest.
        return new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16), "AES");
    }
}
