/*
 * Serves a fixed list of pages to a ViewPager through FragmentStatePagerAdapter and routes the
 * pager's callbacks to the block pages among them. setGlobalToolbarListener gives the toolbar
 * listener to block pages whose fragmentId equals the current item and clears it on the others.
 * preparePage does that first and then passes the pager on as block listener. The list is copied
 * in the constructor and not changed afterwards.
 */
package com.dordatix.libraries.module_install.adapters;

import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dordatix.libraries.module_install.v2.fragments.BlockFragmentBase;
import com.dordatix.libraries.module_install.v2.interfaces.BlockListener;
import com.dordatix.libraries.module_install.v2.interfaces.InstallGlobalToolbarListener;

import java.util.ArrayList;
import java.util.List;

public class InstallPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * A private copy, so later changes to the caller's list do not alter the page count.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public InstallPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // A null list gives an adapter with zero pages.
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    /**
     * Matches by fragmentId, not by list position: with currentItem 2, each block page whose
     * fragmentId equals 2 gets callback, and every other block page gets null; pages that are not
     * BlockFragmentBase are skipped.
     */
    public final void setGlobalToolbarListener(int currentItem, InstallGlobalToolbarListener callback) {
        for (Fragment f : fragments) {
            if (f instanceof BlockFragmentBase) {
                // Boxing currentItem and calling equals means a null fragmentId compares as false,
                // so that page is cleared rather than throwing.
                if (Integer.valueOf(currentItem).equals(((BlockFragmentBase) f).fragmentType.fragmentId)) {
                    ((BlockFragmentBase) f).setGlobalToolbarListener(callback);
                } else {
                    ((BlockFragmentBase) f).setGlobalToolbarListener(null);
                }
            }
        }
    }

    /**
     * Readies the page about to be shown: the block pages get the pager's toolbar listener as above and, when the
     * pager takes the blocks' reports (a BlockListener), the pager as their block listener.
     */
    public final void preparePage(int currentItem, InstallGlobalToolbarListener pager) {
        // The toolbar listener is settled on every block page before the block-listener loop below
        // runs.
        setGlobalToolbarListener(currentItem, pager);
        for (Fragment f : fragments) {
            // Unlike the toolbar listener, the block listener goes to every block page regardless
            // of currentItem; when pager is not a BlockListener, nothing is set and any earlier
            // block listeners stay in place.
            if (f instanceof BlockFragmentBase && pager instanceof BlockListener) {
                ((BlockFragmentBase) f).setBlockListener((BlockListener) pager);
            }
        }
    }

    @Override
    public final Parcelable saveState() {
        // Returning null keeps none of the fragment states the superclass would otherwise save.
        return null;
    }

    @Override
    public final Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged treat each page as removed, so the pager
        // rebuilds all of its pages instead of reusing them.
        return POSITION_NONE;
    }
}
