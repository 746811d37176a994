package escape;

/**
 * Writes one escaped symbol, found at position in param, to msgBuffer.
 */
public interface EscapeHandler {
    void escape(String param, StringBuffer msgBuffer, char symbol, int position);
}
