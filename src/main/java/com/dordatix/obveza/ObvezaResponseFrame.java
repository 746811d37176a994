package com.dordatix.obveza;

/**
 * Response frame that a request frame fills from the payloads it receives.
 */
public interface ObvezaResponseFrame extends FrameParser {
}
