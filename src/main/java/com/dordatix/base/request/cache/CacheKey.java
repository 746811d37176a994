/*
 * Builds the lowercased key "scope_key": configs("H1") gives "configs_h1", and its body lives
 * under "value_configs_h1".
 */
package com.dordatix.base.request.cache;

public final class CacheKey {

	final String value;

	private CacheKey(String scope, String key) {
		super();
		this.value = (scope + "_" + key).toLowerCase();
	}

	public static CacheKey configs(String homeId) {
		return new CacheKey("configs", homeId);
	}
	
	public static CacheKey scenarios(String homeId) {
		return new CacheKey("scenarios", homeId);
	}
	
}
