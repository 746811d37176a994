package com.dordatix.obveza;

/**
 * Marker interface of the Obveza module.
 */
public interface ObvezaMarker {
}
