/*
 * Abstract base for install fragments that show an icon, a bottom HTML message and spinners, all
 * configured from fragment arguments when the view is created. Later view changes arrive through
 * updateFsmState as an int code with an optional param. Each handled code posts a Runnable to the
 * UI thread that shows or hides the small spinner, replaces the bottom message, or, for an added
 * module, swaps the icon and text by module type and this fragment's install type. onModelUpdate
 * starts the subclass-supplied animator once, and w() stops the animator and any pending task and
 * re-arms that one-shot start.
 */
package com.dordatix.dordatix.nslibrary.generic.install.fragments;

import android.animation.AnimatorSet;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.base_gui.interfaces.GenericViewCtrl;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types.ModulesInfoTypes;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.library.utils.Utils;
import com.dordatix.library.utils.UtilsBundle;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.R;

public abstract class BTInstallFragmentBase extends NAInstallFragmentGenericBase
{
    /**
     * Seventy-five seconds. It is static and non-final, so a change made through any instance or
     * subclass applies to all of them.
     */
    public static long timeoutMillis = 75000L;
    /**
     * View references filled in onCreateView; any of them stays null when the inflated layout
     * lacks the matching id.
     */
    ProgressBar smallSpinner;
    TextView bottomText;
    ImageView iconView;
    public ProgressBar progressBar;
    /**
     * Set to true by w(); nothing in this class sets it back.
     */
    boolean cancelled = false;
    /**
     * Supplied by subclasses; onModelUpdate starts it and w() cancels it, and both tolerate null.
     */
    protected AnimatorSet animator = null;
    /**
     * One-shot guard: true once onModelUpdate has tried to start the animator, and reset to false
     * by w().
     */
    protected boolean animationStarted = false;
    AsyncTask asyncTask = null;

    /**
     * Renders the string as HTML into the view. A null view or null string leaves the view
     * untouched, so a layout's own text survives when no message is configured.
     */
    public static void setHtmlText(TextView textView, String string) {
        if (textView != null && string != null) {
            textView.setText(Html.fromHtml(string));
        }
    }

    /**
     * Inflates the layout whose id is stored under bundleKeyRessourceLayout and wires the optional
     * icon, bottom text and spinners. That key must be present, because casting a null Integer to
     * int throws. The drawable, bottom-text and color keys are optional, and a resource id of 0
     * counts as absent.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final Bundle arguments = this.getArguments();
        final Integer layoutRes = UtilsBundle.getInteger(arguments, "bundleKeyRessourceLayout");
        final Integer drawableRes = UtilsBundle.getInteger(arguments, "bundleKeyRessourceDrawable");
        final Integer bottomTextRes = UtilsBundle.getInteger(arguments, "bundleKeyBottomText");
        final Integer spinnerColor = UtilsBundle.getInteger(arguments, "bundleKeySpinnerPrimaryColor");
        final View inflate = layoutInflater.inflate((int)layoutRes, viewGroup, false);
        this.iconView = (ImageView)inflate.findViewById(R.id.icon);
        this.bottomText = (TextView)inflate.findViewById(R.id.bottom_text);
        this.progressBar = (ProgressBar)inflate.findViewById(R.id.progress_bar);
        this.smallSpinner = (ProgressBar)inflate.findViewById(R.id.smallSpinner);
        if (this.smallSpinner != null && spinnerColor != null) {
            // SRC_ATOP tints only the drawable's opaque pixels, so the spinner keeps its shape
            // while taking the given color.
            this.smallSpinner.getIndeterminateDrawable().setColorFilter((int)spinnerColor, PorterDuff.Mode.SRC_ATOP);
        }
        if (this.iconView != null && drawableRes != null && (int)drawableRes != 0) {
            this.iconView.setImageResource((int)drawableRes);
        }
        String string = null;
        // The resource text goes through Utils.prepareHtml before rendering; with no text id the
        // string stays null and setHtmlText below does nothing.
        if (bottomTextRes != null && (int)bottomTextRes != 0) {
            string = Utils.prepareHtml(BApp.getInstance().getResources().getText((int)bottomTextRes).toString());
        }
        setHtmlText(this.bottomText, string);
        return inflate;
    }

    /**
     * Codes 102, 103, 105 and 106 each post their view changes to the UI thread with
     * runOnUiThread. Any other code, including 112 and 113, only contributes a name to a
     * description string and changes nothing on screen.
     */
    @Override
    public final void updateFsmState(final int state, final Object param) {
        final StringBuilder log = new StringBuilder();
        final StringBuilder append = log.append("updateFsmState:");
        String stateName = null;
        switch (state) {
            default: {
                stateName = GenericViewCtrl.stateName(state);
                break;
            }
            case 112: {
                stateName = "eUPDATE_VIEW_ANIMATION_SINGLE_SHOT";
                break;
            }
            case 113: {
                stateName = "eUPDATE_VIEW_ANIMATION_START_BLINKING";
                break;
            }
            case 102: {
                stateName = "eUPDATE_VIEW_PROGBAR_SMALL_SPINNER_ACTIVE";
                break;
            }
            case 106: {
                stateName = "eUPDATE_VIEW_PROGBAR_SMALL_SPINNER_DISABLE";
                break;
            }
            case 103: {
                stateName = "eUPDATE_VIEW_PROGBAR_UPDATE_BOTTOM_MSG";
                break;
            }
            case 105: {
                stateName = "eUPDATE_VIEW_PROGBAR_UPDATE_ADD_MODULE";
                break;
            }
        }
        append.append(stateName);
        log.append(" ( ").append(state).append(" )");
        log.append(" param:").append(param != null);
        // The nested tests route 102, then 103, then 105 or 106; for 102, 103 and 106 a null
        // activity means nothing is posted.
        if (state != 102) {
            if (state != 103) {
                if (state == 105) {
                    new StringBuilder("Module type : ").append(param);
                    // Code 105 needs a ModulesInfoTypes param; because this cast sits before the
                    // try, a different type throws ClassCastException out of the method.
                    final ModulesInfoTypes deviceType = (ModulesInfoTypes)param;
                    try {
                        // Anything thrown while posting, including from a null getActivity(), is
                        // logged and the method returns; exceptions inside run() happen later on
                        // the UI thread and are not caught here.
                        this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                final ModulesInfoTypes moduleType = deviceType;
                                // Only eTYPE_INTERIEUR changes the view. For the approach,
                                // insert-batteries and waiting fragment types it shows the
                                // checked-box icon and a 'frag :' label naming that type; exterior
                                // and other module types leave the view as is.
                                switch (moduleType) {
                                    default: {
                                        break;
                                    }
                                    case eTYPE_INTERIEUR: {
                                        switch (InstallFragmentTypes.getByValue(BTInstallFragmentBase.this.fragmentInfo.type)) {
                                            case FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH: {
                                                BTInstallFragmentBase.this.iconView.setImageResource(android.R.drawable.checkbox_on_background);
                                                setHtmlText(BTInstallFragmentBase.this.bottomText, "frag :" + InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH);
                                                break;
                                            }
                                            case FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES: {
                                                BTInstallFragmentBase.this.iconView.setImageResource(android.R.drawable.checkbox_on_background);
                                                setHtmlText(BTInstallFragmentBase.this.bottomText, "frag :" + InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES);
                                                break;
                                            }
                                            case FRAGMENT_INSTALL_STATION_ADD_MODULE_WAITING: {
                                                BTInstallFragmentBase.this.iconView.setImageResource(android.R.drawable.checkbox_on_background);
                                                setHtmlText(BTInstallFragmentBase.this.bottomText, "frag :" + InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_WAITING);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                    case eTYPE_EXTERIEUR:
                                    case eTYPE_EXTERIEUR_ANEMO:
                                    case eTYPE_EXTERIEUR_PLUVMTR: {
                                        switch (InstallFragmentTypes.getByValue(BTInstallFragmentBase.this.fragmentInfo.type)) {
                                            default: {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                    catch (Exception exception) {
                        Log.logException(exception);
                        return;
                    }
                }
                else if (state == 106) {
                    if (this.getActivity() != null) {
                        this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BTInstallFragmentBase.this.smallSpinner.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }
            else {
                try {
                    // Code 103 needs a String param; a non-String throws inside the try and is
                    // logged, and a null message leaves the current text in place.
                    final String msg = (String)param;
                    if (this.getActivity() != null) {
                        this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                setHtmlText(BTInstallFragmentBase.this.bottomText, msg);
                            }
                        });
                    }
                }
                catch (Exception exception2) {
                    Log.logException(exception2);
                }
            }
        }
        else if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the small spinner and, if the layout has a full progress bar, removes
                    // it from the layout with GONE.
                    BTInstallFragmentBase.this.smallSpinner.setVisibility(View.VISIBLE);
                    if (BTInstallFragmentBase.this.progressBar != null) {
                        BTInstallFragmentBase.this.progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Starts the animator on the first model update only. The flag is set even when no animator
     * exists yet, so an animator assigned later is not started here until w() resets the flag. An
     * animator that is already running is left alone.
     */
    @Override
    public final void onModelUpdate(final ModelBase modelBase) {
        if (!this.animationStarted) {
            this.animationStarted = true;
            if (this.animator != null && !this.animator.isRunning()) {
                this.animator.start();
            }
        }
    }

    /**
     * Resets the one-shot flag, marks the fragment cancelled, and cancels the async task with
     * interruption allowed before dropping the reference. Any exception from that is logged. The
     * animator is cancelled either way, because that call sits outside the try.
     */
    @Override
    public final void w() {
        try {
            this.animationStarted = false;
            this.cancelled = true;
            if (this.asyncTask != null) {
                this.asyncTask.cancel(true);
                this.asyncTask = null;
            }
        }
        catch (Exception exception) {
            Log.logException(exception);
        }
        if (this.animator != null) {
            this.animator.cancel();
        }
    }
}
