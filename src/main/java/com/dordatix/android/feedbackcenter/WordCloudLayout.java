/*
 * Arranges children in centred, wrapping rows. onMeasure packs children from left to right and
 * sums row heights, and onLayout repeats the same packing to place each full row centred. rowViews
 * is scratch space shared by both passes and is cleared at the end of each. The owner must create
 * rowViews before a pass with children runs, because the constructor does not. selected holds the
 * ChannelOptions that chips toggle.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class WordCloudLayout extends FrameLayout {

    public interface WordCloudLayoutListener {}

    public WordCloudLayoutListener listener;
    public ArrayList<ChannelOption> selected;
    public ArrayList<View> rowViews;
    public WordCloudSelectionBridge selectionBridge;
    public int spacing;

    public WordCloudLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (childCount == 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Row height comes from the first child alone and is used for every row.
        int childMeasuredHeight = getChildAt(0).getMeasuredHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        top = getPaddingTop();
        // right now holds the layout width, so the checks below work in local coordinates.
        right -= left;
        int x = paddingLeft;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            int childMeasuredWidth = child.getMeasuredWidth();
            if (x + childMeasuredWidth + paddingRight > right) {
                // the row is full: lay it out horizontally centred and start a new one
                int startX = (right - ((x - this.spacing) + paddingRight)) / 2 + paddingLeft;
                for (View view : this.rowViews) {
                    int layoutWidth = view.getMeasuredWidth();
                    view.layout(startX, top, startX + layoutWidth, top + childMeasuredHeight);
                    startX += layoutWidth + this.spacing;
                }
                top = this.spacing + childMeasuredHeight + top;
                this.rowViews.clear();
                x = paddingLeft;
            }
            this.rowViews.add(child);
            x += childMeasuredWidth + this.spacing;
        }
        // lay out the last row
        int startX = (right - ((x - this.spacing) + paddingRight)) / 2 + paddingLeft;
        for (View view : this.rowViews) {
            int layoutWidth = view.getMeasuredWidth();
            view.layout(startX, top, startX + layoutWidth, top + childMeasuredHeight);
            startX += layoutWidth + this.spacing;
        }
        this.rowViews.clear();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int x = paddingLeft;
        int measuredHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // Integer.MIN_VALUE is AT_MOST, so each child may take up to the full width and gets
            // the parent's height spec unchanged.
            child.measure(MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE), heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            if (x + childWidth + paddingRight > size) {
                // the child does not fit: it starts a new row
                measuredHeight += child.getMeasuredHeight() + this.spacing;
                // The wrapping child already occupies the new row, so x restarts just past it.
                x = childWidth + paddingLeft + this.spacing;
                this.rowViews.clear();
            } else {
                x = childWidth + this.spacing + x;
            }
            this.rowViews.add(child);
        }
        // rowViews holds the last row and is non-empty because childCount > 0. One more row height
        // covers the row not yet counted; for three rows of 40 with spacing 10, this gives 100 +
        // 40 = 140.
        int contentHeight = this.rowViews.get(0).getMeasuredHeight() + measuredHeight;
        int height;
        // 1073741824 is EXACTLY, which takes the given height; AT_MOST caps the content height
        // plus padding; any other mode uses the content height plus padding.
        if (mode == 1073741824) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (mode == Integer.MIN_VALUE) {
            height = Math.min(MeasureSpec.getSize(heightMeasureSpec), getPaddingTop() + contentHeight + getPaddingBottom());
        } else {
            height = getPaddingBottom() + getPaddingTop() + contentHeight;
        }
        // Width is always the full available size, whatever the width mode.
        setMeasuredDimension(size, height);
        this.rowViews.clear();
    }

}
