/*
 * Static helpers that run single fragment transactions on a DordatixGenericActivity's support
 * fragment manager. The switch, add, remove and replace helpers each build, configure and commit
 * one transaction and catch any exception and log it. A failed change therefore leaves the
 * fragments as they were, and the caller gets no error.
 */
package com.dordatix.libraries.base_gui.helpers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.log.Log;

public class FragmentUtils {

    public static void popAllFragments(DordatixGenericActivity activity) {
        activity.getSupportFragmentManager().popBackStack();
    }


    /**
     * simple fragment switching withount adding to back stack
     */
    public static void switchFragment(DordatixGenericActivity activity, Fragment fragment) {
        try {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.setTransition(8194);
            // Detaching and attaching in one transaction tears down and rebuilds the fragment's
            // view while the fragment stays added.
            ft.detach(fragment);
            ft.attach(fragment);
            ft.commit();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public static void addFragment(DordatixGenericActivity activity, int containerResId, Fragment fragment, String tag) {
        try {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

            // A null tag adds the fragment on top of whatever the container holds; a tag replaces
            // the container's fragments and names the new one.
            if (tag == null) {
                ft.add(containerResId, fragment);
            } else {
                ft.replace(containerResId, fragment, tag);
            }

            // The fragment must be an NAGenericFragmentV2; any other type throws here, the
            // exception is logged, and nothing is committed.
            ft.setTransition(((NAGenericFragmentV2) fragment).getTransition());
            ft.addToBackStack(tag);
            // commit takes effect later on the main thread; committing after the activity has
            // saved its state throws, and that exception is caught and logged.
            ft.commit();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public static void removeFragment(DordatixGenericActivity activity, Fragment fragment) {
        try {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public static Fragment findFragment(DordatixGenericActivity activity, String tag) {
        Fragment fragment = null;
        // Returns null for a null tag or activity, or when no fragment carries that tag.
        if (tag != null && activity != null) {
            try {
                fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            } catch (NullPointerException e) {
                Log.logException(e);
            }
        }
        return fragment;
    }

    public static Fragment findFragment(DordatixGenericActivity activity, int resId) {
        // Tags are the prefix plus the resource id; resId 42 looks up "dordatixGenericPrefixID42".
        return findFragment(activity, "dordatixGenericPrefixID" + resId);
    }


    public static void replaceFragment(DordatixGenericActivity activity, int containerResId, Fragment fragment, String tag) {
        try {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // Unlike addFragment, this adds no back stack entry, so Back does not bring back the
            // previous fragment.
            ft.replace(containerResId, fragment, tag);
            ft.setTransition(((NAGenericFragmentV2) fragment).getTransition());
            ft.commit();
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
