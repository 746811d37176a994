/*
 * Requests the configuration of one home, optionally with a gateways cache tag.
 */
package com.dordatix.base.netflux.actions.parameters;

import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;
import com.dordatix.base.request.cache.CacheGatewaysTag;

public class GetHomeConfigsAction extends BaseHomeAction
{
  private final CacheGatewaysTag cacheTag;

  public GetHomeConfigsAction(String homeId)
  {
    super(homeId);
    // getCacheTag() returns null for actions built through this one-argument constructor.
    cacheTag = null;
  }

  public GetHomeConfigsAction(final String homeId, final CacheGatewaysTag cacheTag)
  {
    super(homeId);
    this.cacheTag = cacheTag;
  }

  public CacheGatewaysTag getCacheTag()
  {
    return cacheTag;
  }
}
