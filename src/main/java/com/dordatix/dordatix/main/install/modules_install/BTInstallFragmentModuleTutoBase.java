/*
 * Instruction and waiting screen for one step of adding a module. It shows a picture, a label and
 * a countdown bar. The install flow drives it through sub-state codes: 1 starts a background
 * countdown that fills the bar over timeoutMillis, 2 swaps the bar for a spinner, 3 replaces the
 * label, 4 stops the countdown, 5 records the module type and chooses the step picture, 6 starts
 * the module search, and 10 pushes progress directly. The bar only ever moves forward. newInstance
 * passes the layout, drawable and label resources as arguments, and subclasses supply the pictures
 * for each module type and step.
 */
package com.dordatix.dordatix.main.install.modules_install;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types.ModulesInfoTypes;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.library.utils.Utils;
import com.dordatix.library.utils.UtilsCallAppropriateAPI;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.factory.WSBTInstallFragmentModuleTuto;
import com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl;
import com.dordatix.dordatix.main.install.modules_install.logic.ModulesSearchTimeoutListener;
import com.dordatix.dordatix.main.install.modules_install.logic.ModuleFoundListener;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;

public abstract class BTInstallFragmentModuleTutoBase extends NAInstallFragmentGenericBase {
    ImageView moduleImage;
    ProgressBar progressBar;
    ProgressBar indicator;
    TextView labelText;
    /**
     * Written from the calling thread and read in the background loop, hence volatile. State 1
     * resets it and state 4 sets it.
     */
    volatile boolean stopRequested = false;
    /**
     * Each state 1 increments this and the countdown captures the new value. An older loop exits
     * as soon as the two differ, so only the latest countdown keeps running.
     */
    volatile int countdownGeneration = 0;
    /**
     * Countdown length: 36000 ms, so the bar fills over 36 seconds.
     */
    long timeoutMillis = 36000L;
    /**
     * Replaced by state 5 and read by state 6, so a search started before any state 5 uses
     * eTYPE_UNKNOWN.
     */
    ModulesInfoTypes moduleType = ModulesInfoTypes.eTYPE_UNKNOWN;

    public BTInstallFragmentModuleTutoBase() {
    }

    /**
     * Always builds a WSBTInstallFragmentModuleTuto, and the final cast relies on it being a
     * subclass of this class. The three arguments set here are read back in onCreateView.
     */
    public static BTInstallFragmentModuleTutoBase newInstance(int fragmentValue, int drawableRes, int labelRes) {
        NAInstallFragmentGenericBase fragment = new WSBTInstallFragmentModuleTuto();

        // The fragment type is later matched in state 5 to choose the insert-batteries, approach
        // or waiting picture.
        fragment.fragmentInfo.type = fragmentValue;

        Bundle args = new Bundle();
        args.putInt("res_layout", 2130903128);
        args.putInt("res_drawable", drawableRes);
        args.putInt("res_text_down_label", labelRes);
        fragment.setArguments(args);
        return (BTInstallFragmentModuleTutoBase) fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        Bundle args = getArguments();

        // newInstance always sets all three keys; a fragment made another way would read 0 for any
        // key left out.
        int res_layout = args.getInt("res_layout");
        int res_drawable = args.getInt("res_drawable");
        int res_text_down_label = args.getInt("res_text_down_label");

        // Inflate the layout for this fragment
        View root = inflater.inflate(res_layout, container, false);

        moduleImage = (ImageView) root.findViewById(R.id.image);
        labelText = (TextView) root.findViewById(R.id.text_basses);
        progressBar = (ProgressBar) root.findViewById(R.id.countdown_progressbar);
        indicator = (ProgressBar) root.findViewById(R.id.loading_indicator);

        // The image and label are filled only when the inflated layout contains those views.
        if (moduleImage != null) {
            setIconDrawable(res_drawable);
        }

        CharSequence textLabel = NABaseApp.getContext().getResources().getText(res_text_down_label);

        String text = textLabel.toString();
        text = Utils.formatText(text);

        if (labelText != null) {
            labelText.setText(text);
        }
        return root;
    }

    /**
     * Used at creation and again from state 5, where it runs on the UI thread.
     */
    public final void setIconDrawable(int res_drawable) {
        Drawable drawable = NABaseApp.getDrawable(res_drawable);
        UtilsCallAppropriateAPI.setDrawable(moduleImage, drawable);
    }

    @Override
    public final void onSubStateChanged(int sub_state, final Object module_param) {
        new StringBuilder("sub_state:").append(sub_state).append(" module_param:").append(module_param);

        if (sub_state == 10) {
            // The parameter must be an Integer. Smaller values than the current progress are
            // ignored, and progressBar is not checked for null here.
            int progress = (Integer) module_param;
            if (progress > progressBar.getProgress())
                progressBar.setProgress(progress);
        } else if (sub_state == 1) {
            // The countdown starts only when the layout has a progress bar; the spinner is hidden
            // and the bar is shown from zero.
            if (progressBar != null) {
                progressBar.setProgress(0);
                indicator.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // A new generation ends a countdown still running from an earlier state 1. The
                // flag is cleared here, before the task is queued, so a later state 4 is kept.
                final int generation = ++countdownGeneration;
                stopRequested = false;

                // Fills the progress bar (0..100) over timeoutMillis unless a stop is requested
                new AsyncTask() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Object doInBackground(Object[] params) {
                        Long start = System.currentTimeMillis();
                        final Long end = start + timeoutMillis;
                        Long currentTimeMillis = System.currentTimeMillis();
                        int delay = 100;
                        // increment is the milliseconds per percent: 36000 / 100 = 360.
                        long increment = timeoutMillis / delay;

                        // The loop ends on timeout, on a stop request, or when a newer state 1 has
                        // changed the generation, and it publishes on every pass without a pause.
                        while (currentTimeMillis < end && !stopRequested && generation == countdownGeneration) {
                            // Progress is the elapsed time divided by increment. For example,
                            // 18000 ms elapsed gives 18000 / 360 = 50.
                            int progress = (int) ((timeoutMillis - (end - currentTimeMillis)) / increment);
                            publishProgress(new Integer[]{progress});
                            currentTimeMillis = System.currentTimeMillis();
                        }
                        // However the loop ended, delay's value of 100 is published, which fills
                        // the bar.
                        publishProgress(new Integer[]{delay});
                        return null;
                    }


                    @Override
                    protected void onProgressUpdate(Object[] values) {
                        // The cast works because each publishProgress call passes an Integer[] as
                        // its whole argument array.
                        Integer[] progress_array = (Integer[]) values;
                        super.onProgressUpdate(progress_array);
                        int progress = progress_array[0];
                        // Runs on the UI thread and only raises the bar, so late or repeated
                        // values never move it back.
                        if (progress > progressBar.getProgress()) {
                            progressBar.setProgress(progress);
                        }
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                    }

                }.execute(new Void[0]);

            }
        } else if (sub_state == 2) {
            // Posted to the UI thread because sub-states may arrive from other threads.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    indicator.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            });

        } else if (sub_state == 3) {
            try {
                // A parameter that is not a String fails this cast, and the exception is logged
                // instead of being thrown.
                final String text = (String) module_param;
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (labelText != null)
                            labelText.setText(text);

                    }
                });
            } catch (Exception e) {
                Log.exception(e);
            }

        } else if (sub_state == 4) {
            // The running loop sees this on its next pass and then publishes 100.
            stopRequested = true;
        } else if (sub_state == 6) {
            final InstallActivityBase activity = (InstallActivityBase) getActivity();
            WSInstModuleCtrl ctrl = WSInstModuleCtrl.getInstance();
            ModulesInfoTypes moduleType1 = this.moduleType;

            new StringBuilder("moduleType:").append(moduleType1);

            ObvezaBridgeFacade obvezaBridgeFacade = activity.getObvezaBridgeFacade();
            // The search steps init and continue are sent together. The found-listener carries the
            // type from the latest state 5, and both listeners get the controller and the
            // activity.
            ModulesSearchTimeoutListener ctrlListener = new ModulesSearchTimeoutListener(ctrl, activity);

            ModuleFoundListener moduleTypeListener = new ModuleFoundListener(ctrl, activity, moduleType1);


            obvezaBridgeFacade.obveza.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_MODULES_GET, 0, new ObvezaEtape[]{ObvezaEtape.MODULES_SEARCH_ETAP_INIT, ObvezaEtape.MODULES_SEARCH_ETAP_CONTINUE}, 1, null, moduleTypeListener, ctrlListener);
        } else if (sub_state == 5) {
            new StringBuilder("Module type : ").append(module_param);

            // Stored before the runnable is posted; the runnable reads the field when it runs.
            moduleType = (ModulesInfoTypes) module_param;
            try {

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        // Picks a picture by module type and by this fragment's step. Any other
                        // type or step keeps the current picture. The surrounding try covers only
                        // the posting, not errors inside run.
                        switch (moduleType) {
                            case eTYPE_INTERIEUR:
                                switch (InstallFragmentTypes.getByValue(fragmentInfo.type)) {
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES:
                                        setIconDrawable(getInteriorInsertBatteriesRes());
                                        break;
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH:
                                        setIconDrawable(getInteriorApproachRes());
                                        break;
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_WAITING:
                                        setIconDrawable(getInteriorWaitingRes());
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case eTYPE_EXTERIEUR:
                                switch (InstallFragmentTypes.getByValue(fragmentInfo.type)) {
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES:
                                        setIconDrawable(getExteriorInsertBatteriesRes());
                                        break;
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH:
                                        setIconDrawable(getExteriorApproachRes());
                                        break;
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_WAITING:
                                        setIconDrawable(getExteriorWaitingRes());
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case eTYPE_EXTERIEUR_PLUVMTR:
                                switch (InstallFragmentTypes.getByValue(fragmentInfo.type)) {
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES:
                                        setIconDrawable(getRainGaugeInsertBatteriesRes());
                                        break;
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH:
                                        setIconDrawable(getRainGaugeApproachRes());
                                        break;
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_WAITING:
                                        setIconDrawable(getRainGaugeWaitingRes());
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case eTYPE_EXTERIEUR_ANEMO:
                                switch (InstallFragmentTypes.getByValue(fragmentInfo.type)) {
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES:
                                        setIconDrawable(getAnemoInsertBatteriesRes());
                                        break;
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH:
                                        setIconDrawable(getAnemoApproachRes());
                                        break;
                                    case FRAGMENT_INSTALL_STATION_ADD_MODULE_WAITING:
                                        setIconDrawable(getAnemoWaitingRes());
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
            } catch (Exception e) {
                Log.exception(e);
            }

        }
    }

    @Override
    public final void onModelUpdate(ModelBase model) {
        // Each model update replays state 5 with the controller's current type, so the picture
        // follows the latest type.
        onSubStateChanged(5, WSInstModuleCtrl.getCurrentType());
    }

    /**
     * Subclasses return drawable resource ids, one for each of the four module types in each of
     * the three steps.
     */
    public abstract int getInteriorInsertBatteriesRes();

    public abstract int getExteriorInsertBatteriesRes();

    public abstract int getRainGaugeInsertBatteriesRes();

    public abstract int getAnemoInsertBatteriesRes();

    public abstract int getInteriorApproachRes();

    public abstract int getExteriorApproachRes();

    public abstract int getRainGaugeApproachRes();

    public abstract int getAnemoApproachRes();

    public abstract int getInteriorWaitingRes();

    public abstract int getExteriorWaitingRes();

    public abstract int getRainGaugeWaitingRes();

    public abstract int getAnemoWaitingRes();
}
