/*
 * Serves API responses from the disk cache while a stored tag still matches the caller's tag, and
 * otherwise sends the request and stores its result. fetch leads to fetchOrRequest, which compares
 * the tag saved under the key with the new one, then parses the body saved under a value_ key and
 * hands it to the listener. On a miss it sends an ApiRequestCache. getAuthListener wraps each
 * request in a listener that, for such requests, writes the tag and raw body to the cache before
 * normal success handling.
 */
package com.dordatix.base.request.cache;

import com.google.gson.stream.JsonReader;
import com.jakewharton.disklrucache.DiskLruCache;
import okhttp3.internal.Util;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.GenericResponseMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;

import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.Map;

public class BaseApiCacheImpl extends BaseApiImpl {

	private final ApiCache cache;

	public BaseApiCacheImpl(AuthManager authManager, HttpClient httpClient, ApplicationParameters applicationData,
                            ApiCache apiCache) {
		super(authManager, httpClient, applicationData);
		this.cache = apiCache;
	}

	protected final <T> void fetch(CacheKey key, CacheTag tag, String path, Map<String, String> headers,
			ParametersMapper parametersMapper, Parameters parameters, Mapper<T> mapper,
			GenericListener<GenericResponse<T>> complementaryListener) {
		fetchOrRequest(key, tag, path, headers, parametersMapper, parameters, mapper, complementaryListener);
	}

	private <T> void fetchOrRequest(final CacheKey key, final CacheTag tag, String url,
			Map<String, String> headers, ParametersMapper parametersMapper, Parameters parameters,
			final Mapper<T> mapper, GenericListener<GenericResponse<T>> listener) {

		boolean needSendRequest = true;

        // The caller's parameters are changed in place, and only when app_version is absent.
        if (parameters.get().get("app_version") == null) {
            parameters.add("app_version", applicationParameters.appVersionName());
        }
		// A null tag never reads the cache. differsFrom is true when nothing is stored or the
		// strings differ, so a null tag value never hits: stored 1700 with tag 1700 hits, stored
		// 1700 with tag 1800 sends a request.
		if (tag != null && !tag.differsFrom(cache.readCache(key.value))) {

			String cacheContent = cache.readCache(buildValueKey(key));
			GenericResponse<T> response = null;
			GenericResponseMapper genericMapper = new GenericResponseMapper<T>(mapper);
			try {
				// A missing value entry gives a null string, and new StringReader(null) throws, so
				// that case also ends in the failure branch.
				response = (GenericResponse<T>) genericMapper.parse(new JsonReader(new StringReader(cacheContent)));
			} catch (Exception error) {
				Logger.errorLogger.log(error);
			}

			if (response != null) {
				needSendRequest = false;
				Logger.debug("[API_CACHE] http response for %s parsed from cache", url);
				if (listener != null) {
					listener.onSuccess(response);
				}
			} else {
				needSendRequest = true;
				Logger.warning("[API_CACHE] response for %s impossible to be parsed from cache, cache will be deleted", url);
				// Deletes every entry of the cache, not only this key's tag and value.
				cache.clear();
			}
		}

		if (needSendRequest) {
            ApiRequestCache<T> apiRequest = new ApiRequestCache<T>(key, tag, url, headers, parametersMapper,
                    parameters, mapper, listener);
			Logger.debug("[API_CACHE] http response for %s not in cache, need to send request", url);
			sendApiRequest(this.requestSender, apiRequest);
		}
	}

	@Override
	public final HttpClientListener getAuthListener(ApiRequest<?> request) {
		// Every request gets this listener; requests that are not ApiRequestCache pass straight to
		// the parent handling.
		return new BaseHttpClientCacheListener(request);
	}

	private static String buildValueKey(CacheKey key) {
		return "value_" + key.value;
	}

	class BaseHttpClientCacheListener extends BaseHttpClientListener {

		private final ApiRequestCache<?> cachedRequest;

		BaseHttpClientCacheListener(ApiRequest<?> apiRequest) {
			super(apiRequest);
			if (apiRequest instanceof ApiRequestCache) {
				this.cachedRequest = (ApiRequestCache<?>) apiRequest;
			} else {
				this.cachedRequest = null;
			}
		}

		@Override
		public void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
			// Writing happens only for an ApiRequestCache whose tag value is non-null, so a
			// CacheGatewaysTag with missing data is never stored.
			int cacheTagValidate = 0;
            ApiRequestCache<?> localRequest = this.cachedRequest;
			if (localRequest != null && localRequest.tag2 != null && localRequest.tag2.tagValue() != null) {
				cacheTagValidate = 1;
			}

			if (cacheTagValidate != 0) {
				// Store the tag under the request key
				ApiCache tagCache = BaseApiCacheImpl.this.cache;
				String tagKey = this.cachedRequest.key.value;
				String tagValue = this.cachedRequest.tag2.tagValue();
				try {
					tagCache.openCache();
					// edit returns null while another edit of the entry is open, and the write is
					// then skipped.
					DiskLruCache.Editor editor = tagCache.diskCache.edit(tagKey);
					if (editor != null) {
						OutputStreamWriter writer = null;
						try {
							writer = new OutputStreamWriter(editor.newOutputStream(0), java.nio.charset.StandardCharsets.UTF_8);
							writer.write(tagValue);
						} catch (Exception e) {
							// Aborting discards the partial entry and the rethrow reaches the
							// outer catch, which logs it. The finally closes the writer, flushing
							// its bytes, before commit.
							editor.abort();
							throw e;
						} finally {
							Util.closeQuietly(writer);
						}
						editor.commit();
					}
				} catch (Exception e) {
					Logger.errorLogger.log(e);
				}

				// Store the raw response body under the value key
				ApiCache valueCache = BaseApiCacheImpl.this.cache;
				// Body bytes are stored as received and later read back by readCache as a string.
				String valueKey = BaseApiCacheImpl.buildValueKey(this.cachedRequest.key);
				try {
					valueCache.openCache();
					DiskLruCache.Editor editor = valueCache.diskCache.edit(valueKey);
					if (editor != null) {
						java.io.OutputStream out = editor.newOutputStream(0);
						try {
							out.write(body);
						} catch (Exception e) {
							editor.abort();
							throw e;
						} finally {
							Util.closeQuietly(out);
						}
						editor.commit();
					}
				} catch (Exception e) {
					Logger.errorLogger.log(e);
				}
				Logger.debug("[API_CACHE] http response from %s written in cache", this.cachedRequest.getUrl());
			}

			// Runs after both writes, whether or not they succeeded.
			super.onSuccess(statusCode, headers, body);
		}

	}
}
