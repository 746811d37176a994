/*
 * Drives the dashboard's first-use hints and remembers which ones were finished. saveTutoState
 * writes each state's key to SharedStorage, and shouldShowTutorial reads those keys plus a
 * demo-mode setting to decide whether a hint is still due. showTutorial then starts the hint view,
 * star pulse or toast for a due hint, while showTutorials resets the views of the click hints
 * still due. Saving a state can chain straight on to the landscape hint. stopHandleTutorial
 * retries every pending hint at once. All callers share one instance, whose tutorialsCompleted
 * flag is set as a side effect of the storage check.
 */
package com.dordatix.dordatix.controllers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.nslibrary.depricated.ToastCtrl;
import com.dordatix.dordatix.nslibrary.depricated.utils.UtilsAnimation;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView;
import com.dordatix.dordatix.v2.dashboard.views.tuto.WSDashTutoPleaseClickView;
import com.dordatix.storage.SharedStorage;
import com.dordatix.utils.tools.NASingleton;

public class WSTutoClickCtrl {

    //<editor-fold desc="ENUM eTutoStates">
    public enum eTutoStates {
        /**
         * Each constant's key equals its own name and is the flag stored once that hint is done;
         * changing a key string would make an already finished hint count as due again.
         */
        eTutoFirstUseClickOutdoor("eTutoFirstUseClickOutdoor"),
        eTutoFirstUseClickForecast("eTutoFirstUseClickForecast"),
        eTutoFirstUseClickIndoor("eTutoFirstUseClickIndoor"),
        eTutoFirstUseClickDashMap("eTutoFirstUseClickDashMap"),
        eTutoFirstUseClickFavoriteStar("eTutoFirstUseClickFavoriteStar"),
        eTutoFirstUseTurnToLandscape("eTutoFirstUseTurnToLandscape"),
        eTutoFirstUseZoomPinch("eTutoFirstUseZoomPinch");

        String key;
        eTutoStates(String key) {
            this.key = key;
        }
    }
    //</editor-fold>

    private static NASingleton<WSTutoClickCtrl> instance = new NASingleton<WSTutoClickCtrl>()
    {
        @Override
        public final WSTutoClickCtrl init()
        {
            return new WSTutoClickCtrl();
        }
    };

    /**
     * Returns the one shared controller built by the NASingleton init above, so tutorialsCompleted
     * is shared by all callers.
     */
    public static WSTutoClickCtrl getInstance() {
        return instance.get();
    }

    /**
     * Set to true by shouldShowTutorial once all seven keys are stored, and nothing in this class
     * sets it back to false; while it is true, stopHandleTutorial does nothing.
     */
    public boolean tutorialsCompleted = false;

    /**
     * A null e stores nothing but is still passed to showNextTutorial, which ignores it; saving
     * outdoor or indoor can immediately show and save the landscape hint.
     */
    public final void saveTutoState(DordatixGenericActivity context, eTutoStates e) {
        if (e != null) {
            new StringBuilder().append("e:").append(e);
            SharedStorage storage = BaseGuiApp.getAppMgr().appMgr.getSharedStorage();
            // Stores e.key as a flag; shouldShowTutorial checks only whether the key is present,
            // never its value.
            storage.putTelephoneFlag(e.key);
        } else {
            new StringBuilder().append("e:").append(e ).append(" is empty, skip update!");
        }

        showNextTutorial(context, e);
    }

    /**
     * Resets rather than starts: for each of the five click hints still due, displayTutorial
     * clears its please-click view or stops the star pulse, and hints already saved are left
     * untouched.
     */
    public final void showTutorials(DordatixGenericActivity context) {
        displayTutorial(context, eTutoStates.eTutoFirstUseClickOutdoor);
        displayTutorial(context, eTutoStates.eTutoFirstUseClickForecast);
        displayTutorial(context, eTutoStates.eTutoFirstUseClickIndoor);
        displayTutorial(context, eTutoStates.eTutoFirstUseClickDashMap);
        displayTutorial(context, eTutoStates.eTutoFirstUseClickFavoriteStar);
    }

    /**
     * Retries every pending hint unless all seven are recorded as done; each showTutorial call
     * rechecks storage, so hints that are already saved are skipped one by one.
     */
    public final void stopHandleTutorial(DordatixGenericActivity context) {
        new StringBuilder().append("stopHandleTutorial:").append(tutorialsCompleted);

        if (!tutorialsCompleted) {
            if (context != null) {
                // in demo mode only the outdoor tutorial is shown
                boolean forDemo = (BaseGuiApp.getAppMgr().appMgr.getSettings().get("is_weathermap_demo_mode_app") != null);

                // forDemo depends only on whether the setting exists, not on its value.
                showTutorial(context, WSTutoClickCtrl.eTutoStates.eTutoFirstUseClickOutdoor);

                if (!forDemo) {
                    showTutorial(context, WSTutoClickCtrl.eTutoStates.eTutoFirstUseClickForecast);
                    showTutorial(context, WSTutoClickCtrl.eTutoStates.eTutoFirstUseClickIndoor);
                    showTutorial(context, WSTutoClickCtrl.eTutoStates.eTutoFirstUseClickDashMap);
                    showTutorial(context, WSTutoClickCtrl.eTutoStates.eTutoFirstUseClickFavoriteStar);
                }

                // The landscape hint is saved as soon as showTutorial returns true, which happens
                // whenever the hint is due, even on non-phones where no toast appears.
                if (showTutorial(context, WSTutoClickCtrl.eTutoStates.eTutoFirstUseTurnToLandscape)) {
                    saveTutoState(context, WSTutoClickCtrl.eTutoStates.eTutoFirstUseTurnToLandscape);
                }
            }
        }
    }

    //<editor-fold desc="HANDLING influencing views">
    private static void hidePleaseClick(DordatixGenericActivity context, int linID, eTutoStates e) {
        // Finds the container, then the hint view inside it, and calls resetTutorial. A missing
        // container or hint view is skipped, and a view of another type raises ClassCastException,
        // which is logged.
        if (context != null) {
            try {
                View handLayoutView = context.findViewById(linID);

                if (handLayoutView != null) {
                    WSDashTutoPleaseClickView pleaseClickView = (WSDashTutoPleaseClickView) handLayoutView.findViewById(R.id.dash_first_use_tutorial_id);
                    if (pleaseClickView != null) {
                        pleaseClickView.resetTutorial();
                    }
                } else {
                    new StringBuilder().append("not found handLayoutView for e:").append(e.toString());
                }
            }
            catch(Exception ex) {
                Log.e(ex);
            }
        } else {
            new StringBuilder().append("Context is null, skip action for e:").append(e.toString());
        }
    }

    /**
     * Mirrors hidePleaseClick, but hands e to the hint view through setTutorialElementID instead
     * of resetting it; the lookups and the error handling are the same.
     */
    private static void showPleaseClick(DordatixGenericActivity context, int linID, eTutoStates e) {
        if (context != null) {
            try {
                View handLayoutView = context.findViewById(linID);

                if (handLayoutView != null) {
                    WSDashTutoPleaseClickView pleaseClickView = (WSDashTutoPleaseClickView) handLayoutView.findViewById(R.id.dash_first_use_tutorial_id);
                    if (pleaseClickView != null) {
                        new StringBuilder().append("run anim for e:").append(e);
                        pleaseClickView.setTutorialElementID(e);
                    }
                } else {
                    new StringBuilder().append("not found handLayoutView for e:").append(e.toString());
                }
            }
            catch(Exception ex) {
                Log.e(ex);
            }
        } else {
            new StringBuilder().append("Context is null, skip action for e:").append(e.toString());
        }
    }

    /**
     * Asks the favorite-star view to reset its animator set; a null context or a missing view does
     * nothing, and exceptions are logged.
     */
    private static void stopFavoriteStarAnim(DordatixGenericActivity context) {
        if (context != null) {
            try {
                WSDashboardFavoriteStarView starVIew = (WSDashboardFavoriteStarView) context.findViewById(R.id.dash_favorite_star_lin_id);

                if (starVIew != null) {
                    starVIew.resetAnimatorSet();
                }
            } catch (Exception ex) {
                Log.e(ex);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Handling tutorial logic!">
    private boolean shouldShowTutorial(eTutoStates e) {
        // Reads all seven flags on every call; besides answering for e, it sets tutorialsCompleted
        // when every flag is present, so any query can flip that field. A null e throws at e.key.
        SharedStorage storage = BaseGuiApp.getAppMgr().appMgr.getSharedStorage();
        boolean rv = true;
        boolean resCondDirectClickOutdoor = storage.contains(eTutoStates.eTutoFirstUseClickOutdoor.key);
        boolean resCondDirectClickForecast = storage.contains(eTutoStates.eTutoFirstUseClickForecast.key);
        boolean resCondDirectClickIndoor = storage.contains(eTutoStates.eTutoFirstUseClickIndoor.key);
        boolean resCondDirectClickDashMap = storage.contains(eTutoStates.eTutoFirstUseClickDashMap.key);
        boolean resCondDirectClickFavoriteStar = storage.contains(eTutoStates.eTutoFirstUseClickFavoriteStar.key);

        boolean resCondIndirectTurnToLanscape = storage.contains(eTutoStates.eTutoFirstUseTurnToLandscape.key);
        boolean resCondIndnirectUseZoom = storage.contains(eTutoStates.eTutoFirstUseZoomPinch.key);

        boolean isDemoMode = (BaseGuiApp.getAppMgr().appMgr.getSettings().get("is_weathermap_demo_mode_app") != null);

        if (resCondDirectClickOutdoor && resCondDirectClickForecast && resCondDirectClickIndoor && resCondDirectClickDashMap && resCondDirectClickFavoriteStar && resCondIndirectTurnToLanscape && resCondIndnirectUseZoom) {
            tutorialsCompleted = true;
        }

        // A hint that is already saved is never due again; among unsaved hints, only landscape has
        // prerequisites, and all the others are due at once.
        if (storage.contains(e.key)) {
            rv=false;
        } else {
            switch (e) {
                case eTutoFirstUseTurnToLandscape:
                    boolean directMetOnce = false;
                    boolean demoBoth = false;

                    // in demo mode only the outdoor tutorial is shown
                    if (isDemoMode) {
                        // Example: in demo mode with only the outdoor flag stored, landscape is
                        // due; outside demo mode, with outdoor and indoor stored but forecast
                        // missing, it is not.
                        demoBoth = resCondDirectClickOutdoor;
                    } else {
                        // Only the first three click hints are required here; the dash-map and
                        // favorite-star flags are not.
                        directMetOnce = resCondDirectClickOutdoor && resCondDirectClickForecast && resCondDirectClickIndoor;
                    }

                    if ((demoBoth || directMetOnce)) {
                        rv = true;
                    }
                    else {
                        rv = false;
                    }
                    break;

                case eTutoFirstUseClickOutdoor:
                case eTutoFirstUseClickForecast:
                case eTutoFirstUseClickIndoor:
                case eTutoFirstUseClickDashMap:
                case eTutoFirstUseClickFavoriteStar:
                case eTutoFirstUseZoomPinch:
                    break;
            }
        }
        new StringBuilder().append("conditions click1,2,3,4,favorite,turn,pinch:").append
        (resCondDirectClickOutdoor).append(",").append(resCondDirectClickForecast).append
        (",").append(resCondDirectClickIndoor).append(",").append(resCondDirectClickDashMap).append(",").append(resCondDirectClickFavoriteStar).append(",")
                .append(resCondIndirectTurnToLanscape).append(",")
                .append(resCondIndnirectUseZoom).append(" rv:").append(rv).append(" for e:")
                .append(e);

        return rv;
    }

    /**
     * Starts the hint for e when shouldShowTutorial says it is due and returns true. It returns
     * false for a null context, a hint that is not due, or a caught exception. A true result does
     * not mean anything became visible: the favorite-star and landscape branches keep true even
     * when they show nothing.
     */
    public final boolean showTutorial(DordatixGenericActivity context, eTutoStates e) {
        boolean rv = true;

        if (context != null) {
            try {
                if (shouldShowTutorial(e)) {
                    switch (e) {
                        case eTutoFirstUseClickOutdoor:
                            // Click hints map to containers lin_1 to lin_4 in the order outdoor,
                            // forecast, indoor, dash map.
                            showPleaseClick(context, R.id.dash_tuto_lin_1_id, eTutoStates.eTutoFirstUseClickOutdoor);
                            rv = true;
                            break;
                        case eTutoFirstUseClickForecast:
                            showPleaseClick(context, R.id.dash_tuto_lin_2_id, eTutoStates.eTutoFirstUseClickForecast);
                            rv = true;
                            break;
                        case eTutoFirstUseClickIndoor:
                            showPleaseClick(context, R.id.dash_tuto_lin_3_id, eTutoStates.eTutoFirstUseClickIndoor);
                            rv = true;
                            break;
                        case eTutoFirstUseClickDashMap:
                            showPleaseClick(context, R.id.dash_tuto_lin_4_id, eTutoStates.eTutoFirstUseClickDashMap);
                            rv = true;
                            break;
                        case eTutoFirstUseClickFavoriteStar:
                            if (context != null) {
                                try {
                                    final WSDashboardFavoriteStarView starView = (WSDashboardFavoriteStarView) context.findViewById(R.id.dash_favorite_star_lin_id);

                                    if (starView != null) {
                                        // A new pulse is built only when none exists, the view is
                                        // attached and its favorite image is visible; otherwise an
                                        // existing set is restarted if it is idle.
                                        if ((starView.animatorSet == null && starView.attached && starView.favoriteImage.getVisibility() == View.VISIBLE)) {
                                            // pulse the star: scale up, then back down
                                            starView.animatorSet = new AnimatorSet();
                                            starView.setVisibility(View.VISIBLE);
                                            starView.setScaleX(1);
                                            starView.setScaleY(1);
                                            PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1.3F);
                                            PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1.3F);
                                            PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1);
                                            PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1);
                                            // scaleUp goes from the scale reset to 1 just above up
                                            // to 1.3, and scaleDown goes back to 1; each takes 500
                                            // ms, so one pulse lasts 1000 ms.
                                            ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(starView, scaleX1, scaleY1);
                                            ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(starView, scaleX2, scaleY2);
                                            scaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
                                            scaleUp.setInterpolator(new AccelerateDecelerateInterpolator());
                                            scaleDown.setDuration(500);
                                            scaleUp.setDuration(500);
                                            starView.animatorSet.playSequentially(scaleUp, scaleDown);
                                            // Restarting on every end makes the pulse loop for as
                                            // long as starView.animatorSet is non-null; once it is
                                            // null, the current cycle finishes without starting
                                            // again.
                                            starView.animatorSet.addListener(UtilsAnimation.createListener(new UtilsAnimation.Callback() {
                                                @Override
                                                public void onAnimationEnd() {
                                                    if (starView.animatorSet != null) {
                                                        starView.animatorSet.start();
                                                    }
                                                }
                                            }));

                                            if (starView.animatorSet != null) {
                                                starView.animatorSet.start();
                                            }
                                        } else if (starView.animatorSet != null) {
                                            if (!starView.animatorSet.isRunning() && !starView.animatorSet.isRunning()) {
                                                starView.animatorSet.start();
                                            } else {
                                                new StringBuilder().append("running:").append(starView.animatorSet.isRunning()).append(" started:")
                                                        .append(starView.animatorSet.isStarted());
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    Log.e(ex);
                                }
                            }
                            break;
                        case eTutoFirstUseTurnToLandscape:
                            // The toast appears only on phones, but rv stays true either way, so
                            // callers save this hint on other devices too.
                            if (UtilsScreen.isPhone(context)) {
                                ToastCtrl.showToast(context, 2131558756);
                            }
                            break;
                        case eTutoFirstUseZoomPinch:
                            ToastCtrl.showToast(context, 2131558755);
                            break;
                        default:
                            rv = false;
                    }
                } else {
                    rv = false;
                }
            }
            catch(Exception ex) {
                Log.e(ex);
                rv = false;
            }
        } else {
            rv = false;
        }

        new StringBuilder().append(":").append(rv).append(" for e:").append(e);

        return rv;
    }

    /**
     * Returns true when e is still due and, for click hints, resets its please-click view or stops
     * the star pulse; landscape and zoom return true with no view work. It has no context check or
     * try block of its own and relies on the helpers for both.
     */
    private boolean displayTutorial(DordatixGenericActivity context, eTutoStates e) {
        boolean rv = false;

        if (shouldShowTutorial(e)) {
            switch (e) {
                case eTutoFirstUseClickOutdoor:
                    hidePleaseClick(context, R.id.dash_tuto_lin_1_id, eTutoStates.eTutoFirstUseClickOutdoor);
                    rv = true;
                    break;
                case eTutoFirstUseClickForecast:
                    hidePleaseClick(context, R.id.dash_tuto_lin_2_id, eTutoStates.eTutoFirstUseClickForecast);
                    rv = true;
                    break;
                case eTutoFirstUseClickIndoor:
                    hidePleaseClick(context, R.id.dash_tuto_lin_3_id, eTutoStates.eTutoFirstUseClickIndoor);
                    rv = true;
                    break;
                case eTutoFirstUseClickDashMap:
                    hidePleaseClick(context, R.id.dash_tuto_lin_4_id, eTutoStates.eTutoFirstUseClickDashMap);
                    rv = true;
                    break;
                case eTutoFirstUseClickFavoriteStar:
                    stopFavoriteStarAnim(context);
                    rv = true;
                    break;
                case eTutoFirstUseTurnToLandscape:
                    rv = true;
                    break;
                case eTutoFirstUseZoomPinch:
                    rv = true;
                    break;
            }
        }

        return rv;
    }

    /**
     * Only outdoor and indoor lead on: each tries the landscape hint and saves it if shown. Saving
     * landscape calls back here with that state, which breaks, so the chain stops after one step.
     * Forecast does not trigger the check. For example, outside demo mode, finishing outdoor,
     * indoor, then forecast leaves landscape for stopHandleTutorial, while finishing forecast
     * before indoor shows it on the indoor save.
     */
    private void showNextTutorial(DordatixGenericActivity context, eTutoStates e) {
        if (e != null) {
            switch (e) {
                case eTutoFirstUseClickOutdoor:
                case eTutoFirstUseClickIndoor:
                    if (showTutorial(context, WSTutoClickCtrl.eTutoStates.eTutoFirstUseTurnToLandscape)) {
                        saveTutoState(context, WSTutoClickCtrl.eTutoStates.eTutoFirstUseTurnToLandscape);
                    }

                    break;
                case eTutoFirstUseTurnToLandscape:
                    break;
            }
        }
    }
    //</editor-fold>
}
