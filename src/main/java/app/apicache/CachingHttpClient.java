/*
 * Sends API requests through a disk cache of responses. send looks up the entry id held in the
 * stack's data, and if the stored stamp equals the current key string, it parses the stored body
 * and hands it to the listener without a network call. Otherwise it sends a CachedRequest, and the
 * CacheWritingResponseHandler created for it writes the stamp under the id and the raw body under
 * "value_" plus the id before passing the success on. Both cache paths are skipped unless the
 * runtime config enabled caching at construction.
 */
package app.apicache;

import androidx.annotation.Nullable;

import app.api.callback.DeviceInfo;
import app.api.callback.ResultCallback;
import app.compose.runtime.ListStack;
import app.config3.ArrayOption;
import app.config3.RuntimeConfigVisitor;
import com.google.gson.stream.JsonReader;
import app.json.ObjectAdapter;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;
import app.request.RequestSender;
import app.ui4.HomeController;
import com.jakewharton.disklrucache.DiskLruCache;
import com.google.common.io.Closeables;
import app.melrelix.ZoneParser;
import app.melrelix.ZonesHolder;
import com.dordatix.logger.Logger;
import net.jalvovia.HttpClient;
import net.jalvovia.ResponseCallback;
import net.sydalor.ResponseHandler;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class CachingHttpClient extends RequestSender {
    /**
     * Shared disk cache, opened lazily before each read or write.
     */
    public final HomeDiskCache cache;
    public final boolean enabled;

    public CachingHttpClient(HomeController controller, HttpClient client, DeviceInfo config, HomeDiskCache cache, RuntimeConfigVisitor visitor) {
        super(controller, client, config);
        this.cache = cache;

        // Caching is decided once, here: the visitor is ended before the option is read, and only
        // the TRUE value turns caching on.
        ArrayOption value = BaseGraphPresenter.cacheEnabledOption;
        visitor.end();
        this.enabled = visitor.readValue(value) == BaseGraphPresenter.ChannelSelectionListener.TRUE;
    }

    @Override
    public final ResponseCallback createResponseHandler(ResponseHandler<?> handler) {
        // Every response goes through the cache-writing wrapper, which writes only when the
        // handler is a CachedRequest.
        return new CacheWritingResponseHandler(handler, client);
    }

    public final class CacheWritingResponseHandler extends RequestSender.RequestCallback {
        public final CachedRequest cachedRequest;

        public CacheWritingResponseHandler(ResponseHandler<?> handler, HttpClient client) {
            super(handler, client);
            // Plain handlers leave cachedRequest null, so onSuccess only forwards their responses.
            if (handler instanceof CachedRequest) {
                this.cachedRequest = (CachedRequest) handler;
            } else {
                this.cachedRequest = null;
            }
        }

        @Override
        public final void onSuccess(int statusCode, Map<String, String> headers, byte[] responseBody) {
            if (cachedRequest != null) {
                CacheKey cacheKey = cachedRequest.cacheKey;
                // A write needs a non-null key string and caching enabled, so a request built with
                // a null CacheKey is never stored.
                if (cacheKey != null && cacheKey.getKey() != null && enabled) {
                    // The entry id names both entries: with id "home", the stamp goes to "home"
                    // and the body to "value_home".
                    String id = (String) cachedRequest.params2.data;
                    String cacheKey1 = cacheKey.getKey();
                    try {
                        cache.open();
                        // DiskLruCache returns a null editor while another edit of the same entry
                        // is in progress, and the write is then skipped.
                        DiskLruCache.Editor editor = cache.cache.edit(id);
                        if (editor != null) {
                            OutputStreamWriter writer = null;
                            try {
                                writer = new OutputStreamWriter(editor.newOutputStream(0), StandardCharsets.UTF_8);
                                writer.write(cacheKey1);
                            } finally {
                                // The writer is closed quietly, with IOException swallowed, which
                                // flushes it before the commit.
                                Closeables.close(writer, true);
                            }
                            editor.commit();
                        }
                    } catch (Exception e) {
                        // A failed stamp write is only logged, and the body write is still tried.
                        Logger.error(e);
                    }

                    // The stamp is written before the body, as a separate edit with its own
                    // commit.
                    String cacheValue = "value_" + (String) cachedRequest.params2.data;
                    try {
                        cache.open();
                        DiskLruCache.Editor editor = cache.cache.edit(cacheValue);
                        if (editor != null) {
                            OutputStream out = null;
                            try {
                                out = editor.newOutputStream(0);
                                out.write(responseBody);
                            } catch (Exception e) {
                                // On a write error the edit is aborted so no partial body is
                                // committed, and the error then reaches the outer catch.
                                editor.abort();
                                throw e;
                            } finally {
                                Closeables.close(out, true);
                            }
                            editor.commit();
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }

                    Logger.info("[API_CACHE] http response from %s written in cache", cachedRequest.url);
                }
            }
            // The caller's callback runs after the cache writes, whether or not they succeeded.
            super.onSuccess(statusCode, headers, responseBody);
        }
    }

    public final void send(final ListStack sendSyncKey, final CacheKey cacheKey, final String url, final HashMap headers, ParametersMapper mapper, RequestParams parameters, ObjectAdapter adapter, @Nullable ResultCallback listener) {

        // An app_version already in the parameters is kept, while app_type is set on every call.
        if (parameters.values.get("app_version") == null) {
            parameters.put(config.getName(), "app_version");
        }
        parameters.put(config.getType().value, "app_type");

        // check if response is in cache
        if (cacheKey != null && enabled) {
            String value = (String) sendSyncKey.data;
            // readString returns null for a missing entry or any read error, and that falls
            // through to a network request.
            String cachedValue = cache.readString(value);
            // A hit needs the stored stamp to equal the current key string exactly: if "v1" is
            // stored and the key is now "v2", a new request is sent and its success overwrites
            // both entries.
            if (cachedValue != null && cachedValue.equals(cacheKey.getKey())) {
                cachedValue = cache.readString("value_" + value);
                ObjectAdapter<ZonesHolder, ZonesHolder> zoneParser = new ZoneParser<>(adapter);

                ZonesHolder parsedResponse = null;
                try {
                    // If the body entry is missing, cachedValue is null and the StringReader
                    // throws; that is caught here and treated as a parse failure.
                    parsedResponse = zoneParser.parse(new JsonReader(new StringReader(cachedValue)));
                } catch (Exception e) {
                    Logger.error(e);
                }

                if (parsedResponse != null) {
                    Logger.info("[API_CACHE] http response for %s parsed from cache", url);
                    Logger.verbose("[API_CACHE] http response for %s parsed from cache \n %s", url, parsedResponse.value);
                    if (listener != null) {
                        listener.onSuccess(parsedResponse);
                    }
                    // Returning here means no network request is made on a hit.
                    return;
                } else {
                    // error in cache, we must delete
                    Logger.warn("[API_CACHE] response for %s impossible to be parsed from cache, cache will be deleted", url);
                    try {
                        // An unparsable entry deletes the whole cache directory, not just this
                        // entry; the next open() builds a fresh instance because this one is
                        // closed.
                        cache.open();
                        DiskLruCache diskCache = cache.cache;
                        diskCache.close();
                        diskCache.delete();
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        }

        // Reached on a miss, a stale stamp, a parse failure, or when caching is disabled.
        CachedRequest handler = new CachedRequest<>(sendSyncKey, listener, parameters, mapper, cacheKey, adapter, url, headers);

        Logger.info("[API_CACHE] http response for %s not in cache, need to send request", url);
        RequestSender.sendRequest(requestScope, handler);
    }

}
