/*
 * Shows a formatted error as a banner that slides down from the top of a container, stays for a
 * set time, then slides back up and is removed. A crouton shown while another is visible waits in
 * ErrorCroutonManager's queue. Each crouton, once dismissed, calls the manager's listener, which
 * attaches the next one. The delay is posted through a Handler on the main looper.
 */
package com.dordatix.base.kit.ui.error.crouton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.dordatix.base.kit.ui.R;
import com.dordatix.base.model.error.FormattedError;

public final class ErrorCrouton {

    /**
     * Milliseconds the banner stays fully shown, between its slide-in and its slide-out.
     */
    int duration;
    Interpolator interpolator;
    Handler handler;

    //Default values for duration
    public static final int LENGTH_SHORT = 2000;
    /**
     * For example, LENGTH_LONG keeps the banner on screen for 5000 ms plus 300 ms in and 300 ms
     * out, 5600 ms in all.
     */
    public static final int LENGTH_LONG = 5000;

    /**
     * Measured height of the view, used as the off-screen offset for both slides.
     */
    int height;
    ViewGroup container;
    ErrorCroutonView view;
    /**
     * Set only when this crouton becomes the active one, and notified after its view is removed.
     */
    LifeCycleListener lifeCycleListener;

    private ErrorCrouton(Context context, FormattedError error, int duration, ViewGroup container) {
        this.handler = new Handler(Looper.getMainLooper());
        this.view = new ErrorCroutonView(context);
        view.presentViewModel(error);

        // Elevation exists only from Lollipop on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(context.getResources().getDimensionPixelOffset(R.dimen.kui_crouton_elevation));
        }
        this.duration = duration;
        this.container = container;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public static ErrorCrouton makeError(Context context, FormattedError error, int duration, ViewGroup container) {
        return new ErrorCrouton(context, error, duration, container);
    }

    public final void show() {
        ErrorCroutonManager manager = ErrorCroutonManager.getInstance();
        // An empty queue means nothing is showing, so this crouton attaches now. Otherwise it
        // waits until the manager's listener attaches it.
        if (manager.queue.isEmpty()) {
            lifeCycleListener = manager.lifeCycleListener;
            attach();

        }
        // Added after attaching, so the crouton on screen is always the queue head that
        // onDismissed polls.
        manager.queue.add(this);

    }

    final void attach() {
        if (container == null) {
            throw new IllegalStateException("viewGroup can't be null !");
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        container.addView(view, params);
        // The height is unknown until layout, so the animation starts from the first global layout
        // callback.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so that later layouts do not restart the animation.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = view.getHeight();
                // Starts fully above its resting spot, offset by its own height.
                view.setTranslationY(-height);
                view.animate().translationY(0).setDuration(300).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After the slide-in ends, waits duration ms before sliding out.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.animate().translationY(-height).setDuration(300).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // The view leaves the container before the manager is
                                        // told, so the next crouton does not overlap it.
                                        container.removeView(view);
                                        if (lifeCycleListener != null) {
                                            lifeCycleListener.onDismissed();
                                        }
                                    }
                                }).start();
                            }
                        }, duration);
                    }
                }).start();
            }
        });
    }

    interface LifeCycleListener {
        void onDismissed();
    }

}
