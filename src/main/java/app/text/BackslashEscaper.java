/*
 * Escapes a character by appending a backslash and then the symbol, ignoring the param and
 * position arguments.
 */
package app.text;

import escape.EscapeHandler;

public final class BackslashEscaper implements EscapeHandler {
    @Override
    public void escape(String param, StringBuffer msgBuffer, char symbol, int position) {
        msgBuffer.append("\\");
        msgBuffer.append(symbol);
    }
}
