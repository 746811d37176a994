/*
 * Enum of two file extensions, each keeping its dot-prefixed suffix, such as ".zip", which
 * toString returns.
 */
package app.lottie.network;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileExtension(String str) {
        this.extension = str;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
