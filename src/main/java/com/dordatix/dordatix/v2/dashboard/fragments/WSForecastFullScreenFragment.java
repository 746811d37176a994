/*
 * Shows the forecast as a full-screen overlay that opens with a circle growing from touchX, touchY
 * and closes with a circle shrinking onto a point before the fragment closes itself.
 * runWhenLaidOut wraps the caller's action so it runs when the opening animation ends, which also
 * sets revealed. Only once revealed is set does a tap on the scroll view start the closing
 * animation, and setPosition2 starts it from the screen centre. On phones the host is asked for
 * portrait while the fragment is shown and released on destroy. Below Lollipop, both animations
 * are skipped and the end action runs at once.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;

import java.lang.ref.WeakReference;

public class WSForecastFullScreenFragment extends WSForecastFragment {

  /**
   * Set when an animation's end action has run. It gates the tap-to-close handler, so taps during
   * the opening animation are ignored.
   */
  public boolean revealed = false;

  @Override
  final public int getContainerId() {
    return 2131362651;
  }


  @Override
  public final void onViewInflated(View view, Bundle savedInstanceState) {
    super.onViewInflated(view, savedInstanceState);
    if (((DordatixGenericActivity) getActivity()) != null  && ((DordatixGenericActivity) getActivity()).isActiveState()) {
      // Ten density-independent pixels converted to screen pixels, e.g. 30 px at density 3.0. A
      // touch that moves less than this on both axes counts as a tap.
      final float threshold = view.getContext().getResources().getDisplayMetrics().density * 10;

      if (UtilsScreen.isPhone(getContext())) {
        ((DordatixGenericActivity) getActivity()).requestOrientation("WSForecastFullScreenFragment", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }

      // The listener holds the fragment only weakly, so it does not keep the fragment reachable,
      // and it skips the close once the fragment is gone.
      final WeakReference<WSForecastFullScreenFragment> weakThis = new WeakReference<>(this);
      horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
        private int downX = 0, downY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (revealed) {
            // DOWN records the raw screen position, and UP measures its movement against that
            // position.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
              downX = (int) event.getRawX();
              downY = (int) event.getRawY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
              int deltaX = Math.abs(downX - (int) event.getRawX());
              int deltaY = Math.abs(downY - (int) event.getRawY());

              // A tap without noticeable movement closes the forecast from the touch point
              if (deltaX < threshold && deltaY < threshold && weakThis.get() != null) {
                weakThis.get().revealFromPoint((int) event.getRawX(), (int) event.getRawY());
                return true;
              }
            }
          }
          // Returning false leaves every other touch, including drags, to the scroll view.
          return false;
        }
      });
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // UNSPECIFIED is requested under the same tag that asked for portrait in onViewInflated.
    if (UtilsScreen.isPhone(getContext())) {
      ((DordatixGenericActivity) getActivity()).requestOrientation("WSForecastFullScreenFragment", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
  }

  @Override
  public final void runWhenLaidOut(final Runnable action) {
    super.runWhenLaidOut(new Runnable() {
      @Override
      public void run() {
        // The larger of the root's width and the forecast root's height, e.g. 1080 and 1920 give
        // 1920. The circle grows from radius 0 at the inherited touch point up to this size.
        int radius = Math.max(getRootView().getWidth(), forecastRootView.getHeight());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          animateCircularReveal(touchX, touchY, 0, radius, action);
        } else {
          revealWithoutAnimation(action);
        }
      }
    });
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void animateCircularReveal(int circleCenterX, int circleCenterY, float startRadius, float endRadius, final Runnable onEnd) {
    final Animator revealAnimation =
      ViewAnimationUtils.createCircularReveal(forecastRootView, circleCenterX, circleCenterY, startRadius, endRadius);
    revealAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    revealAnimation.setDuration(500);
    revealAnimation.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (onEnd != null) {
          onEnd.run();
          revealed = true;
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    revealAnimation.start();
  }

  /**
   * Path used where circular reveal is unavailable: the same contract as the animated path (run
   * the action, then mark revealed), but immediately.
   */
  private void revealWithoutAnimation(Runnable runnable) {
    if(runnable != null) {
      runnable.run();
      revealed = true;
    }
  }

  @Override
  public final void setPosition2(int position) {
    // Closes from the screen centre, e.g. a 1080 x 1920 screen gives (540, 960). The position
    // argument is not read.
    Context ctx = getActivity().getBaseContext();
    int screenWidth = UtilsScreen.getScreenWidth(ctx);
    int screenHeight = UtilsScreen.getScreenHeight(ctx);
    revealFromPoint(screenWidth / 2, screenHeight / 2);
  }

  private void revealFromPoint(int x, int y) {
    // isLoading stops a second close from starting while one is in flight. Nothing in this class
    // resets it, so each instance closes through this path at most once.
    if (!isLoading) {
      isLoading = true;
      int radius = Math.max(getRootView().getWidth(), forecastRootView.getHeight());
      final Runnable done = new Runnable() {
        @Override
        public void run() {
          // The fragment may have been detached, or the activity left its active state, during the
          // 500 ms animation. Hiding the root, stopping the tutorial and closing only happen if
          // both conditions still hold.
          if (isAttached() && ((DordatixGenericActivity) getActivity()).isActiveState()) {
            getRootView().setVisibility(View.GONE);
            WSTutoClickCtrl.getInstance().stopHandleTutorial(((DordatixGenericActivity) getActivity()));
            close();
          }
        }
      };

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // The radius runs from full size down to 0, shrinking the visible circle onto (x, y).
        animateCircularReveal(x, y, radius, 0, done);
      } else {
        revealWithoutAnimation(done);
      }
    }
  }
}
