/*
 * Uses the home's dataKey value, written as a decimal string, as the tag; when the home has no
 * such value the tag value is null and never matches the cache.
 */
package com.dordatix.base.request.cache;

import com.dordatix.base.model.home.Home;
import com.dordatix.mapper.MapperKey;

public final class CacheHomeTag  extends CacheTag {

    private final String homeId;

    private CacheHomeTag(String homeId) {
        super();
        this.homeId = homeId;
    }

    public static CacheHomeTag fromHome(final Home home, final MapperKey<Long> dataKey) {
    	Long lastUpdate = home.data().get(dataKey, null);
        return new CacheHomeTag(lastUpdate != null ? String.valueOf(lastUpdate) : null);
    }

	@Override
	final String tagValue() {
		return this.homeId;
	}


}
