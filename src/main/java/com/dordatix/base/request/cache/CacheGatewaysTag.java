/*
 * Builds a cache tag from a home's gateways: each bridge-type module that is reachable (assumed
 * when the flag is absent) and accepted by the filter adds its dataKey value under its id. If any
 * selected gateway lacks the value, the tag value is null. If none is selected, the value is also
 * null but isEmpty returns true.
 */
package com.dordatix.base.request.cache;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.mapper.MapperKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CacheGatewaysTag extends CacheTag {

	public interface GatewayFilter {

		public boolean select(Module module);

	}

	private final String hash;
	private boolean empty;

	private CacheGatewaysTag(String hash, boolean empty) {
		super();
		this.hash = hash;
		this.empty = empty;
	}

	public static CacheGatewaysTag fromHome(Home home, MapperKey<Long> dataKey, GatewayFilter moduleFilter) {
		Map<String, Long> gatewaysDataKeyValue = new HashMap<String, Long>();
		if (home.moduleList() != null) {
			Iterator it$ = home.moduleList().listIterator(0);
			while (it$.hasNext()) {
				Module module = (Module) it$.next();
				ModuleType moduleType = (module.type() != null) ? module.type() : ModuleType.Unknown;
				if (moduleType.isBridgeType() && module.data().get(MapperKeys.REACHABLE, true)
						&& moduleFilter.select(module)) {
					Long value = module.data().get(dataKey, null);
					if (value != null) {
						gatewaysDataKeyValue.put(module.id(), value);
					} else {
						return new CacheGatewaysTag(null, false);
					}
				}
			}
		}

		if (gatewaysDataKeyValue.isEmpty()) {
			// No tag built, flagged as empty
			return new CacheGatewaysTag(null, true);
		}

		// Map hashCode sums key hash XOR value hash over the entries, so order does not matter:
		// one gateway "a" with value 5 gives 97 ^ 5, the tag "100".
		return new CacheGatewaysTag(String.valueOf(gatewaysDataKeyValue.hashCode()), false);

	}

	public final boolean isEmpty() {
		return this.empty;
	}

	@Override
	final String tagValue() {
		return hash;
	}

}
