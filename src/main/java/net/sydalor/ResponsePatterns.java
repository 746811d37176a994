package net.sydalor;

import java.util.regex.Pattern;

/** Patterns shared by name formatting: a run of whitespace (DeviceNameResolver folds it to one space). */
public final class ResponsePatterns {
    public static final Pattern whitespacePattern = Pattern.compile("\\s+");

    private ResponsePatterns() {
    }
}
