package com.dordatix.library.oauth.interfaces;

import org.json.JSONObject;

/**
 * Receives a web service response as JSON with its error code (0 on success). Implementations
 * override one of the three methods; onResult, which WebServiceCtrl calls, hands on to
 * onResponse, which hands on to onMessage.
 */
public interface JSONWebServiceMsgListener extends WebServiceMsgListenerBase {

    default void onResult(JSONObject response, int ecode) {
        onResponse(response, ecode);
    }

    default void onResponse(JSONObject response, int ecode) {
        onMessage(response, ecode);
    }

    default void onMessage(JSONObject response, int ecode) {}
}
