/*
 * Per-home request for scenarios that may carry a cache tag alongside the home id.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

import com.dordatix.base.request.cache.CacheGatewaysTag;

public class GetScenariosAction extends BaseHomeAction {
  private final CacheGatewaysTag cacheTag;

  public GetScenariosAction(String homeId, CacheGatewaysTag cacheTag) {
    super(homeId);
    this.cacheTag = cacheTag;
  }

  /**
   * Without a tag, getCacheTag returns null, so callers must handle that case.
   */
  public GetScenariosAction(String homeId) {
    super(homeId);
    this.cacheTag = null;
  }

  public CacheGatewaysTag getCacheTag() {
    return cacheTag;
  }
}
