/*
 * Holds one Long constant that the cache classes copy into private static fields.
 */
package com.dordatix.base.graph.gui.backend;

public class HashCode {
    public static final Long code = 1L;
    private HashCode()
    {
    }
}
