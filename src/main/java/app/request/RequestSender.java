/*
 * Sends API requests over an HTTP client wrapped with an auth interceptor and routes the replies
 * back to each ResponseHandler. executeRequest stamps app version and type parameters onto the
 * request, wraps it in a ResponseHandler and calls sendRequest, which picks either a multipart
 * upload or a plain POST. Every reply goes through a RequestCallback, which holds a lock on the
 * base client while it works. The callback lets the handler build an error or parse the body,
 * syncs the shared server clock from a parsed timestamp, and queues cleanup tasks on the static
 * listener map's queue.
 */
package app.request;

import api.error.ApiError;
import app.api.callback.DeviceInfo;
import app.api.callback.ResultCallback;
import app.http.OkHttpNetworkClient;
import app.http.RequestBridge;
import app.json.TypeAdapter;
import app.melrelix.ZonesHolder;
import app.time.clock.ClockListener;
import app.time.clock.ServerClock;
import app.ui4.HomeController;
import auth.AuthInterceptor;
import com.dordatix.logger.Logger;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;
import net.jalvovia.HttpClient;
import net.jalvovia.ResponseCallback;
import net.sydalor.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class RequestSender
{
    public final RequestScope requestScope;
    public final HomeController environment;
    public final HttpClient client;
    public final DeviceInfo config;
    public final OkHttpNetworkClient httpClient;
    /**
     * Static, so cleanup tasks for every request from every sender run on this one map's queue.
     */
    public static final WeakListenerMap<String, Object> listenerMap = new WeakListenerMap<>();
    /**
     * When this is null, server timestamps in responses are not applied to any clock.
     */
    public static ServerClock.Source timeSync;
    /**
     * Queued before each send with an empty listener, keyed by the request URL.
     */
    private static void scheduleCleanup(ResponseHandler<?> response) {
        NoOpCallback noOpCallback = new NoOpCallback();
        CleanupTask task = new CleanupTask(listenerMap, response.url, noOpCallback);
        listenerMap.executor.execute(task);
    }
    public  RequestSender(HomeController environment, HttpClient client, DeviceInfo config)
    {
        this.environment = environment;
        this.client = client;
        this.config = config;
        // The cast requires the client's builder to be the OkHttp wrapper's builder; any other
        // type throws ClassCastException.
        OkHttpNetworkClient.Builder builder = (OkHttpNetworkClient.Builder) client.toBuilder();
        AuthInterceptor authInterceptor = new AuthInterceptor(environment);
        RequestBridge bridge = new RequestBridge(authInterceptor);
        // The auth bridge runs first in the interceptor chain
        builder.getBuilder().interceptors().add(0, bridge);
        // All sends go through this built client; the original client is kept as the lock object
        // handed to each callback.
        this.httpClient = builder.build();
        // The scope receives this sender, which sendRequest later reads back as scope.sender.
        this.requestScope = new RequestScope(this);
    }

    public static void sendRequest(RequestScope scope, ResponseHandler<?> destination)
    {
        scheduleCleanup(destination);
        // If encoding fails, the exception is logged and bytes stays null, and that null is what
        // gets posted.
        byte[] bytes = null;
        try {
            bytes = destination.serialized.getBytes("UTF-8");
        } catch (Exception e) {
            Logger.logException(e);
        }
        String tag = destination.tag;
        RequestSender sender = scope.sender;
        // Multipart upload only when tag, label and raw body are all present
        if (tag != null) {
            String name = destination.label;
            if (name != null) {
                byte[] chunkData = destination.rawBody;
                if (chunkData != null) {
                    // The content type is guessed from the file name's extension and is null when
                    // the extension is unknown.
                    String mimeTypes = java.net.URLConnection.guessContentTypeFromName(name);
                    sender.httpClient.postDataAndUploadFile(destination.url, name, mimeTypes, chunkData, null, destination.headers, sender.createResponseHandler(destination));
                    return;
                }
            }
        }
        Object object = destination.payload;
        // Without a payload object the plain post is used; otherwise the payload goes as the first
        // argument of the other postData overload.
        if (object == null) {
            OkHttpNetworkClient networkClient = sender.httpClient;
            ResponseCallback callback = sender.createResponseHandler(destination);
            networkClient.postData(destination.url, destination.headers, bytes, callback);
        } else {
            sender.httpClient.postData(object, destination.url, destination.headers, bytes, sender.createResponseHandler(destination));
        }
    }

    /**
     * Each request gets a new callback that holds the base client, which also serves as the lock
     * shared by every callback created here.
     */
    public ResponseCallback createResponseHandler(ResponseHandler<?> responseScope)
    {
        return new RequestCallback(responseScope, client);
    }
    public class RequestCallback implements ResponseCallback
    {
        public final ResponseHandler<?> request;
        public final HttpClient client;

        public RequestCallback(ResponseHandler<?> request, HttpClient client)
        {
            this.request = request;
            this.client = client;
        }

        @Override
        public final boolean onFailure(int errorCode, Map<String, String> headers, byte[] data, Throwable throwable, boolean handled)
        {
            // Locking on the shared client means failure and success handling for different
            // requests on that client never overlap.
            synchronized (client)
            {
                boolean handled2 = false;
                // headers must be a HashMap here; any other Map type makes the cast throw.
                request.buildError(((HashMap<String, String>) headers), errorCode, data, throwable);
                // Logs the error buildError produced, or one wrapping the throwable when no error
                // was built.
                Logger.error("REQUEST FAILURE: error:" + (request.error != null ? request.error : new ApiError(throwable)));
                WeakListenerMap.Listener<Object> failureListener = new FailureCallback();
                CleanupTask task = new CleanupTask(listenerMap, request.url, failureListener);
                listenerMap.executor.execute(task);
                // The handler always receives handled=false, whatever flag came in, and its answer
                // is returned.
                boolean failureHandled = request.onFailure(errorCode, headers, data, throwable, handled2);
                return failureHandled;
            }
        }

        @Override
        public void onSuccess(int statusCode, Map<String, String> headers, byte[] data)
        {
            synchronized (client)
            {
                try {
                    ResponseHandler request = this.request;
                    // A parse failure is caught and logged below, so no success cleanup is queued,
                    // but onSuccess still runs.
                    request.response = request.parseBody(data, ((HashMap<String, String>) headers));
                    if (this.request.response != null)
                    {
                        ServerClock.Source timeSync = RequestSender.timeSync;
                        if (timeSync != null)
                        {
                            ZonesHolder response = request.response;
                            Long serverTime = response.timestamp;
                            if (serverTime != null) {
                                // Keep the local clock in step with the server's timestamp
                                ClockListener clockListener = (ClockListener) timeSync;
                                long time = serverTime;
                                ServerClock clock = clockListener.clock;
                                // Both clock fields change inside the clock's lock, so code that
                                // also locks the clock sees base and offset updated together.
                                synchronized (clock) {
                                    clock.baseSeconds = time;
                                    clock.startOffset = clock.nowSeconds();
                                }
                            }
                        }
                        // The success cleanup is queued only when parsing produced a non-null
                        // response.
                        WeakListenerMap.Listener<Object> callback = new SuccessCallback();
                        CleanupTask task = new CleanupTask(listenerMap, request.url, callback);
                        listenerMap.executor.execute(task);
                    }
                }
                catch (Exception e) {
                    Logger.logException(e);
                }
                // This call sits after the try, so the handler's onSuccess is reached even when
                // parsing or the clock sync threw.
                request.onSuccess(statusCode, headers, data);
            }
        }
    }
    public final <T> void executeRequest(String path, Map<String, String> headers, ParametersMapper parametersMapper, RequestParams requestParams, TypeAdapter<T> typeAdapter, ResultCallback<ZonesHolder<T>> callback)
    {
        try
        {
            Object tr = requestParams.values.get("app_version");
            DeviceInfo deviceInfo = config;
            // An app_version entry is added only when the caller has not set one, while app_type
            // is set on every call.
            if (tr == null) {
                requestParams.put(deviceInfo.getName(), "app_version");
            }

            requestParams.put(deviceInfo.getType().value, "app_type");
            ResponseHandler<T> request = new ResponseHandler<>(callback, requestParams, parametersMapper, typeAdapter, path, headers);
            sendRequest(requestScope, request);
        }
        catch (Exception e)
        {
            Logger.logException(e);
            // Any exception thrown while building or sending is logged and, if there is a
            // callback, reported through onError with false.
            if (callback != null) {
                callback.onError(new ApiError(e), false);
                return;
            }

        }   
    }
}
