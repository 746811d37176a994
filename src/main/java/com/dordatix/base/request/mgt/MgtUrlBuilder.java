package com.dordatix.base.request.mgt;

/** URL of the management endpoint. */
public interface MgtUrlBuilder {
    String buildUrl();
}
