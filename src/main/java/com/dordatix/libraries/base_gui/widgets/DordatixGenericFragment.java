/*
 * Base fragment that records the last lifecycle callback it saw as an integer state. It also gives
 * subclasses a main-thread Handler, a root view slot and an attachment check. Each overridden
 * callback calls the private setFragmentState before super, and isActiveState reads the stored
 * code. onViewInflated is an empty hook for subclasses; NAGFragment calls it right after inflating
 * rootView.
 */
package com.dordatix.libraries.base_gui.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;
import com.dordatix.libraries.base_gui.interfaces.IFragmentItemCtrl;
import com.dordatix.library.utils.log.ReleaseFlags;

public abstract class DordatixGenericFragment extends Fragment implements IFragmentItemCtrl {
    /**
     * Bound to the main looper in onCreate, so posted work runs on the UI thread whichever thread
     * posts it; it is null before onCreate.
     */
    protected Handler handler;
    String tag;
    /**
     * False by default, which skips the transition text in setFragmentState even when
     * ReleaseFlags.debugLogs is on.
     */
    boolean logEnabled = false;
    private boolean stateFlag = false;

    protected ToolBarCtrlBase toolBarCtrl;
    /**
     * Null until a subclass stores its inflated view here; NAGFragment does this in onCreateView.
     */
    protected View rootView;

    public final boolean isAttached() {

        // True only between attach and detach, since getActivity returns null outside that span.
        return getActivity() != null;
    }

    public final View getRootView() {
        return rootView;
    }

    public DordatixGenericFragment(final String tag) {
        super();

        // A space is appended so that state text can follow the tag directly.
        this.tag = tag + " ";
    }

    /**
     * Fragment state tracking
     */
    public static final int eFRAGMENT_STATE_UNKOWN = 0;
    /**
     * Code 4 is not used; fragmentStateName gives it its error text, as it does for any value
     * outside these codes.
     */
    public static final int eFRAGMENT_STATE_ON_START = 1;
    public static final int eFRAGMENT_STATE_ON_STOP = 2;
    public static final int eFRAGMENT_STATE_ON_CREATE = 3;
    public static final int eFRAGMENT_STATE_ON_ACTIVITY_CREATED = 5;
    public static final int eFRAGMENT_STATE_ON_DESTROY = 6;
    public static final int eFRAGMENT_STATE_ON_DESTROY_VIEW = 7;
    public static final int eFRAGMENT_STATE_ON_PAUSE = 8;
    public static final int eFRAGMENT_STATE_ON_RESUME = 9;
    public static final int eFRAGMENT_STATE_ON_RESTORE_STATE = 10;
    public static final int eFRAGMENT_STATE_ON_SAVE_STATE = 11;
    public static final int eFRAGMENT_STATE_ON_ATTACH = 12;
    public static final int eFRAGMENT_STATE_ON_DETACH = 13;

    /**
     * No method of this class stores the stop, save or restore codes, so after onPause the state
     * stays 8 until the next tracked callback runs.
     */
    int state = DordatixGenericFragment.eFRAGMENT_STATE_UNKOWN;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        setFragmentState(DordatixGenericFragment.eFRAGMENT_STATE_ON_CREATE);
        handler = new Handler(Looper.getMainLooper());
        super.onCreate(savedInstanceState);
    }

    public void onViewInflated(final View view, final Bundle bundle) {
        //Nothing in generic Fragment: overridden by subclasses
    }

    private void setFragmentState(final int pFragmentState) {
        if (logEnabled && ReleaseFlags.debugLogs) {
            String.format(tag + "%-40s ---> %-40s",
                    DordatixGenericFragment.fragmentStateName(state), DordatixGenericFragment.fragmentStateName(pFragmentState));
        }
        this.state = pFragmentState;
    }

    @Override
    public void onStart() {
        setFragmentState(DordatixGenericFragment.eFRAGMENT_STATE_ON_START);
        super.onStart();
    }

    @Override
    public void onResume() {
        setFragmentState(DordatixGenericFragment.eFRAGMENT_STATE_ON_RESUME);
        super.onResume();
    }

    @Override
    public void onPause() {
        setFragmentState(DordatixGenericFragment.eFRAGMENT_STATE_ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        setFragmentState(DordatixGenericFragment.eFRAGMENT_STATE_ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        setFragmentState(DordatixGenericFragment.eFRAGMENT_STATE_ON_DETACH);
        super.onDetach();
    }

    @Override
    public void onAttach(final Activity pActivity) {
        setFragmentState(DordatixGenericFragment.eFRAGMENT_STATE_ON_ATTACH);
        super.onAttach(pActivity);
    }

    @Override
    public void onDestroyView() {
        setFragmentState(DordatixGenericFragment.eFRAGMENT_STATE_ON_DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Returns the Fragment default, which is null for a fragment built without a layout id, as
        // here; NAGFragment overrides this to inflate its layout and set rootView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        setFragmentState(DordatixGenericFragment.eFRAGMENT_STATE_ON_ACTIVITY_CREATED);
        super.onActivityCreated(savedInstanceState);
    }

    public final boolean isActiveState() {
        // Attach, create, activity-created, start and resume count as active; for example, once
        // onPause stores 8 the result stays false until onStart or onResume runs again.
        boolean _isActiveState = (state == DordatixGenericFragment.eFRAGMENT_STATE_ON_ATTACH ||
                state == DordatixGenericFragment.eFRAGMENT_STATE_ON_CREATE ||
                state == DordatixGenericFragment.eFRAGMENT_STATE_ON_ACTIVITY_CREATED ||
                state == DordatixGenericFragment.eFRAGMENT_STATE_ON_START ||
                state == DordatixGenericFragment.eFRAGMENT_STATE_ON_RESUME);

        new StringBuilder().append(tag).append(String.valueOf(_isActiveState));

        return _isActiveState;
    }

    /**
     * Helpers
     *
     * @param pWhich state index
     * @return state name
     */
    private static String fragmentStateName(final int pWhich) {
        String lRes = "WRONG FRAGMENT STATE! PLEASE CHECK YOUR CODE";
        switch (pWhich) {
            case 0:
                lRes = "eFRAGMENT_STATE_UNKOWN";
                break;
            case 1:
                lRes = "eFRAGMENT_STATE_ON_START";
                break;
            case 2:
                lRes = "eFRAGMENT_STATE_ON_STOP";
                break;
            case 3:
                lRes = "eFRAGMENT_STATE_ON_CREATE";
                break;
            case 5:
                lRes = "eFRAGMENT_STATE_ON_ACTIVITY_CREATED";
                break;
            case 6:
                lRes = "eFRAGMENT_STATE_ON_DESTROY";
                break;
            case 7:
                lRes = "eFRAGMENT_STATE_ON_DESTROY_VIEW";
                break;
            case 8:
                lRes = "eFRAGMENT_STATE_ON_PAUSE";
                break;
            case 9:
                lRes = "eFRAGMENT_STATE_ON_RESUME";
                break;
            case 10:
                lRes = "eFRAGMENT_STATE_ON_RESTORE_STATE";
                break;
            case 11:
                lRes = "eFRAGMENT_STATE_ON_SAVE_STATE";
                break;
            case 12:
                lRes = "eFRAGMENT_STATE_ON_ATTACH";
                break;
            case 13:
                lRes = "eFRAGMENT_STATE_ON_DETACH";
                break;
            default:
                break;
        }
        return lRes;
    }

    public ToolBarCtrlBase getToolBarCtrl() {
        return null;
    }
}
