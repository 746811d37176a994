/*
 * Queues web service calls for one service and sends them one at a time through Volley as POST
 * requests to endpoints built from WebServiceCtrl parameters. Callers register listeners per
 * message type with addListener, setListener or send, and queue messages with request or send.
 * When the NAOQueue calls onQueueReady, the next message is sent, and its answer reaches
 * dispatchResponse or onRequestFailed. Each matched listener is removed before it is called, so
 * one registration serves one answer. Failures that need a new token park the message in
 * pendingMsg and call the subclass's refreshAccessToken; a later token answer re-queues it with
 * the new tokens, while loginRetriesLeft limits the retries.
 */
package com.dordatix.library.oauth;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.dordatix.library.oauth.interfaces.GraphWebServiceMsgListener;
import com.dordatix.library.oauth.interfaces.ImageWebServiceMsgListener;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;
import com.dordatix.library.oauth.interfaces.WebServiceMsgListenerBase;
import com.dordatix.library.oauth.interfaces.WebServiceMsgWithFailCodeListener;
import com.dordatix.library.oauth.requests.MultipartRequest;
import com.dordatix.library.utils.UtilsJSON;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.ReleaseFlags;
import com.dordatix.queue.NAOQueue;
import com.dordatix.queue.interfaces.NAOQueueListener;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public abstract class NAOAuth implements NAOQueueListener {

    /**
     * All URL constants are read once, when the class is initialised, from
     * WebServiceCtrl.getParameters(), so the parameters must be in place before this class is
     * first used. Java runs static initialisers in textual order, which is why the base URLs here
     * are set before apiUrl and mgtUrl below concatenate them.
     */
    public static final String baseUrl              = WebServiceCtrl.getParameters().baseUrl;
    public static final String secondaryBaseUrl     = WebServiceCtrl.getParameters().secondaryBaseUrl;
    public static final String oauthUrl             = WebServiceCtrl.getParameters().oauthUrl;
    public static final String imageBaseUrl         = WebServiceCtrl.getParameters().imageBaseUrl;
    public static final String webBaseUrl           = WebServiceCtrl.getParameters().webBaseUrl;
    public static final String tokenBaseUrl         = WebServiceCtrl.getParameters().tokenBaseUrl;

    //METHODS
    public static final String apiUrl                   = baseUrl + "/api";
    /**
     * API endpoints sit under /api and management endpoints under /mgt; e.g. a baseUrl B gives
     * apiUrl B/api and pingUrl B/mgt/ping.
     */
    public static final String mgtUrl                   = baseUrl + "/mgt";
    /**
     * Built by appending a lowercase path to apiUrl, e.g. B/api/getuser for baseUrl B; the
     * constants below follow the same pattern.
     */
    public static final String getUserUrl               = apiUrl + "/getuser";
    public static final String associateDeviceUrl       = apiUrl + "/associatedevice";
    public static final String associateModuleUrl       = apiUrl + "/associatemodule";
    public static final String dissociateModuleUrl      = apiUrl + "/dissociatemodule";
    public static final String modifyDeviceParamUrl     = apiUrl + "/modifydeviceparam";
    public static final String getMeasureUrl            = apiUrl + "/getmeasure";
    public static final String getFutureMeasureUrl      = apiUrl + "/getfuturemeasure";
    public static final String simplifiedFutureMeasureUrl = apiUrl + "/simplifiedfuturemeasure";
    /**
     * Taken straight from the parameters, not derived from baseUrl like the endpoints around it.
     */
    public static final String ticketBaseUrl       = WebServiceCtrl.getParameters().ticketBaseUrl;


    //Request URLs
    public static final String webHostUrl                       = webBaseUrl;
    /**
     * Same value as tokenBaseUrl, under a second name.
     */
    public static final String tokenHostUrl                     = tokenBaseUrl;
    public static final String wifiCountryTranslationUrl	   	= mgtUrl + "/wificountrytranslation";
    public static final String getFirmwareInfoUrl				= apiUrl + "/getfirmwareinfo";
    public static final String getModuleTypeUrl				= apiUrl + "/getmoduletype";

    /**
     * Resolves to the same path as associateModuleUrl, apiUrl + "/associatemodule".
     */
    public static final String associateModuleLegacyUrl    		= apiUrl + "/associatemodule";
    public static final String upsertPlaceUrl					= apiUrl + "/upsertplace";
    public static final String upsertPlaceFromIpUrl				= apiUrl + "/upsertplacefromip";
    public static final String pingUrl							= mgtUrl + "/ping";
    public static final String retrieveSetupMethodUrl			= mgtUrl + "/retrievesetupmethod";
    //Push Notification
    public static final String addPushContextUrl				= apiUrl + "/addpushcontext";
    public static final String pushToTimelineUrl    			= apiUrl + "/pushtotimeline";
    public static final String readTimelineUrl      			= apiUrl + "/readtimeline";
    public static final String resetTimelineUrl     			= apiUrl + "/resettimeline";
    public static final String dropPushContextUrl      			= apiUrl + "/droppushcontext";
    //Public therm
    public static final String getThermStateUrl        			= apiUrl + "/getthermstate";
    public static final String setThermPointUrl        			= apiUrl + "/setthermpoint";
    public static final String syncScheduleUrl         			= apiUrl + "/syncschedule";
    public static final String syncThermStateUrl       			= apiUrl + "/syncthermstate";
    public static final String getThermostatsDataUrl         	= apiUrl + "/getthermostatsdata";
    public static final String setSystemModeUrl         		= apiUrl + "/setsystemmode";
    public static final String setMinorModeUrl         			= apiUrl + "/setminormode";
    public static final String getOutdoorTemperatureUrl       	= apiUrl + "/getoutdoortemperature";
    public static final String setHotWaterTemperatureUrl      	= apiUrl + "/sethotwatertemperature";
    public static final String getHomeDataUrl                   = apiUrl + "/gethomedata";
    public static final String getCameraPictureUrl              = apiUrl + "/getcamerapicture";
    public static final String generateQrCodeUrl                = apiUrl + "/generateqrcode";
    public static final String attachUnknownToPersonUrl      	= apiUrl + "/attachunknowntoperson";
    public static final String createPersonFromUnknownUrl    	= apiUrl + "/createpersonfromunknown";
    public static final String forgetPersonsUrl               	= apiUrl + "/forgetpersons";
    public static final String getLastEventOfUrl               	= apiUrl + "/getlasteventof";
    public static final String getNextEventsUrl               	= apiUrl + "/getnextevents";
    public static final String moveCameraToHomeUrl              = apiUrl + "/movecameratohome";
    public static final String updateHomePlaceUrl          		= apiUrl + "/updatehomeplace";
    public static final String newHomePlaceUrl          		= apiUrl + "/newhomeplace";
    public static final String setCameraStatusUrl      			= apiUrl + "/setcamerastatus";
    public static final String setPersonAsMyselUrl      		= apiUrl + "/setpersonasmysel";
    public static final String updateCameraUrl             		= apiUrl + "/updatecamera";
    public static final String updateHomeUrl             		= apiUrl + "/updatehome";
    public static final String updatePersonUrl             		= apiUrl + "/updateperson";
    public static final String reportWrongDetectionUrl			= apiUrl + "/reportwrongdetection";
    public static final String notifyOutOfZoneUrl				= apiUrl + "/notifyoutofzone";
    public static final String deleteEventUrl					= apiUrl + "/deleteevent";
    public static final String reportWrongIdentificationUrl 	= apiUrl + "/reportwrongidentification";
    public static final String reportWrongAlarmDetectionUrl		= apiUrl + "/reportwrongalarmdetection";
    public static final String setPersonsAwayUrl             	= apiUrl + "/setpersonsaway";
    public static final String setPersonsHomeUrl              	= apiUrl + "/setpersonshome";
    public static final String possibleKnownAnswerUrl           = apiUrl + "/possibleknownanswer";
    public static final String updateCameraModuleUrl			= apiUrl + "/updatecameramodule";
    public static final String isCameraInstalledUrl				= apiUrl + "/iscamerainstalled";
    public static final String cameraSelfResetUrl				= apiUrl + "/cameraselfreset";
    public static final String reportWrongOutdoorDetectionUrl 	= apiUrl + "/reportwrongoutdoordetection";
    public static final String setSmokeDetectorStatusUrl		= apiUrl + "/setsmokedetectorstatus";
    public static final String updateDeviceUrl					= apiUrl + "/updatedevice";
    public static final String invalidateAccessTokenUrl 		= apiUrl + "/invalidateaccesstoken";
    
    //LIMITS
    static final int serviceLimit = WebServiceCtrl.getParameters().serviceLimit;
    
    //AUTH
    NAOMsg pendingMsg; //Save queue msg if waiting for new access token. if it is null, nothing more to do, notify listener directly
    
    //SSL HANDSHAKE
    private final String[] enabledCipherSuites = { 
	    		"TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
	    		"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
	    		"TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
	    		"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256"
			};
			
    private final String[] defaultCipherSuites = new String[]{
            		"TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
            		"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            		"TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
            		"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
        		};

    //TIME OUT
    private int timeoutMs = 30000;
    
    /**
     * Attempts left in the current failure streak in queue mode. onRequestFailed decrements it on
     * each failure, and it goes back to 3 after a non-token success or once an error is reported.
     * Starting from 3, the first two failures retry (3→2, 2→1) and the third (1→0) reports the
     * error to listeners.
     */
    int loginRetriesLeft = 3;

    /**
     * The constructor appends ":name:", so a service named x logs with the prefix ":x:".
     */
    public String   logPrefix = "";
    /**
     * Set from answers of msgType 1 or 6 in dispatchResponse. In onRequestFailed a null value
     * alone sends a failure down the refresh path, unless the instance is in device token mode.
     */
    public String 	accessToken = null;
    public String 	refreshToken = null;
    protected final String appKey = WebServiceCtrl.getParameters().appKey;
    protected final String appSecret = WebServiceCtrl.getParameters().appSecret;
    protected final String deviceId = WebServiceCtrl.getParameters().deviceId;
    protected final String clientName = WebServiceCtrl.getParameters().clientName;
    /**
     * Type 1 never takes the refresh-token path in onRequestFailed, and type 2 is never
     * intercepted by interceptResponse.
     */
    public int type;	//1: device token mode, 2: widget instance


    //QUEUES
    protected NAOQueue          queue                   = null;
    /**
     * Guarded by synchronizing on the list itself; every reader and writer in this class takes
     * that lock, and notifyListeners removes each entry it fires.
     */
    public List<msgListenerStruct>    msgListeners      = new LinkedList<msgListenerStruct>();

    /**
     * Pairs one listener with the message types it waits for; a single entry can cover several
     * types.
     */
    public class msgListenerStruct{
        public msgListenerStruct(WebServiceMsgListenerBase pListener, int[] pMsgTypes) {
            listener = pListener;
            msgTypes = pMsgTypes;
        };
        public WebServiceMsgListenerBase listener;
        /**
         * setListener only replaces entries whose array holds exactly one type, so entries with
         * several types survive it.
         */
        int[] msgTypes;
    }



    /**
     * Builds the message queue with this object as its listener, then a Volley RequestQueue with
     * no cache and four network threads. Responses are delivered on a fixed pool of four threads
     * instead of the main thread, so dispatchResponse, onRequestFailed and every listener run off
     * the UI thread. If any Volley step throws, the exception is only logged.
     */
    public NAOAuth(String name, int pType)
    {
    	logPrefix += ":" + name + ":";
    	this.type = pType;

        // Created before the Volley setup, so the queue exists even when the setup below throws.
        queue = new NAOQueue(logPrefix, this);
        try
        {
            SSLSocketFactory.getDefault();
            // Connections always bypass any system proxy
            class ProxiedHurlStack extends HurlStack {
                @Override
                public final HttpURLConnection createConnection(final URL url) throws IOException {
                    final HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
                    return conn;
                }
            }
            HttpStack httpStack = new ProxiedHurlStack();
            Network network = new BasicNetwork(httpStack);
            // ExecutorDelivery with its own pool decides which thread runs the response and error
            // callbacks built in onQueueReady.
            requestQueue = new RequestQueue(new NoCache(), network, 4, new ExecutorDelivery(Executors.newFixedThreadPool(4)));

            // Starts the dispatcher threads; requests added in onQueueReady are only dispatched
            // once the queue is started.
            requestQueue.start();
        }
        catch (Exception e)
        {
            Log.e(e);
        }
    }

    private boolean hasPendingMsg(){
        return pendingMsg != null;
    }

    /**
     * Returns the parked message and clears the slot in one step, so a parked message is re-queued
     * or reported only once; returns null when nothing is parked.
     */
    private NAOMsg takePendingMsg(){
        NAOMsg takedMsg = null;
        if (pendingMsg != null){
            takedMsg = pendingMsg;
            pendingMsg = null;
        }
        return takedMsg;
    }

    RequestQueue requestQueue;
    /**
     * Clears listeners and queued messages and stops the queue, then marks every request already
     * handed to Volley as cancelled, so Volley skips delivering their responses.
     */
    public final void cancelAllRequests(){
        clearPendingRequests();
        requestQueue.cancelAll( new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                //Cancel every request
                return true;
            }
        });
    }

    /** The listener takes the next answer of one of these message types (notifyListeners). */
    public final void addListener(int[] msgTypes, WebServiceMsgListenerBase listener){
        // Same lock that notifyListeners holds while it removes entries.
        synchronized (msgListeners) {
            msgListeners.add(new msgListenerStruct(listener, msgTypes));
        }
    }

    /** The listener of one message type: it replaces the listeners set before for that type alone. */
    public final void setListener(int msgType, WebServiceMsgListenerBase listener){
        synchronized (msgListeners) {
            // Removal goes through the iterator; removing through the list while looping would
            // throw ConcurrentModificationException.
            for (Iterator<msgListenerStruct> it = msgListeners.iterator(); it.hasNext();) {
                int[] types = it.next().msgTypes;
                if (types.length == 1 && types[0] == msgType) {
                    it.remove();
                }
            }
            // The new entry is appended after the old single-type entries are gone, so exactly one
            // single-type entry for msgType remains.
            msgListeners.add(new msgListenerStruct(listener, new int[]{msgType}));
        }
    }

    /**
     * Shortcut that wraps one type in an array; unlike setListener it keeps earlier listeners for
     * the same type.
     */
    public final void addListener(int msgType, WebServiceMsgListenerBase listener){
        addListener(new int[]{msgType}, listener);
    }

    /** Queues a request of this message type with these parameters (keys and values in turn). */
    final void request(String url, int msgType, String... keysAndValues){
        HashMap<String, String> params = new HashMap<String, String>();
        // Reads keys and values in pairs; e.g. ("a","1","b","2","c") gives {a=1, b=2}, and the
        // lone trailing "c" is dropped. A repeated key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Only queued here; the HTTP call happens when the queue calls onQueueReady.
        queue.add(new NAOMsg(url, params, 2, msgType));
    }

    /** Drops every waiting request and listener of this service. */
    public final void cancelAll(){
        cancelAllRequests();
    }

    /** Queues a request of this message type; the listener takes its answer. */
    public final void send(String url, HashMap<String, String> params, int msgType, WebServiceMsgListenerBase listener){
        // The listener is registered before the message is queued, so it is already in place when
        // the answer arrives on a delivery thread.
        addListener(new int[]{msgType}, listener);
        queue.add(new NAOMsg(url, params, 2, msgType));
    }

    /**
     * Forgets both in-memory tokens and resets the stored refresh token that loadRefreshToken
     * reads back.
     */
    public final void clearTokens(){
        accessToken = null;
        refreshToken = null;
        WebServiceCtrl.refreshToken.reset();
    }

    /**
     * Reads the refresh token persisted by dispatchResponse. onRequestFailed calls this when the
     * in-memory token is null, so a token stored by another instance can be picked up.
     */
    public final void loadRefreshToken(){
        refreshToken = WebServiceCtrl.refreshToken.get();
    }
    
    /**
     * Derives one code from the JSON body and the throwable. It starts from the numeric code in
     * the error object; then a ServerError with HTTP status 500 to 599 replaces it with 9994. Only
     * if it is still null, an error string of invalid_grant or too_many_connections gives 9995,
     * one of the listed exception types gives 9998, and anything else gives 9999. With the lookups
     * done, e.g. status 503 replaces any JSON code with 9994, while status 404 keeps the JSON
     * code. Any exception inside falls back to 9999.
     */
    private int computeErrorCode(JSONObject response, Throwable se)
    {
        // A boxed Integer, so a missing JSON code can show up as null below.
        Integer ecode = 9999;
        try
        {
            // The same "error" key is read twice: as a string, which is compared with names below,
            // and as an object holding message and code.
            String jo_error   = UtilsJSON.getString(response,"error");
            JSONObject error = UtilsJSON.getJSONObject(response,"error");
            String jo_msg  = UtilsJSON.getString(error,"message");
            ecode = UtilsJSON.getInteger(error, "code");

            //if http error code is 50x, server error
            if(se instanceof ServerError) {
                ServerError exception = (ServerError) se;
                if(exception.networkResponse.statusCode >= 500 && exception.networkResponse.statusCode < 600) {
                    ecode = 9994;
                }
            }
            
            //High priorities instance errors (Can be positives)
            if (ecode == null)
            {
                if(jo_error != null && "invalid_grant".equals(jo_error))
                {
                    ecode = 9995;
                }
                else if(jo_error != null && "too_many_connections".equals(jo_error))
                {
                    ecode = 9995;
                }
                //Exceptions
                else if (ecode == null)
                {
                    // VolleyError is in this list, so any Volley failure without a JSON code or a
                    // known error name, including a 4xx ServerError, ends at 9998.
                    if (se != null && (se instanceof UnknownHostException || se instanceof ConnectException || se instanceof SocketTimeoutException || se instanceof VolleyError))
                    {
                        ecode = 9998;
                    }
                    else
                    {
                        ecode = 9999;
                    }
                }
            }

            if (ReleaseFlags.DEBUG){
                new StringBuilder()
                        .append(logPrefix)
                        .append("ecode:").append(ErrorCodes.getErrorName(ecode))
                        .append(" ( ").append(ecode).append(" )  ")
                        .append(",exception:").append(se)
                        .append(" jo_msg:").append(jo_msg)
                        .append(" ,errorJSON:").append(error);
            }

        }
        catch (Exception e) {
            new StringBuilder().append(logPrefix).append("catch exception!!!!");
            Log.e(e);
            ecode = 9999;
        }

        // Every branch above leaves a non-null value, so this unboxing cannot fail.
        return ecode.intValue();
    }

    
    //Helper method to parse FILEs
    private static Pair<String, File> parseFileParam(final String params)
    {
        String[] splitParam = params.split("\\|");
        String key = splitParam[0];
        String value = splitParam[1];

        File fileToUpload = new File(value);
        if ((fileToUpload.exists()) && (fileToUpload.isFile()))
        {
            try 
            {
            	new StringBuilder("Trying to add file to request : ").append(fileToUpload.getName());
                return new Pair<String, File>(key, fileToUpload);
            }
            catch (Exception e)
            {
            	new StringBuilder("Error while adding file to HTTP request : ").append(fileToUpload);
                Log.e(e);
            }
        }
        return null;
    }    
    
    /**
     * WARNING: this implementation could be unsafe in case of concurrent modification.
     * In fact if the original hashmap HM is modified during the copy, the result
     * may be inconsistent.
     */
    public static HashMap<String, String> copyNonNull(HashMap<String, String> hm)
    {
        // Drops null values, e.g. {a=1, b=null} gives {a=1}; getParams relies on this so the form
        // body never receives a null value.
        HashMap<String, String> result = new HashMap<String, String>();
        if (hm.size() > 0)
        {
            for (String key : hm.keySet())
            {
                String value = hm.get(key);
                if (value != null)
                {
                    result.put(key, value);
                }
            }
        }
        return result;
    }
    
    
    /**
     * Implemented per service. onRequestFailed calls it after parking the failed message, and the
     * parked message is re-queued when an answer of msgType 1 or 6 reaches dispatchResponse.
     */
    public abstract void refreshAccessToken();

    /**
     * Handles a successful body. With a direct listener, only a JSONWebServiceMsgListener receives
     * the parsed object, with code 0, and the queue is left alone. Otherwise the body is parsed,
     * tokens are taken from answers of msgType 1 or 6, listeners of msgType are notified with code
     * 0, and queue.stop() is called afterwards.
     */
    public final void dispatchResponse(byte[] response, final int msgType, WebServiceMsgListenerBase pDirectListener) {

        if (pDirectListener != null) {
            if (pDirectListener instanceof ImageWebServiceMsgListener) {
                //Nothing to dispatch
            }
            else if (pDirectListener instanceof JSONWebServiceMsgListener) {
                ((JSONWebServiceMsgListener) pDirectListener).onResult(UtilsJSON.createJSONObject(response), 0);
            }
            else if (pDirectListener instanceof GraphWebServiceMsgListener) {
                UtilsJSON.createJSONObject(response);
            }
            else if (pDirectListener instanceof WebServiceMsgWithFailCodeListener) {
                UtilsJSON.createJSONObject(response);
            }
        }
        else {

            //phase I: let's transform the result into a JSONObject
            JSONObject object = UtilsJSON.createJSONObject(response);

            //phase II: in case of get token let's retrieve the access token
            if ((msgType == 1) || (msgType == 6))
            {
                // Both tokens are overwritten even when a key is absent, so a token answer without
                // refresh_token leaves refreshToken null and nothing is persisted.
                accessToken = UtilsJSON.getString(object, "access_token");
                refreshToken = UtilsJSON.getString(object, "refresh_token");

                //Override default token
                if(refreshToken == null) {
                    new StringBuilder().append(logPrefix).append("refreshToken is null, skip stock it in Storage ! ( if its dev token => its okey ) ");
                }
                else {
                    // Persisted so that loadRefreshToken, called from onRequestFailed when
                    // refreshToken is null, can find it.
                    WebServiceCtrl.refreshToken.set(refreshToken);
                }

                /*
                    If a pending request is in place, we update the associated access token & re-add
                    that pending request in queue !
                 */
                if (hasPendingMsg()) {
                    // Only keys the parked message already carries are replaced, so a message
                    // without access_token does not gain one.
                    NAOMsg pendingQueueMessage = takePendingMsg();
                    if (pendingQueueMessage.params.containsKey("refresh_token"))
                    {
                        pendingQueueMessage.params.put("refresh_token",refreshToken);
                    }
                    if (pendingQueueMessage.params.containsKey("access_token"))
                    {
                        pendingQueueMessage.params.put("access_token",accessToken);
                    }
                    queue.add(pendingQueueMessage);
                    // Messages queued while the token was being renewed still carry the old
                    // values; this rewrites them in place. The double cast is an unchecked
                    // conversion, so every element must be a NAOMsg or the loop throws
                    // ClassCastException.
                    updateTokensInMsgs((List<NAOMsg>)(List<?>)queue.messages,accessToken,refreshToken);
                }
            }
            else {
                // Only non-token successes reset the counter. A token answer keeps the count left
                // by the failure that caused it, so the re-queued message runs with that reduced
                // count.
                loginRetriesLeft = 3;
            }

            //phase III: for each msg listener object, let's dispatch the result
            notifyListeners(object, 0, msgType);
            queue.stop();
        }
    }

    /**
     * Rewrites tokens inside each message's own params map, and only keys already present change;
     * e.g. a message holding only access_token still has no refresh_token afterwards.
     */
    private static void updateTokensInMsgs(List<NAOMsg> pMsgList, String accessToken, String refreshToken){
        if (pMsgList.size() > 0)
        {
            for (NAOMsg msg : pMsgList)
            {
                if (msg.params.containsKey("refresh_token"))
                {
                    msg.params.put("refresh_token",refreshToken);
                }
                if (msg.params.containsKey("access_token"))
                {
                    msg.params.put("access_token",accessToken);
                }
            }
        }
    }

    /**
     * Drops the listeners first, then the queued messages, then stops the queue. Requests already
     * handed to Volley are left alone; cancelAllRequests also cancels those.
     */
    private void clearPendingRequests(){
        clearListeners();

        queue.messages.clear();

        //stop the thread manually
        queue.stop();
    }

    private void clearListeners(){
        synchronized (msgListeners) {
            msgListeners.clear();
        }
    }


    /**
     * Decides whether an error answer is swallowed. Widget instances (type 2) always get their
     * error. Otherwise WebServiceCtrl.interceptMessage decides; when it returns true, all
     * listeners and queued messages of this instance are dropped and the caller returns without
     * notifying anyone.
     */
    private boolean interceptResponse(int ecode,int msg_id){
        boolean isWidgetInstance = this.type == 2;
        //If last activity refuse an intercepting msg...
        new StringBuilder().append(logPrefix).append("ecode:").append(ecode).append(" ,msg_id:").append(msg_id).append(" isWidget:").append(isWidgetInstance);

        //With Widget, dont intercept error code in case of Activity show failed operation !!!
        if(isWidgetInstance) {
            new StringBuilder().append(logPrefix).append("widget instance, lets return msg error code without interception ...");
            return false;
        }
        else if(WebServiceCtrl.interceptMessage(msg_id)) {
            new StringBuilder().append(logPrefix).append("Msg is intercepted, skip response to listener ...");

            //Don't forget to stop the queue anyways
            clearPendingRequests();
            return true;
        }
        new StringBuilder().append(logPrefix).append("Activity refuse intercept the msg, lets respose to listener ...");

        return false;
    }


    /**
     * Handles a failure in three phases: parse the body if there is one, derive ecode with
     * computeErrorCode, then choose what to do. A direct listener gets the error straight away
     * unless it is intercepted. In queue mode one attempt is spent first. Codes 1, 2 or 3, or a
     * missing access token, park the message and call refreshAccessToken, except in device token
     * mode. Codes 9998 or 9999, or no body, re-queue the message unchanged. Otherwise, or when
     * attempts run out, listeners get the error.
     */
    public final void onRequestFailed(Throwable se, byte[] response, String url, HashMap<String, String> msgMap, int msgType, WebServiceMsgListenerBase pDirectListener){

        //THREAT:phase I: let's transform the result into a JSONObject
        JSONObject joResponse = response != null ? UtilsJSON.createJSONObject(response) : null;

        //THREAT:phase II: let's search for the error code
        int ecode = computeErrorCode(joResponse, se);

        //THREAT:phase III: error handling
        try
        {
            new StringBuilder().append(logPrefix)
                               .append(" |HTTP RESPONSE: onFAILURE|")
                               .append(" msgType:").append(NAOMsg.getTypeName(msgType))
                               .append(", response:").append(response != null ? new String(response) : null)
                               .append(" ,ecode:").append(ecode)
                               .append(" msgReTriesLeft:").append(loginRetriesLeft);
        }
        catch (Exception e)
        {
            Log.e(e);
        }

        //CASE 1: IF it is direct response mode, DO NOT enqueue on a limited queue, just send back directly the error code!
        if (pDirectListener != null)
        {
            //Storm Control : if interception, bye
            if (interceptResponse(ecode,msgType)){ return; }

            //Populate Listeners
            if (pDirectListener instanceof ImageWebServiceMsgListener) {
                //No need to store error
            }
            else if (pDirectListener instanceof JSONWebServiceMsgListener) {
                ((JSONWebServiceMsgListener) pDirectListener).onResult(joResponse, ecode);
            }
            else if (pDirectListener instanceof GraphWebServiceMsgListener) {

            }
            else if (pDirectListener instanceof WebServiceMsgWithFailCodeListener) {

            }
            //Note: Dont Stop queue since no queue involved in this process...!
            return;
        }

        //CASE 2: queue usual mode
        boolean hasAccessToken = accessToken != null;
        boolean isDeviceTokenMode = this.type == 1;

        //THREAT: Phase 1: Reget access token & re-queue failed request
        loginRetriesLeft --;
        // E.g. a type 2 instance with accessToken null and ecode 9998 still takes the refresh
        // path, because the missing token alone is enough; a type 1 instance never does.
        boolean needRefreshTokenProcess = ( ecode == 3
                                            || ecode == 1
                                            || ecode == 2
                                            || ! hasAccessToken)
                                            && ! isDeviceTokenMode;
        if (needRefreshTokenProcess){
            new StringBuilder().append(logPrefix).append("TRY REFRESH TOKEN").append(" loginTries:").append(loginRetriesLeft);

            //THREAT: Add failed msg to failed msg list, this list will be purge if a refresh token succeed !
            if (loginRetriesLeft > 0)
            {
                //re-get refresh tokens in memory ( in case of two simultaneous failed instances )
                if(refreshToken == null){
                    loadRefreshToken();
                }

                //Stock failed message
                if (refreshToken != null)
                {
                    // Only one message can be parked. A second failure that arrives before the
                    // token answer is not stored, though refreshAccessToken is still called again
                    // below.
                    if (!hasPendingMsg() && pendingMsg == null){
                        // Wraps the same url and params map, so token rewrites in dispatchResponse
                        // reach this message.
                        pendingMsg = new NAOMsg(url, msgMap, 3, msgType);
                    }
                    refreshAccessToken();
                }
                else{
                    //THREAT: Phase 2: respose with last ecode ...
                    new StringBuilder().append(logPrefix).append("we have no tokens !!! Lets make the response with actual error");
                    // Reset so the next failure starts a fresh count of three.
                    loginRetriesLeft = 3;

                    //Storm Control : notify only if not intercepted
                    if (!interceptResponse(ecode,msgType)){
                        //notify directly, no pending on an exception based queue
                        notifyListenersWithPendingMsg(joResponse, ecode, msgType);
                    }
                }
            }
            else
            {
                //THREAT: Phase 2: respose with last ecode ...
                new StringBuilder().append(logPrefix).append("there is no tries left, notify user about login error");
                loginRetriesLeft = 3;

                //Storm Control : notify only if not intercepted
                if (!interceptResponse(ecode,msgType)){
                    //notify directly, no pending on an exception based queue
                    notifyListenersWithPendingMsg(joResponse, ecode, msgType);
                }
            }
        }
        //Phase 2 ( Exceptions & weird errors ) Retry request until Exceptions are solved or we get error in JSON format !
        else if ((ecode == 9999 || ecode == 9998 || response == null) && loginRetriesLeft > 0)
        {
            //MSG response is BAD, lets retry it & stop the queue..
            new StringBuilder().append(logPrefix).append("MSG response is BAD, lets retry it");
            // Re-queued with the same params map, which already holds app_version from the first
            // send. The attempts spent are not restored, so one first failure is followed by at
            // most two such re-sends.
            NAOMsg gotMsg = new NAOMsg(url, msgMap, 2, msgType);
            queue.add(gotMsg);
        }
        else
        {
            new StringBuilder().append(logPrefix).append("lets response with actual error :bgn");
            // Reset before notifying, so the next request starts with a full count.
            loginRetriesLeft = 3;

            //Storm Control : notify only if not intercepted
            if (!interceptResponse(ecode,msgType)){
                //notify Listener
                notifyListenersWithPendingMsg(joResponse, ecode, msgType);
            }

            new StringBuilder().append(logPrefix).append("lets response with actual error :end");
        }
        //Stop queue
        queue.stop();
    }

    /***
     * FOR THE NAO QUEUE ONLY ( CAN NOT BE USED FOR NAOQ image downloading )
     */
    @Override
    public final void onQueueReady() {
        //phase 1: let's get the latest message to worker with from the queue
        NAOMsg msg = (NAOMsg)queue.poll();
        //phase 2: let' stry to launch the connection
        String url = msg.url;
        // The message's own map, not a copy: the app_version added and the file key removed below
        // change the message itself, and the Volley callbacks read this same map later.
        final HashMap<String, String> msgMap = msg.params;
        final int msgType = msg.type;

        // Every message type except 150 carries app_version; on a re-sent message put replaces the
        // value instead of adding a second one.
        if (msgType != 150)
        {
            msgMap.put("app_version", WebServiceCtrl.getParameters().appVersion);
        }

        if (ReleaseFlags.DEBUG){
            for (Map.Entry<String, String> pair : msgMap.entrySet())
                if (pair.getValue() == null)
                {
                    new StringBuilder(" key:").append(pair.getKey()).append(" is empty!!!");
                }
            String paramsString = HttpUrlConnectionService.buildQuery(msgMap);
            new StringBuilder()
                    .append(logPrefix)
                    .append(" |HTTP REQUEST | msg:").append(NAOMsg.getTypeName(msgType))
                    .append(" ( id:").append(msgType).append(" )  ")
                    .append(",url: ").append(url)
                    .append("?").append(paramsString);
        }

        try {

            //Volley async HTTPS request!
            new StringBuilder().append(logPrefix)
                               .append("INET_CLIENT: VOLLEY HTTPS");

            Request request;
            // The special key holds "field|path". Removing it keeps it out of msgMap, which
            // MultipartRequest takes as the other fields.
            if(msgMap.containsKey("SPECIAL_TOKEN_FILE_UPLOAD")) {
                Pair<String, File> fromParseFileParam = parseFileParam(msgMap.remove("SPECIAL_TOKEN_FILE_UPLOAD"));
                if (fromParseFileParam == null) {
                    // Reports null JSON and code 9999 on a separate thread, off the thread that
                    // called onQueueReady; the return below skips Volley entirely.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            notifyListeners(null, 9999, msgType);
                            queue.stop();
                        }
                    }).start();
                    return;
                }


                request = new MultipartRequest(url,
                            fromParseFileParam.second,
                            fromParseFileParam.first,
                            msgMap,
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    new StringBuilder().append(logPrefix).append("onErrorResponse: error:").append(error);
                                    byte[] response = null;

                                    if (error != null && error.networkResponse != null)
                                        response = error.networkResponse.data;
                                    // The direct listener is null here, so a failed upload takes
                                    // the queue-mode path of onRequestFailed, with its retries and
                                    // token refresh.
                                    NAOAuth.this.onRequestFailed(error, response, url, msgMap, msgType, null);
                                }
                            },
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    // Volley's parsed result is turned back into bytes with the
                                    // platform default charset before dispatch.
                                    dispatchResponse(response.toString().getBytes(), msgType, null);
                                }
                            });
            }
            else {
                request =
                    new StringRequest(Request.Method.POST, url,
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    // Same success path as the upload: the string is turned back
                                    // into bytes and dispatched in queue mode.
                                    dispatchResponse(response.toString().getBytes(), msgType, null);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    new StringBuilder().append(logPrefix).append("onErrorResponse: error:").append(error);
                                    byte[] response = null;
                                    if (error != null && error.networkResponse != null)
                                        response = error.networkResponse.data;

                                    // The error body, when present, goes on so computeErrorCode
                                    // can read the JSON error and the HTTP status.
                                    onRequestFailed(error, response, url, msgMap, msgType, null);
                                }
                            })
                    {
                        @Override
                        protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
                            String parsed;
                            try {
                                // Decodes with the charset named in Content-Type, defaulting to
                                // UTF-8 when none is named; an unsupported charset falls back to
                                // the platform default.
                                parsed = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                parsed = new String(networkResponse.data);
                            }
                            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse));
                        }

                        @Override
                        public Map<String, String> getParams() {
                            // The form fields come from a null-free copy, so removing access_token
                            // does not touch msgMap, which must keep it for getHeaders and for
                            // token rewrites.
                            HashMap<String, String> copy = copyNonNull(msgMap);
                            //The access token is sent in the Authorization header instead
                            copy.remove("access_token");
                            return copy;
                        }

                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            // E.g. access_token "abc" gives the header "Authorization: Bearer
                            // abc"; the default headers are copied into a new HashMap before it is
                            // added. Without a token the default headers go out unchanged.
                            if(msgMap.get("access_token") != null){
                                Map<String, String> map = new HashMap<String, String>(super.getHeaders());
                                map.put("Authorization", "Bearer " + msgMap.get("access_token"));
                                return map;
                            }
                            else{
                                return super.getHeaders();
                            }
                        }
                    };
            }
            // A 30000 ms timeout and zero Volley retries, so each send is a single attempt and
            // repeats come only from onRequestFailed re-queueing the message.
            request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1.0f));
            requestQueue.add(request);

        }
        catch (Exception e)
        {
            new StringBuilder()
                .append(logPrefix)
                .append("exception:")
                .append(e.getMessage());
            // An exception while building the request is only logged; no listener is notified and
            // the queue is not stopped here.
            Log.e(e);
        }

    }
    
    /**
     * Calls, under the list lock, each listener whose entry names msg_type. Before each call the
     * first live entry with an equal listener is removed, which makes registrations one-shot.
     * GraphWebServiceMsgListener entries are removed but not called, and every other listener is
     * cast to JSONWebServiceMsgListener and receives the JSON and the code.
     */
    public final void notifyListeners(JSONObject json_result, int ecode, int msg_type)
    {
        try
        {
            synchronized (msgListeners) {

                // Iterates a snapshot, so the removals below do not disturb the loop. Java locks
                // are reentrant, so a listener may register again from onResult on the same
                // thread; its new entry is outside the snapshot and waits for the next answer.
                for (msgListenerStruct tmp_struct : new LinkedList<msgListenerStruct>(msgListeners))
                {
                    for (int i=0; i< tmp_struct.msgTypes.length; i++ )
                    {
                        // The inner loop does not stop after a match, so an entry that names
                        // msg_type twice fires twice.
                        if (msg_type == tmp_struct.msgTypes[i] )
                        {
                            WebServiceMsgListenerBase tmp_listener = tmp_struct.listener;
                            //prevent duplication of calls
                            for (Iterator<msgListenerStruct> it = msgListeners.iterator(); it.hasNext();){
                                msgListenerStruct msg = it.next();
                                // Matches by listener equality, not by entry: if one listener has
                                // two entries, the first in the list is removed even when it is
                                // not tmp_struct.
                                if (msg.listener.equals(tmp_listener)){
                                    it.remove();
                                    break;
                                }
                            }

                            if (!(tmp_struct.listener instanceof GraphWebServiceMsgListener)) {
                                ((JSONWebServiceMsgListener)(tmp_struct.listener)).onResult(json_result, ecode);
                            }
                        }
                    }
                }
            }

        }
        catch (ConcurrentModificationException e)
        {
        	// Logged and otherwise ignored; the notification pass ends here.
        	new StringBuilder().append(logPrefix).append("sync stop thread exception ... ok : ").append(e);
        }
        catch (Exception e)
        {
            Log.e(e);
        }

    }

    /**
     * Notify a message to all listeners
     */
    private void notifyListenersWithPendingMsg(JSONObject json_result, int ecode, int msg_type)
    {

        // When a message is parked, the error goes to that message's listeners, with null JSON,
        // instead of msg_type. E.g. a failure of token request 1 while message 20 is parked
        // notifies the listeners of 20 with (null, ecode) and none of 1. Taking the message also
        // clears pendingMsg, so a later failure can park again.
        NAOMsg failedMsg = null;

        if (hasPendingMsg())
        {
            failedMsg = takePendingMsg();
        }
        notifyListeners(failedMsg != null ? null : json_result, ecode, failedMsg != null ? failedMsg.type : msg_type);
    }


}
