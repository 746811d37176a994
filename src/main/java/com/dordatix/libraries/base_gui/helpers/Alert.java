/*
 * Collects an alert dialog's settings in public fields and shows it on the main thread. Callers
 * set the fields, then call show, which copies them into the one builder and posts an
 * AlertShowRunnable; that runnable creates the dialog only while the activity is alive. The button
 * handlers read okListener and cancelListener when a button is tapped, so later changes to those
 * fields still take effect.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class Alert {

    public AlertDialog dialog;
    public CharSequence message;
    public AlertMsgLinkListener msgLinkListener;
    public AlertOkListener okListener;
    public AlertCancelListener cancelListener;
    public CharSequence title;
    public String okText;
    public String cancelText;
    public boolean cancelable = false;
    /**
     * Held weakly; isActivityAlive treats a cleared reference as a dead activity.
     */
    public WeakReference<Context> contextRef;
    public AlertDialog.Builder builder;
    public Integer iconRes;
    public Integer titleRes;
    public Handler handler;

    public Alert(Activity activity) {
        this.contextRef = new WeakReference<>(activity);
        builder = new AlertDialog.Builder(activity);
        // Button labels start as the platform's ok and cancel strings until the caller changes
        // them.
        this.okText = activity.getResources().getString(android.R.string.ok);
        this.cancelText = activity.getResources().getString(android.R.string.cancel);
        this.iconRes = null;
        this.handler = new Handler(Looper.getMainLooper());
        this.titleRes = null;

    }

    /**
     * True only when the referent still exists, is an Activity and is not finishing.
     */
    public final boolean isActivityAlive() {
        return contextRef.get() != null && contextRef.get() instanceof Activity && !((Activity) contextRef.get()).isFinishing();
    }

    /**
     * Builds the dialog from the fields as they are now (title, message, ok and cancel buttons,
     * cancelable) and shows it on the main thread, unless the activity is gone by then. The cancel
     * button is shown only when a cancel listener is set.
     */
    public void show() {
        // A title resource wins over the title text; with neither, the builder keeps any title it
        // was given by an earlier show.
        if (titleRes != null) {
            builder.setTitle(titleRes);
        } else if (title != null) {
            builder.setTitle(title);
        }
        if (iconRes != null) {
            builder.setIcon(iconRes);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(okText, new AlertOkClickListener(this));
        if (cancelListener != null) {
            builder.setNegativeButton(cancelText, new AlertCancelClickListener(this));
        }
        handler.post(new AlertShowRunnable(this));
    }

    public interface AlertOkListener {
        void onOk();
    }
    public interface AlertCancelListener {
        default void onCancel() {
        }
    }
    public interface AlertMsgLinkListener {
        void onLinkClicked(Link link);
    }

    public static class Link {
        public final String url;

        public Link(String url) {
            this.url = url;
        }
    }
}
