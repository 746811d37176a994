/*
 * Callback with one method, handle, that takes no arguments and returns a boolean.
 */
package com.dordatix.obveza;

public interface UnexpectedFrameHandler {
    boolean handle();
}
