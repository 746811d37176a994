package com.dordatix.libraries.base_gui.widgets;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dordatix.libraries.base_gui.helpers.FragmentUtils;

public abstract class NAGenericFragmentV2 extends NAGFragment {

    /**
     * Decides whether close() pops the back stack or removes the fragment. Only pushFragment sets
     * it, so attachFragment leaves it false.
     */
    private boolean isPushed = false;

    public NAGenericFragmentV2(final String tag) {
        super(tag);
    }

    /**
     * Check if a given fragment is shown by a given activity
     */
    public static boolean isShown(final DordatixGenericActivity activity, final Class<?> pClassFragment) {
        return NAGenericFragmentV2.findFragment(activity, pClassFragment) != null;
    }

    /**
     * Get a fragment of class tFragmentClass from a given Activity
     */
    public static <T> T findFragment(final DordatixGenericActivity activity, final Class<T> tFragmentClass) {
        // Fragments are looked up under their class name, the same tag used by attach and push.
        // The cast throws if a different type was registered under that name.
        return tFragmentClass.cast(FragmentUtils.findFragment(activity, tFragmentClass.getName()));
    }

    /**
     * Close this fragment: pops the back stack if it was pushed, otherwise removes it
     */
    public final void close() {
        // getActivity() is null once the fragment is detached, and the value is passed on
        // unchecked.
        if (isPushed) {
            FragmentUtils.popAllFragments((DordatixGenericActivity) getActivity());
        } else {
            FragmentUtils.removeFragment((DordatixGenericActivity) getActivity(), NAGenericFragmentV2.this);
        }
    }

    /**
     * Create a Fragment of given class and push it on fragment stack
     */
    public static boolean showFragment(final DordatixGenericActivity activity, final Class<? extends NAGenericFragmentV2> tFragmentClass) {
        return NAGenericFragmentV2.showFragmentWithArgs(activity, tFragmentClass, new Bundle());
    }

    /**
     * Create a Fragment of given class and push it on fragment stack, with bundled arguments
     */
    public static boolean showFragmentWithArgs(final DordatixGenericActivity activity, final Class<? extends NAGenericFragmentV2> tFragmentClass, final Bundle args) {
        // Returns false without creating anything when a fragment of that class is already shown.
        if (!NAGenericFragmentV2.isShown(activity, tFragmentClass)) {
            NAGenericFragmentV2 fragment = null;
            try {
                // The subclass needs an accessible no-argument constructor. Otherwise the
                // exception is printed and false is returned.
                fragment = (NAGenericFragmentV2) tFragmentClass.newInstance();
                fragment.setArguments(args);
                fragment.pushFragment(activity);
                return true;
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Closes the fragment of given class if it is shown; returns true if it was not shown
     */
    public static boolean closeIfShown(final DordatixGenericActivity activity, final Class<? extends NAGenericFragmentV2> pClassFragment) {
        NAGenericFragmentV2 fragment = NAGenericFragmentV2.findFragment(activity, pClassFragment);
        if (fragment != null) {
            fragment.close();
        } else {
            return true;
        }
        return false;
    }

    public abstract int getContainerId();

    public void onBackPressed() {
    }

    public int getTransition() {
        return FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
    }

    /**
     * Attach this fragment to the given activity using its container
     */
    public final void attachFragment(final DordatixGenericActivity activity) {
        FragmentUtils.replaceFragment(activity, getContainerId(), NAGenericFragmentV2.this, this.getClass().getName());
    }

    /**
     * Push this fragment on the fragment stack of the given activity using its container
     */
    public final void pushFragment(final DordatixGenericActivity activity) {
        // Set before the transaction, so that close() later pops the back stack for this fragment.
        isPushed = true;

        FragmentUtils.addFragment(activity, getContainerId(), NAGenericFragmentV2.this, this.getClass().getName());
    }

}
