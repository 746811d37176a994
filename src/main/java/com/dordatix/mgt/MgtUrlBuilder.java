package com.dordatix.mgt;

/** URLs of the management endpoints. */
public interface MgtUrlBuilder {

    String buildAddUserUrl();
}
