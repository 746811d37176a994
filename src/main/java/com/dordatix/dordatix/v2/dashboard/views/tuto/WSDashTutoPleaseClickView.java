/*
 * Pulses a tutorial hint that asks the user to tap it, and dismisses it on the first touch. The
 * pulse starts only once a tutorial step is set and the view is attached, whichever happens last:
 * setTutorialElementID and onAttachedToWindow both call startPleaseClickAnimation. That method
 * posts the build of a looping shrink-and-grow set, done under a shared lock. The loop restarts
 * itself while the set field is non-null, the view is attached and the hosting activity reports an
 * active state. A touch down records the step with WSTutoClickCtrl, stops the loop, clears the
 * step and shrinks the view to nothing before hiding it.
 */
package com.dordatix.dordatix.v2.dashboard.views.tuto;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.dordatix.interfaces.GenericListener;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.nslibrary.depricated.utils.UtilsAnimation;

public class WSDashTutoPleaseClickView extends LinearLayout {

    public WSDashTutoPleaseClickView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public WSDashTutoPleaseClickView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Serializes the building, restarting and clearing of animatorSet among the runnables posted
     * by startPleaseClickAnimation and resetTutorial.
     */
    final   Object                  lock = new Object();
    /**
     * Tutorial step shown by this hint; while it is null the pulse does not start, and it is the
     * value handed to saveTutoState on a touch.
     */
    WSTutoClickCtrl.eTutoStates tutoState;
    /**
     * Null means there is no pulse loop; the end listener only restarts a non-null set, so
     * clearing this field is how the loop is stopped.
     */
    AnimatorSet                     animatorSet;
    /**
     * Taille de la pulsation en dp
     */
    int pulseSize = 10;

    public void setTutorialElementID(WSTutoClickCtrl.eTutoStates elemId) {
        this.tutoState = elemId;
        startPleaseClickAnimation();
    }

    /**
     * Set and cleared by the attach and detach callbacks; the pulse neither starts nor restarts
     * while it is false.
     */
    boolean attached = false;


    private void startPleaseClickAnimation() {
        // Returns quietly when something is missing; the matching callback, onAttachedToWindow or
        // setTutorialElementID, calls again once that piece arrives.
        if (tutoState == null || attached == false || getHandler() == null) {
            return;
        }

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                synchronized (lock) {
                    Log.setLogLevel(android.util.Log.INFO);
                    new StringBuilder().append("e:").append(tutoState).toString();
                    // Rechecks attached inside the posted runnable, because the view may have been
                    // detached between the post and its run.
                    if (animatorSet == null && attached) {
                        animatorSet = new AnimatorSet();
                        setVisibility(View.VISIBLE);

                        int pulseSizeInPixel = UtilsScreen.dpToPx(pulseSize, WSApplication.ctx());

                        int[] viewLocation = new int[]{0, 0};
                        getLocationOnScreen(viewLocation);

                        // Restores full size before pulsing, since an earlier touch leaves the
                        // view scaled to 0.
                        setScaleX(1.f);
                        setScaleY(1.f);

                        // Only end values are given, so each animator starts from the current
                        // scale: one cycle goes from 1 to 0.9 in 500 ms and back to 1 in 500 ms,
                        // 1000 ms in all.
                        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                                WSDashTutoPleaseClickView.this,
                                PropertyValuesHolder.ofFloat("scaleX", (float) 0.9),
                                PropertyValuesHolder.ofFloat("scaleY", (float) 0.9));
                        ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(
                                WSDashTutoPleaseClickView.this,
                                PropertyValuesHolder.ofFloat("scaleX", 1.f),
                                PropertyValuesHolder.ofFloat("scaleY", 1.f));
                        scaleUp.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleUp.setDuration(500);
                        scaleDown.setDuration(500);

                        animatorSet.playSequentially(scaleDown, scaleUp);

                        animatorSet.addListener(UtilsAnimation.createEndListener(new GenericListener() {
                            @Override
                            public void onEvent(Object event) {
                                DordatixGenericActivity activity = null;
                                if (getContext() != null && getContext() instanceof DordatixGenericActivity) {
                                    activity = (DordatixGenericActivity) getContext();
                                }
                                // Restarts only while the set is still current, the view is
                                // attached and the hosting activity is active; with any other kind
                                // of context the loop ends after one cycle.
                                if (animatorSet != null && attached && activity != null && activity.isActiveState()) {
                                    animatorSet.start();
                                }
                            }
                        }));
                        if (animatorSet != null) {
                            animatorSet.start();
                        }
                    } else if (animatorSet != null && !animatorSet.isRunning() && !animatorSet.isRunning()) {
                        animatorSet.start();
                    }
                }

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new StringBuilder().append("e:").append(tutoState).toString();
        attached = true;
        startPleaseClickAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;

    }

    /**
     * Clears the step and the set reference on the UI thread under the lock, and does nothing if
     * there is no handler. It does not cancel a running set, but once the field is null the end
     * listener stops restarting it.
     */
    public final void resetTutorial() {
        if (getHandler() != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (tutoState != null) {
                            tutoState = null;
                            if (animatorSet != null) {
                                animatorSet = null;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN && getContext() != null) {
            // Assumes the context is a DordatixGenericActivity. The step is saved on touch down,
            // before the view hides.
            WSTutoClickCtrl.getInstance().saveTutoState((DordatixGenericActivity) getContext(), tutoState);
            // The field is nulled before cancel() so that an end callback triggered by the cancel
            // finds null and does not restart the pulse.
            if (animatorSet != null) {
                AnimatorSet pulse = animatorSet;
                animatorSet = null;
                pulse.cancel();
            }
            //Indique au view de flager qu'il n'est plus disponible.
            resetTutorial();

            int[] viewLocation = new int[]{0, 0};
            getLocationOnScreen(viewLocation);

            // A single end value shrinks the view from its current scale to 0 in 250 ms. The view
            // then goes GONE and stays at scale 0 until startPleaseClickAnimation resets it.
            ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                    WSDashTutoPleaseClickView.this,
                    PropertyValuesHolder.ofFloat("scaleX", 0),
                    PropertyValuesHolder.ofFloat("scaleY", 0));
            scaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleDown.setDuration(250);
            scaleDown.addListener(UtilsAnimation.createEndListener(new GenericListener() {
                @Override
                public void onEvent(Object event) {
                    setVisibility(GONE);
                }
            }));
            scaleDown.start();

        }

        // Passes the event on, so the superclass's touch and click handling still applies to the
        // same touch.
        return super.onTouchEvent(event);
    }

}
