/*
 * Arranges its children left to right in wrapped rows with a fixed gap, centres each row
 * horizontally, and keeps the list of channels toggled by item clicks. onMeasure and onLayout
 * apply the same wrapping rule to the children, so their row breaks agree. Both use childViews as
 * scratch space and clear it before returning. A click on an item adds or removes its channel and
 * passes the selection to the optional listener.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

class WordCloudView extends FrameLayout {

    private List<SelectableFeedbackChannel> selectedChannels = new ArrayList<>();
    /**
     * Holds the children of the row being built, and holds them only during one onMeasure or
     * onLayout pass.
     */
    private List<View> childViews = new ArrayList<>();
    private int spacing;

    interface Listener {
        void onSelectionChanged(List<SelectableFeedbackChannel> channels);
    }

    Listener listener;

    WordCloudView(Context context) {
        super(context, null, 0);

        Resources res = context.getResources();

        spacing = res.getDimensionPixelOffset(R.dimen.fl_word_cloud_item_spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();

        if(childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;

            int currentX = paddingLeft;
            for(int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);

                childView.measure(View.MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);

                int childWidth = childView.getMeasuredWidth();
                // A child starts a new row when it would run past the right padding. Trace with
                // width 300, no padding, spacing 10 and three children 120 wide and 40 high: x
                // goes from 0 to 130 to 260. The third child would end at 380, so height becomes
                // 50 and x restarts at 130. The last row then adds 40, giving 90.
                if(currentX + childWidth + paddingRight > width) {
                    height += childView.getMeasuredHeight() + spacing;
                    childViews.clear();
                    currentX = paddingLeft + childWidth + spacing;
                }
                else {
                    currentX += childWidth + spacing;
                }
                childViews.add(childView);
            }
            // Only the first child of the last row is needed here, because earlier rows were added
            // as they wrapped.
            height += childViews.get(0).getMeasuredHeight();

            int measuredHeight;
            if(heightMode == MeasureSpec.EXACTLY) {
                measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            }
            else if(heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(View.MeasureSpec.getSize(heightMeasureSpec), height + getPaddingTop() + getPaddingBottom());
            }
            else {
                measuredHeight = getPaddingTop() + height + getPaddingBottom();
            }
            setMeasuredDimension(width, measuredHeight);
            childViews.clear();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        if(childCount == 0) {
            super.onLayout(changed, l, t, r, b);
        }
        else {
            int width = r - l;
            // Every row is laid out with the first child's measured height, so all items are
            // treated as equally tall.
            int childHeight = getChildAt(0).getMeasuredHeight();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int currentX = paddingLeft;
            int currentY = getPaddingTop();

            for(int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                int childWidth = childView.getMeasuredWidth();

                if(currentX + childWidth + paddingRight > width) {
                    //centering line
                    int startX = paddingLeft + ((width - (currentX - spacing + paddingRight)) / 2);
                    for(View lineChildView : childViews) {
                        int lineChildWidth = lineChildView.getMeasuredWidth();
                        lineChildView.layout(startX, currentY, startX + lineChildWidth, currentY + childHeight);
                        startX += lineChildWidth + spacing;
                    }
                    currentY += childHeight + spacing;
                    childViews.clear();
                    currentX = paddingLeft;
                }
                childViews.add(childView);
                currentX += childWidth + spacing;
            }
            //centering line
            int startX = paddingLeft + ((width - (currentX - spacing + paddingRight)) / 2);
            for(View lineChildView : childViews) {
                int lineChildWidth = lineChildView.getMeasuredWidth();
                lineChildView.layout(startX, currentY, startX + lineChildWidth, currentY + childHeight);
                startX += lineChildWidth + spacing;
            }
            childViews.clear();
        }
    }

    WordCloudItemView.Listener itemListener = new WordCloudItemView.Listener() {
        @Override
        public void onChannelClicked(SelectableFeedbackChannel channel) {
            // Membership is tested with equals, so clicking a channel twice restores the earlier
            // selection. The listener receives the field itself, which later clicks keep changing.
            if(selectedChannels.contains(channel)) {
                selectedChannels.remove(channel);
            }
            else {
                selectedChannels.add(channel);
            }
            if(listener != null) {
                listener.onSelectionChanged(selectedChannels);
            }
        }
    };
}
