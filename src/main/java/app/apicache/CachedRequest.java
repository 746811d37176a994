/*
 * Response handler that also carries the cache slot (a stack whose data holds the entry id as a
 * String) and the CacheKey, so that CachingHttpClient can store the body once the request
 * succeeds.
 */
package app.apicache;

import androidx.annotation.Nullable;

import app.api.callback.ResultCallback;
import app.compose.runtime.ListStack;
import app.json.ObjectAdapter;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;
import net.sydalor.ResponseHandler;

import java.util.HashMap;

public final class CachedRequest<M> extends ResponseHandler<M> {

    public final ListStack params2;
    public final CacheKey cacheKey;

    public CachedRequest(ListStack params2, @Nullable ResultCallback listener, RequestParams parameters, ParametersMapper mapper, CacheKey cacheKey, ObjectAdapter adapter, String url, @Nullable HashMap errorCodeMapping) {
        // All arguments except the slot and key go to the base handler unchanged.
        super(listener, parameters, mapper, adapter, url, errorCodeMapping);
        this.params2 = params2;
        this.cacheKey = cacheKey;
    }
}
