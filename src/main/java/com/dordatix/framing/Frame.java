package com.dordatix.framing;

/**
 * A keystore frame: its type (0 to 3 in the key store) and its parts, each part type at most once.
 */
public final class Frame {
    private final int type;
    private final FramePart[] parts;

    public Frame(int type, FramePart[] parts) {
        this.type = type;
        this.parts = parts.clone();
    }

    public int getType() {
        return type;
    }

    public FramePart[] getParts() {
        return parts.clone();
    }
}
