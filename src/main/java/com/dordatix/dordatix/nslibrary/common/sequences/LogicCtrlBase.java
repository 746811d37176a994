package com.dordatix.dordatix.nslibrary.common.sequences;

import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;

import org.json.JSONObject;

/**
 * Logic controller of the legacy app: the one object that the legacy web and install code hand
 * their results to. The app's own controller extends it (NABaseApp.getLogicCtrl()).
 */
public class LogicCtrlBase {

    /** One sequence of the installation's requests runs at a time, off the UI thread. */
    private static final com.dordatix.dispatch.DispatchQueue SEQUENCES =
            new com.dordatix.dispatch.DispatchQueue(LogicCtrlBase.class.getSimpleName(), com.dordatix.dispatch.DispatchQueueType.Serial);

    /** Runs a sequence (its requests to the station) after the sequences started before it. */
    public static void runSequence(Runnable sequence) {
        SEQUENCES.execute(sequence);
    }

    /**
     * Registered with the user's OAuth queue for the token messages (WebViewCtrl.refreshToken):
     * hands the refresh result on to the waiting listener. Two of them are equal when they wait for
     * the same listener on behalf of the same controller, so one waiting listener is registered once
     * (NAOAuth drops the entry after the first answer).
     */
    public static class GetAccessTokenListener implements JSONWebServiceMsgListener {
        private final LogicCtrlBase toNotify;
        private final JSONWebServiceMsgListener listener;

        public GetAccessTokenListener(LogicCtrlBase toNotify, JSONWebServiceMsgListener listener) {
            this.toNotify = toNotify;
            this.listener = listener;
        }

        @Override
        public void onResult(JSONObject response, int ecode) {
            if (listener != null) {
                listener.onResult(response, ecode);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GetAccessTokenListener)) {
                return false;
            }
            GetAccessTokenListener other = (GetAccessTokenListener) o;
            return toNotify == other.toNotify && listener == other.listener;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener);
        }
    }
}
