/*
 * Drives the entry screen's states through GenericViewCtrl. The constructor fixes the state range
 * at 0 to 1, starts at 0 and builds the main-menu view from the app's entry view factory.
 * showState picks slide animations by direction, and getStateName maps state numbers to names.
 */
package com.dordatix.dordatix.nslibrary.depricated.views.entry;

import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.dordatix.libraries.base_gui.interfaces.GenericSingleView;
import com.dordatix.libraries.base_gui.interfaces.GenericViewCtrl;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.EntryPointActivityBase;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.R;

/**
 * Controller for the view flipper
 * Makes the transition between the entry single views
 */
public class EntryViewCtrl extends GenericViewCtrl
{

    // ----------------------------------------------------------------------------------------
    //                                 Construction
    // ----------------------------------------------------------------------------------------
    public EntryViewCtrl(EntryPointActivityBase entryActivity){
        super(Log.getLogger(4),entryActivity);

        state=0;//  always start with the first view 0

        minState =0;
        // The range 0 to 1 matches the two names getStateName knows.
        maxState =1;

        // -1 is no view id, so no flipper is found here
        viewFlipper = (ViewFlipper) entryActivity.findViewById(-1);

		// The views array holds one view: the main menu the factory creates for this activity.
		views = new GenericSingleView[]{NABaseApp.getEntryPointViewFactory().createMainMenu(entryActivity)};
    }



    // ----------------------------------------------------------------------------------------
    //                                 Impl
    // ----------------------------------------------------------------------------------------
    @Override
    public final void showState(int newState){
        // A higher target state slides left; a lower or equal one slides right, so showing the
        // current state again counts as going back. Example: from 0 to 1 loads push_left_in and
        // push_left_out.
        if(state < newState) {
            // The flipper lookup in the constructor can yield null, so each animation change is
            // guarded.
            if(viewFlipper != null) {
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_in ));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_out));
            }
        } else {
            if(viewFlipper != null) {
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_in));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_out));
            }
        }
    }

    @Override
    public final String getStateName(int state) {
        switch(state){

            case 0: return "eSTATE_MAINMENU";
            case 1: return "eSTATE_PLEASE_INST";

            // Any state other than 0 or 1 has no name and yields null.
            default: return null;
        }
    }
}
