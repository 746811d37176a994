/*
 * Stand-in for the com.netcosports CircleIndicator (a page indicator for ViewPager), which no
 * registry here serves. Only the members that the app calls: one dot per page of the pager's
 * adapter, the current page's dot drawn larger and opaque.
 */
package com.netcosports.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CircleIndicator extends LinearLayout {
    private static final float SELECTED_SCALE = 1.6f;
    private static final float UNSELECTED_ALPHA = 0.5f;

    /** The pager whose pages are shown. */
    public ViewPager viewPager;
    /** Animator resource played on a dot that is removed. */
    public int animatorReverseResId = android.R.animator.fade_out;
    /** Background of the current page's dot; 0 draws a plain white circle. */
    public int indicatorBackgroundResId;
    /** Background of the other dots; 0 draws a plain white circle. */
    public int indicatorUnselectedBackgroundResId;
    /** The page whose dot is drawn as current. */
    public int lastPosition = -1;
    /** How many dots are shown. */
    public int indicatorCount;

    private final int indicatorSize;
    private final int indicatorMargin;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            createIndicators();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                return;
            }
            select(position, true);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorSize = Math.round(5 * density);
        indicatorMargin = Math.round(5 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            if (viewPager.getAdapter() != null) {
                try {
                    viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
                } catch (IllegalStateException ignored) {
                }
            }
        }
        viewPager = pager;
        if (pager != null && pager.getAdapter() != null) {
            lastPosition = -1;
            createIndicators();
            pager.removeOnPageChangeListener(pageChangeListener);
            pager.addOnPageChangeListener(pageChangeListener);
            pager.getAdapter().registerDataSetObserver(dataSetObserver);
        }
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    private void createIndicators() {
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        indicatorCount = count;
        if (count <= 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            addIndicator(i == current ? indicatorBackgroundResId : indicatorUnselectedBackgroundResId, null);
        }
        lastPosition = -1;
        select(current, false);
    }

    /** Adds one dot with the given background (0: a drawn circle) and plays animator on it. */
    public void addIndicator(int backgroundResId, Animator animator) {
        View dot = new View(getContext());
        if (backgroundResId != 0) {
            dot.setBackgroundResource(backgroundResId);
        } else {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            dot.setBackground(circle);
        }
        dot.setAlpha(UNSELECTED_ALPHA);
        LayoutParams params = new LayoutParams(indicatorSize, indicatorSize);
        params.leftMargin = indicatorMargin;
        params.rightMargin = indicatorMargin;
        addView(dot, params);
        if (animator != null) {
            animator.setTarget(dot);
            animator.start();
        }
    }

    private void select(int position, boolean animate) {
        if (lastPosition >= 0 && lastPosition < getChildCount() && lastPosition != position) {
            View previous = getChildAt(lastPosition);
            if (indicatorUnselectedBackgroundResId != 0) {
                previous.setBackgroundResource(indicatorUnselectedBackgroundResId);
            }
            scale(previous, 1f, UNSELECTED_ALPHA, animate);
        }
        if (position >= 0 && position < getChildCount()) {
            View current = getChildAt(position);
            if (indicatorBackgroundResId != 0) {
                current.setBackgroundResource(indicatorBackgroundResId);
            }
            scale(current, SELECTED_SCALE, 1f, animate);
        }
        lastPosition = position;
    }

    private static void scale(View view, float scale, float alpha, boolean animate) {
        if (!animate) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(alpha);
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scale),
                ObjectAnimator.ofFloat(view, View.ALPHA, alpha));
        set.setDuration(150);
        set.start();
    }

    /** Removes the animated dot from its parent once its animation ends. */
    public static class RemoveOnEnd extends AnimatorListenerAdapter {
        private final View view;

        public RemoveOnEnd(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
