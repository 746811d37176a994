package com.google.protobuf;

/**
 * The app's shrunk-name string helper (KeychainLoginCallback, app.compose.runtime.BeanUtils):
 * b starts a StringBuilder with the given text.
 */
public final class s_2 {
    private s_2() {
    }

    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }
}
