/*
 * Carries the cache key and tag along with an ApiRequest so that, once a response arrives, the
 * cache listener of BaseApiCacheImpl knows where to store it and under which tag.
 */
package com.dordatix.base.request.cache;

import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.mapper.Mapper;

import java.util.Map;

class ApiRequestCache<T> extends ApiRequest<T>{

	final CacheKey key;
	final CacheTag tag2;

	ApiRequestCache(CacheKey key, CacheTag tag, String url, Map<String, String> headers, ParametersMapper parametersMapper,
                    Parameters parameters, Mapper<T> mapper, GenericListener<GenericResponse<T>> listener) {
		super(url, null, headers, parametersMapper, parameters, mapper, listener, null, null, null, null);
		this.key = key;
		this.tag2 = tag;
	}

}
