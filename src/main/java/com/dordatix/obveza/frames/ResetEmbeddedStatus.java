package com.dordatix.obveza.frames;

/**
 * Result of an embedded reset, as ResetEmbeddedResponseFrame maps it from the device code.
 */
public enum ResetEmbeddedStatus {
    ERROR_OK,
    ERROR_DURATION,
    ERROR_TIMEOUT,
    REFUSED,
    ERROR_INTERNAL
}
