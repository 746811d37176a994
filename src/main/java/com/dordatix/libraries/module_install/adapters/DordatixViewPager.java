package com.dordatix.libraries.module_install.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dordatix.legacy.base.application.BApp;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;

/**
 * Page changes happen only through code. Touch handling below never consumes events, so the user
 * cannot swipe.
 */
public class DordatixViewPager extends ViewPager {

    /**
     * Fade-in animation played when jumping over more than one page.
     */
    Animation fadeAnimation;

    /**
     * Instantiates a new Dordatix view pager.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public DordatixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        fadeAnimation = AnimationUtils.loadAnimation(BApp.ctx(), android.R.anim.fade_in);

        setAnimation(fadeAnimation);
        setAnimationCacheEnabled(true);

    }

    /**
     * Returning false here and in onTouchEvent means every gesture passes through to child views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return false;
    }

    /**
     * Final so subclasses cannot bypass selectPage. The smoothScroll argument is ignored.
     */
    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {

        selectPage(item);

    }

    @Override
    public void setCurrentItem(int item) {

        selectPage(item);
    }

    private void selectPage(int item) {

        // Example: moving from page 2 to page 5 (distance 3) plays the fade and jumps there.
        // Moving from 2 to 3 scrolls smoothly.
        if (Math.abs(item - getCurrentItem()) > 1) {

            if (fadeAnimation != null)
                startAnimation(fadeAnimation);

            super.setCurrentItem(item, false);

        } else {
            super.setCurrentItem(item, true);
        }
    }

    /**
     * Gets current fragment id.
     *
     * @return the current fragment id
     */
    public Integer getCurrentFragmentID() {

        int currentItem = getCurrentItem();

        // Throws ClassCastException unless the adapter is a FragmentStatePagerAdapter. Throws
        // NullPointerException if no adapter is set.
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) getAdapter();

        NAInstallFragmentGenericBase fragment = null;

        if (currentItem < adapter.getCount())
            fragment = (NAInstallFragmentGenericBase) adapter.getItem(currentItem);

        // Returns null when the index check fails or no fragment is found. A page of the legacy
        // installer is known by its install step (fragmentInfo.type).
        if (fragment != null && fragment.fragmentInfo.type != null) {
            return fragment.fragmentInfo.type;
        }
        return (fragment != null ? fragment.fragmentType.fragmentId : null);
    }

    /**
     * Gets current fragment.
     *
     * @return the current fragment
     */
    public NAInstallFragmentGenericBase getCurrentFragment() {

        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) getAdapter();

        getCurrentItem();

        return (NAInstallFragmentGenericBase) adapter.getItem(getCurrentItem());

    }

    // The legacy Bluetooth installer moves its pages by install step (InstallFragmentTypes value,
    // the page's fragmentInfo.type) rather than by position.

    /** The position of the page of that step (else of that fragmentId); -1 when there is none. */
    private int positionOf(int fragmentId) {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) getAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof NAInstallFragmentGenericBase) {
                NAInstallFragmentGenericBase fragment = (NAInstallFragmentGenericBase) item;
                Integer id = fragment.fragmentInfo.type != null ? fragment.fragmentInfo.type : fragment.fragmentType.fragmentId;
                if (id != null && id == fragmentId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The page of that install step; null when the pager has none. */
    public NAInstallFragmentGenericBase findFragment(int fragmentId) {
        int position = positionOf(fragmentId);
        return position < 0 ? null : (NAInstallFragmentGenericBase) ((FragmentStatePagerAdapter) getAdapter()).getItem(position);
    }

    public NAInstallFragmentGenericBase getFragment(int fragmentId) {
        return findFragment(fragmentId);
    }

    /**
     * Shows the page of that install step and hands it the model (if any); false when the pager
     * has no such page.
     */
    public boolean showFragment(int fragmentId, ModelBase model) {
        int position = positionOf(fragmentId);
        if (position < 0) {
            return false;
        }
        setCurrentItem(position);
        if (model != null) {
            findFragment(fragmentId).onModelUpdate(model);
        }
        return true;
    }
}
