/*
 * Shows a tutorial arrow that slides left and back in an endless loop to hint at a scroll.
 * setActionType records the tutorial step and posts the animation build to the view's handler,
 * where the animator set is created only once while holding a shared lock. The set's listener
 * restarts it for as long as the animatorSet field stays non-null. onDetachedFromWindow clears
 * that field under the same lock and cancels the set, which ends the loop, so a later
 * setActionType builds a fresh one.
 */
package com.dordatix.dordatix.v2.dashboard.views.tuto;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.dordatix.interfaces.GenericListener;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.nslibrary.depricated.utils.UtilsAnimation;

public class WSDashTutoArrowScrollClickView extends RelativeLayout {
    public WSDashTutoArrowScrollClickView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public WSDashTutoArrowScrollClickView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Distance du scroll à parcourir pour faire percer la fleche en dehors du tuto.
     */
    int scrollDistance = 20;

    /**
     * Guards animatorSet so the posted build in setActionType and the teardown in
     * onDetachedFromWindow never interleave.
     */
    Object lock = new Object();

    WSTutoClickCtrl.eTutoStates tutoState = null;
    /**
     * Non-null while the looping animation exists; the listener restarts the set only while this
     * stays set, and detaching resets it to null.
     */
    AnimatorSet                   animatorSet;

    /**
     * Permet de choisir le type d'animation pour la fleche
     * @param actionType
     */
    public void setActionType(WSTutoClickCtrl.eTutoStates actionType) {
        new StringBuilder().append("e:").append(actionType).toString();
        this.tutoState = actionType;

        new StringBuilder().append("e:").append(this.tutoState).toString();
        // Expects the view to be attached, because the post goes through getHandler() with no null
        // check.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // Prevents a second set from being built: repeated calls while the loop is
                    // alive only replace tutoState.
                    if (animatorSet == null) {
                        setVisibility(View.VISIBLE);

                        animatorSet = new AnimatorSet();
                        // Looked up by id among this layout's children; the two animators below
                        // move this image, not the layout itself.
                        View pointer = findViewById(R.id.imageTutoArrow);
                        new StringBuilder().append("start anim for e:").append(tutoState).toString();

                        int scrollDistanceInPixel = UtilsScreen.dpToPx(scrollDistance, WSApplication.ctx());

                        // The arrow's translationX starts from 0, its layout position,
                        // and moves scrollDistanceInPixel to the left before coming back.
                        ObjectAnimator anim1 = ObjectAnimator.ofFloat(pointer, "translationX", new float[]{0, -scrollDistanceInPixel});
                        // The second half returns the arrow to its layout position, so each cycle
                        // ends where the next begins and the restarted loop has no jump.
                        ObjectAnimator anim2 = ObjectAnimator.ofFloat(pointer, "translationX", new float[]{-scrollDistanceInPixel, 0});
                        animatorSet.playSequentially(anim1, anim2);
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        // On an AnimatorSet this sets each child's duration, so one
                        // slide-out-and-back cycle takes 2000 ms, not 1000.
                        animatorSet.setDuration(1000);

                        animatorSet.addListener(UtilsAnimation.createEndListener(new GenericListener() {
                            @Override
                            public void onEvent(Object event) {
                                new StringBuilder().append("endAnim animSet:").append(animatorSet != null).append(" for e:").append(tutoState).toString();
                                // onDetachedFromWindow clears the field before it cancels, so this
                                // check is what stops the endless restart.
                                if(animatorSet != null) {
                                    new StringBuilder().append("restart anim for e:").append(tutoState).toString();
                                    animatorSet.start();
                                }

                            }
                        }));
                        new StringBuilder().append("start() anim for e:").append(tutoState).toString();
                        animatorSet.start();
                    }
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        synchronized (lock) {
            // The field is nulled before cancel() so that if cancelling delivers the listener's
            // callback, it sees null and does not start the set again.
            AnimatorSet set = animatorSet;
            animatorSet = null;
            if (set != null) {
                set.cancel();
            }
        }
        super.onDetachedFromWindow();
    }
}
