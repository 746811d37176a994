package com.dordatix.http.impl;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * AtomicInteger lets concurrent callers advance the count without extra locking.
 */
class HttpAuthDigestProvider {

    /**
     * Nonce count used for digest authentication, starting from zero.
     */
    final AtomicInteger nonceCounter = new AtomicInteger(0);
}
