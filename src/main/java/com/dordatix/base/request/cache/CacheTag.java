package com.dordatix.base.request.cache;

public abstract class CacheTag {

	abstract String tagValue();

	/**
	 * A null stored value always counts as different, which forces a request.
	 */
	final boolean differsFrom(final String value) {
		return (value == null || !value.equals(this.tagValue()));
	}

	/** This tag as the key of the app's request cache (HomeApi.getHomeConfigs). */
	public final app.apicache.CacheKey cacheKey() {
		return new app.apicache.SimpleCacheKey(tagValue());
	}

}
