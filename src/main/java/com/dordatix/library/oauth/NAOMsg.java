package com.dordatix.library.oauth;

import com.dordatix.queue.interfaces.NAOGenericMsg;

import java.util.HashMap;

/**
 * One request waiting in an NAOAuth queue: the url, its form parameters (the token keys are
 * rewritten in place after a token refresh), the queue priority (3 goes to the head of the queue,
 * 2 to its tail) and the message type that routes the answer to the listeners registered for it.
 */
public class NAOMsg extends NAOGenericMsg {

    public final String url;
    public final HashMap<String, String> params;
    public final int type;

    public NAOMsg(String url, HashMap<String, String> params, int priority, int type) {
        this.url = url;
        this.params = params != null ? params : new HashMap<String, String>();
        this.priority = priority;
        this.type = type;
    }

    /** Name of a message type for the request log; 6 is the token refresh that NAOAuthUser queues. */
    public static String getTypeName(int type) {
        if (type == 6) {
            return "REFRESH_TOKEN";
        }
        return "MSG_" + type;
    }
}
